package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers for collections, hash codes and target sizes.
 */
public final class ListUtil {

    /** Width or height value meaning "use the original size". */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    public static final int HASH_MULTIPLIER = 31;
    public static final int HASH_ACCUMULATOR = 17;

    private ListUtil() {
    }

    /**
     * Copies the collection into a new list, so callers can iterate it while the original changes.
     * Null entries (for example cleared weak references) are skipped.
     */
    public static <T> List<T> getSnapshot(Collection<T> other) {
        // Sized to the source; the result is shorter when null entries are skipped.
        List<T> result = new ArrayList<T>(other.size());
        for (T item : other) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** Mixes an int into a running hash code. */
    public static int hash(int value, int accumulator) {
        // Example: hash(5, HASH_ACCUMULATOR) = 17 * 31 + 5 = 532. Larger values wrap around as int
        // arithmetic does.
        return accumulator * HASH_MULTIPLIER + value;
    }

    /** Mixes an object's hash code (0 for null) into a running hash code. */
    public static int hash(Object object, int accumulator) {
        return hash(object == null ? 0 : object.hashCode(), accumulator);
    }

    /** True when both sides are positive or ask for the original size. */
    public static boolean isValidSize(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    public static boolean isValidDimension(int dimen) {
        // SIZE_ORIGINAL is negative, so it needs its own check; zero is never valid.
        return dimen > 0 || dimen == SIZE_ORIGINAL;
    }
}
