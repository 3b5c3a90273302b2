package com.brarofen.wukonghf.utils;

import java.util.regex.Pattern;

/**
 * Checks of phone and QQ numbers.
 */
public class RegexUtils {
    /** A mainland mobile number: 11 digits starting with 1 and a digit from 3 to 9. */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /** A QQ number: 5 to 11 digits, not starting with 0. */
    private static final String REGEX_QQ = "^[1-9]\\d{4,10}$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isQQ(CharSequence input) {
        return input != null && Pattern.matches(REGEX_QQ, input);
    }
}
