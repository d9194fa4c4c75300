package com.base.lib.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /** Whether the whole input matches the regex; false for null or empty input. */
    public static boolean isMatch(String regex, CharSequence input) {
        // The regex is compiled on every call and must match the whole input, not a part of it.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
