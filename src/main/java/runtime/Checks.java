package runtime;

/**
 * Null and equality checks for values coming back from the API. A failed check throws, so the
 * surrounding Rx chain reports it as an error.
 */
public final class Checks {

    private Checks() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // Uses the first value's equals, so the result follows that class's rules; two nulls are
        // equal.
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Throws with no message; checkExpressionNotNull and checkParameterNotNull say what was null.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    /** Fails with the expression's text when its value is null. */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** Fails with the parameter's name when a non-null parameter got null. */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
