/*
 * Copies a collection's elements into an array without trusting `size`, so an iterator that yields
 * fewer or more elements still gives an exact result. The array is sized from `size`, grown by
 * half when extra elements arrive, and trimmed when fewer arrive. The typed version fills the
 * caller's array when it is large enough and writes null after the last element. Otherwise it
 * allocates an array of the same component type.
 */
package app.util

// Largest array length used when growing past the expected size
private const val MAX_SIZE = Int.MAX_VALUE - 2

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

fun Collection<*>.toArray(): Array<Any?> {
    val p = size
    var oArr = if (p != 0) {
        val it = iterator()
        // `size` was nonzero but the iterator is already empty, so the shared empty array is
        // returned.
        if (!it.hasNext()) EMPTY_ARRAY
        else {
            var oArr: Array<Any?> = arrayOfNulls(p)
            var p2 = 0
            while (true) {
                oArr[p2++] = it.next()
                if (p2 >= oArr.size) {
                    if (!it.hasNext()) break
                    else {
                        // grow by half, falling back to the maximum size on overflow
                        var newSize = (p2 * 3 + 1) ushr 1
                        // With p2 = 10, newSize = 31 ushr 1 = 15; newSize can only be at most p2
                        // when p2 * 3 + 1 overflows.
                        if (newSize <= p2) {
                            if (p2 >= MAX_SIZE) throw OutOfMemoryError()
                            newSize = MAX_SIZE
                        }
                        oArr = oArr.copyOf(newSize)
                    }
                } else if (!it.hasNext()) {
                    // Fewer elements arrived than `size` reported, so the array is trimmed; `size`
                    // 5 with 3 elements gives length 3.
                    oArr = oArr.copyOf(p2)
                    break
                }
            }
            oArr
        }
    } else EMPTY_ARRAY
    return oArr
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toArray(objArr: Array<T?>): Array<T?> {
    val size = this.size
    if (size == 0) {
        if (objArr.size > 0) {
            // Null in slot 0 tells the caller that no elements were written.
            objArr[0] = null
        }
    } else {
        val it = iterator()
        if (!it.hasNext()) {
            if (objArr.size > 0) {
                objArr[0] = null
            }
        } else {
            var objArr2: Array<T?> = if (size <= objArr.size) objArr else {
                // Reflection creates an array with the caller's runtime component type rather than
                // a plain `Array<Any?>`.
                java.lang.reflect.Array.newInstance(objArr.javaClass.componentType, size) as Array<T?>
            }
            var index = 0
            while (true) {
                objArr2[index++] = it.next() as T?
                if (index >= objArr2.size) {
                    if (!it.hasNext()) return objArr2
                    // grow by half, falling back to the maximum size on overflow
                    var newSize = ((index * 3) + 1).ushr(1)
                    if (newSize <= index) {
                        if (index >= MAX_SIZE) throw OutOfMemoryError()
                        newSize = MAX_SIZE
                    }
                    objArr2 = objArr2.copyOf(newSize)
                    continue
                }
                if (!it.hasNext()) {
                    // An allocated array is trimmed to the elements written; the caller's array
                    // instead gets null after the last one.
                    if (objArr2 !== objArr) return objArr2.copyOf(index)
                    objArr[index] = null
                    return objArr
                }
            }
        }
    }
    return objArr
}
