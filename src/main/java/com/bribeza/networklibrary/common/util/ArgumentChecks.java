/*
 * Throws IllegalArgumentException with a String.format message when a required condition is false.
 */
package com.bribeza.networklibrary.common.util;

public class ArgumentChecks {
    public static void checkArgument(boolean expression, String message, Object... messageArgs){
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, messageArgs));
        }
    }
}
