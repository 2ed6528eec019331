/*
 * Provides a null-aware comparison of comparable values and a typed accessor for
 * NaturalOrderComparator.
 */
package app.util2

import java.util.Comparator

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Identical references, including two nulls, compare as equal.
    if (a === b) return 0
    // nulls sort before any non-null value
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
