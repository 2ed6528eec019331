package app.util2

import java.util.Comparator

/**
 * Orders values by their own compareTo, as naturalOrder() hands it out for any Comparable type.
 */
object NaturalOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Both values must be non-null and comparable with each other, or compareTo throws.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
}
