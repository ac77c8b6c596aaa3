/*
 * Null-or-empty check for strings; whitespace-only text such as " " counts as not empty.
 */
package com.dtk.lib_base.util;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
