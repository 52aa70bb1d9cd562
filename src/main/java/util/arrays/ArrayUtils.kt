package util.arrays

object ArrayUtils {
    @JvmField
    val emptyIntArray = IntArray(0)

    @JvmField
    val emptyLongArray = LongArray(0)

    @JvmField
    val emptyObjectArray = arrayOfNulls<Any>(0)

    // Returns the index of value, or the inverted insertion point when it is absent.
    @JvmStatic
    fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
        // Only the first size elements are searched and they must be sorted ascending; size 0
        // gives -1.
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Unsigned shift keeps the midpoint correct even if lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val key = array[mid]
            if (key < value) {
                lo = mid + 1
            } else if (key > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        // Inverting gives a negative result; for value 5 in [1, 3, 7] lo is 2, so -3 is returned
        // and inv() recovers 2.
        return lo.inv()
    }

    // Returns the index of value, or the inverted insertion point when it is absent.
    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val key = array[mid]
            if (key < value) {
                lo = mid + 1
            } else if (key > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        // Same inverted insertion point as binarySearchInt, so a negative result always means
        // absent.
        return lo.inv()
    }

    @JvmStatic
    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}
