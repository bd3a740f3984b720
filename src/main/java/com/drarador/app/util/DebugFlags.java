/*
 * Holds one process-wide switch, off unless code sets it at run time.
 */
package com.drarador.app.util;

public class DebugFlags {
    public static boolean enabled = false;
}
