package com.sun.appserver.tests.ha.sfsb.sfbtc113;

import javax.ejb.Remote;

/**
 * Remote business interface of the stateful session bean that {@code testservlet} sets up on a
 * session's first request and checks on its second.
 */
@Remote
public interface SFSBtest82 {

    /**
     * Sets up the bean with no arguments.
     */
    void ejbCreate();

    /**
     * Sets up the bean with one value.
     * @param value the value the bean holds
     */
    void ejbCreateSomeMethod(String value);

    /**
     * Sets up the bean with two values.
     * @param first the first value the bean holds
     * @param second the second value the bean holds
     */
    void ejbCreateMyMethod(String first, String second);

    /**
     * Sets up the bean with the state that {@link #verifyObjects()} checks later.
     */
    void ejbCreateCheckPointedMethod();

    /**
     * Keeps the message in the bean's state.
     * @param message the message to keep
     */
    void mymethod(String message);

    /**
     * Returns when the bean is still reachable; the container throws when it is gone.
     */
    void ping();

    /**
     * @return true while the bean still holds the state set up by
     * {@link #ejbCreateCheckPointedMethod()} and {@link #mymethod(String)}
     */
    boolean verifyObjects();
}
