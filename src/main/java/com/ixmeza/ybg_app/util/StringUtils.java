/*
 * One null-tolerant emptiness check; only length is tested, so whitespace-only text is not empty.
 */
package com.ixmeza.ybg_app.util;

public class StringUtils {

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
