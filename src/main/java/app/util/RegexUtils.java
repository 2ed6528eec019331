package app.util;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public final class RegexUtils {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /** True for an 11-digit mobile number; surrounding spaces are ignored, null is false. */
    public static boolean isMobileNumber(CharSequence input) {
        // trim removes only surrounding whitespace; inner spaces or a "+86" prefix make the match
        // fail.
        return input != null && MOBILE.matcher(input.toString().trim()).matches();
    }
}
