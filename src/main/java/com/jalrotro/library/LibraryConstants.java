/*
 * Holds a single shared integer constant for the library.
 */
package com.jalrotro.library;

public class LibraryConstants {
    /**
     * As a static final primitive it is inlined into compiled callers, so changing it needs those
     * callers rebuilt.
     */
    public static final int ITEM = 3;
}
