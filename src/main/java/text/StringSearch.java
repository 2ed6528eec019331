package text;

/**
 * Substring search with optional case folding.
 */
public final class StringSearch {

    /** Bit in the defaults mask meaning "ignoreCase was not given, use false". */
    public static final int DEFAULT_IGNORE_CASE = 2;

    private StringSearch() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        if (text == null || other == null) {
            return false;
        }
        // An empty other matches any text, in both branches.
        if (!ignoreCase) {
            return text.toString().contains(other);
        }
        String haystack = text.toString();
        String needle = other.toString();
        // Last start index where the needle still fits; negative when it is longer, so the loop is
        // skipped and the result is false.
        int last = haystack.length() - needle.length();
        for (int i = 0; i <= last; i++) {
            // Compares one window with case folded, e.g. "GuangChang" contains "chang" at index 5.
            if (haystack.regionMatches(true, i, needle, 0, needle.length())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Form with a defaults mask: when the DEFAULT_IGNORE_CASE bit is set the search is case
     * sensitive whatever ignoreCase says. The last argument is unused.
     */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object unused) {
        if ((mask & DEFAULT_IGNORE_CASE) != 0) {
            ignoreCase = false;
        }
        return contains(text, other, ignoreCase);
    }
}
