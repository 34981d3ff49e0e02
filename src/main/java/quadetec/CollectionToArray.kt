/*
 * Copies collections into arrays, trusting the iterator over size: the array starts at size, grows
 * if the iterator yields more and is trimmed if it yields fewer. The first overload returns a new
 * array or EMPTY. The second fills the caller's array when it fits, nulling the slot after the
 * last element, and otherwise allocates one of the same component type.
 */
package quadetec

object CollectionToArray {
    /**
     * Shared zero-length array returned for every empty collection, so callers must not modify or
     * expect a fresh one.
     */
    @JvmField
    val EMPTY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun toArray(c: Collection<*>): Array<Any?> {
        val size = c.size
        if (size != 0) {
            val e = c.iterator()
            if (e.hasNext()) {
                var result = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    result[i++] = e.next()
                    if (i >= result.size) {
                        if (!e.hasNext()) {
                            return result
                        }
                        // grow by about half, capped just below Int.MAX_VALUE
                        var newCapacity = (i * 3 + 1) ushr 1
                        // If i * 3 + 1 overflows, the result is not larger than i, so capacity
                        // jumps to 2147483645, or an OutOfMemoryError is thrown if the array is
                        // already that large.
                        if (newCapacity <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newCapacity = 2147483645
                        }
                        // After 10 elements with more to come, (10 * 3 + 1) ushr 1 gives 15 slots.
                        result = result.copyOf(newCapacity)
                    } else if (!e.hasNext()) {
                        // The iterator ended early, so the array is trimmed to the i elements
                        // read.
                        return result.copyOf(i)
                    }
                }
            }
        }
        return EMPTY
    }

    @JvmStatic
    fun toArray(c: Collection<*>, a: Array<Any?>): Array<Any?> {
        val size = c.size
        if (size == 0) {
            // An empty collection returns the caller's array, with a null in its first slot if it
            // has one.
            if (a.isNotEmpty()) {
                a[0] = null
            }
        } else {
            val e = c.iterator()
            if (e.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                var result = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
                var i = 0
                while (true) {
                    result[i++] = e.next()
                    if (i >= result.size) {
                        if (!e.hasNext()) {
                            return result
                        }
                        // grow by about half, capped just below Int.MAX_VALUE
                        var newCapacity = (i * 3 + 1) ushr 1
                        if (newCapacity <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                            newCapacity = 2147483645
                        }
                        result = result.copyOf(newCapacity)
                    } else if (!e.hasNext()) {
                        if (result === a) {
                            // the caller's array was large enough, terminate the elements with null
                            a[i] = null
                            return a
                        }
                        return result.copyOf(i)
                    }
                }
            }
            if (a.isNotEmpty()) {
                a[0] = null
            }
        }
        return a
    }
}
