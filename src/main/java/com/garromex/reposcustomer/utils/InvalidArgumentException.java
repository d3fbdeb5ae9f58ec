/*
 * Checked exception carrying only a message, passed through to Exception.
 */
package com.garromex.reposcustomer.utils;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
