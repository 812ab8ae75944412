/*
 * Declares a single callback with no arguments and no result.
 */
package com.bribeza.base.auth;

public interface AuthCallback {
    void onCallback();
}
