package com.sun.appserver.tests.ha.sfsb.sfbtc113;

import javax.ejb.Stateful;

/**
 * Stateful session bean behind {@link SFSBtest82}: each client reference has its own instance,
 * and the instance keeps what it was given from one call to the next.
 */
@Stateful
public class SFSBtest82Bean implements SFSBtest82 {

    /** The values the bean was set up with. */
    private String[] values;
    /** Whether {@link #ejbCreateCheckPointedMethod()} set the bean up. */
    private boolean checkPointed;
    /** The message given to {@link #mymethod(String)}. */
    private String message;

    @Override
    public void ejbCreate() {
        // An empty array, not null, so a bean set up with no arguments still holds values.
        values = new String[0];
    }

    @Override
    public void ejbCreateSomeMethod(String value) {
        values = new String[] {value};
    }

    @Override
    public void ejbCreateMyMethod(String first, String second) {
        values = new String[] {first, second};
    }

    @Override
    public void ejbCreateCheckPointedMethod() {
        // Nothing clears this flag once it is set.
        checkPointed = true;
    }

    @Override
    public void mymethod(String message) {
        this.message = message;
    }

    @Override
    public void ping() {
    }

    @Override
    public boolean verifyObjects() {
        // Depends only on checkPointed and message, never on values; mymethod(null) keeps this
        // false.
        return checkPointed && message != null;
    }
}
