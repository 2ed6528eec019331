package text;

/**
 * Null-safe string comparisons with optional case folding.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /** Two nulls are equal; a null never equals a non-null string. */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        // With ignoreCase, a null b gives false, since equalsIgnoreCase(null) is false.
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** True if text ends with suffix; with ignoreCase the comparison folds case. */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        if (text == null || suffix == null) {
            return false;
        }
        if (!ignoreCase) {
            return text.endsWith(suffix);
        }
        // A suffix longer than text gives a negative offset, which regionMatches answers with
        // false; an empty suffix always matches.
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
