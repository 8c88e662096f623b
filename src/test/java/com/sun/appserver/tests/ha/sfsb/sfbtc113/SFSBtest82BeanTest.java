package com.sun.appserver.tests.ha.sfsb.sfbtc113;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rule behind the page's pass or fail: the fourth bean's {@code verifyObjects()}.
 */
public class SFSBtest82BeanTest {

    /**
     * Only a bean that was both check-pointed and given a message verifies.
     */
    @Test
    public void verifiesOnlyWhenCheckPointedAndGivenAMessage() {
        SFSBtest82Bean bean = new SFSBtest82Bean();
        assertFalse(bean.verifyObjects());
        // A message alone is not enough, because the check-point flag is still false.
        bean.mymethod("hello world");
        assertFalse(bean.verifyObjects());
        // Order does not matter: check-pointing after the message still verifies.
        bean.ejbCreateCheckPointedMethod();
        assertTrue(bean.verifyObjects());
    }
}
