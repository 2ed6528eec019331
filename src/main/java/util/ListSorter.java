package util;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list in place by the value a named no-argument getter returns for each element.
 * Numbers compare by value, other values by their text; nulls sort first.
 *
 * @param <E> the element type
 */
public class ListSorter<E> {

    /**
     * @param list the list to sort in place
     * @param methodName the getter to call on each element, e.g. "getAcctOrder"
     * @param descending false for ascending order, true for descending
     */
    public void sort(List<E> list, final String methodName, final boolean descending) {
        // Null, empty and one-element lists are left as they are.
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                // The getter is looked up by reflection on every comparison.
                int result = compareValues(valueOf(a, methodName), valueOf(b, methodName));
                // Negating also moves nulls to the end in descending order.
                return descending ? -result : result;
            }
        });
    }

    public static Object valueOf(Object element, String methodName) {
        if (element == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, including inherited ones.
            Method method = element.getClass().getMethod(methodName);
            return method.invoke(element);
        } catch (Exception e) {
            // Any failure to call the getter aborts the sort with an IllegalArgumentException.
            throw new IllegalArgumentException("cannot call " + methodName + " on " + element.getClass().getName(), e);
        }
    }

    public static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Text that parses as a number compares by value, so "10" sorts after "9".
        Double da = toNumber(a.toString());
        Double db = toNumber(b.toString());
        if (da != null && db != null) {
            return Double.compare(da, db);
        }
        // Otherwise plain case-sensitive String order; a number against non-numeric text also ends
        // up here.
        return a.toString().compareTo(b.toString());
    }

    public static Double toNumber(String text) {
        try {
            // Double.valueOf also accepts forms such as "1e3" and "NaN".
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
