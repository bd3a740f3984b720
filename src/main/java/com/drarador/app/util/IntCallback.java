/*
 * Callback that delivers a single int result to its caller.
 */
package com.drarador.app.util;

public interface IntCallback {
    void onResult(int res);
}
