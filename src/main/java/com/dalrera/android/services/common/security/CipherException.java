/*
 * Checked exception for cipher failures; each constructor only passes its message and/or cause to
 * Exception unchanged.
 */
package com.dalrera.android.services.common.security;

public class CipherException extends Exception {

    private static final long serialVersionUID = -5643992074719149171L;

    public CipherException() {
        super();
    }

    public CipherException(String message) {
        super(message);
    }

    public CipherException(final Throwable t) {
        super(t);
    }

    public CipherException(String message, Throwable t) {
        super(message, t);
    }
}
