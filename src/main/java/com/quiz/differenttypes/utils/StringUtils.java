/*
 * Static helpers; concat adds no padding, so concat("0", 12) gives "012".
 */
package com.quiz.differenttypes.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * concat("0", 5) gives "05".
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
