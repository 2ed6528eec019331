package util;

/**
 * Argument checks that fail early with a clear message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Returns the argument, or throws a NullPointerException if it is null. */
    public static <T> T checkNotNull(T arg) {
        // Returns the argument so the check can wrap an assignment.
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
