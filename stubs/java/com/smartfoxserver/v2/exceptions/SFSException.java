// Stand-in for the SmartFox 2X client API: the checked exception that event listeners may throw.
package com.smartfoxserver.v2.exceptions;

public class SFSException extends Exception {
    private static final long serialVersionUID = 1L;

    public SFSException(String message) {
        super(message);
    }
}
