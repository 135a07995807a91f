/*
 * A checked exception that carries only a message text.
 */
package com.jalralio.sdk.exception;

public class PException extends Exception {
    public PException(String message) {
        super(message);
    }
}
