package checks;

/**
 * Null and equality checks for constructor arguments and API replies. A failed check throws.
 */
public final class NullChecks {

    private NullChecks() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise first.equals decides, so the argument order matters
        // if equals is not symmetric.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            // No message here, unlike the checks below; use those when the failing name matters.
            throw new NullPointerException();
        }
    }

    /** Fails with the expression's text when its value is null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Fails with the parameter's name when a non-null parameter got null. */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
