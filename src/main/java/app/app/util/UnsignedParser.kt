/*
 * Parses base-10 text into UInt or ULong, returning null rather than throwing for empty input, any
 * sign other than a leading '+', a non-digit, or a value past the type's maximum. Both parsers
 * accumulate into a signed Int or Long whose bits are read as unsigned and compared with unsigned
 * helpers. The abstract onLayout member takes no part in parsing.
 */
package app.util

import view.LayoutTarget

abstract class UnsignedParser {
    abstract fun onLayout(target: LayoutTarget, gridWidth: Float, gridHeight: Float)

    companion object {
        @JvmStatic
        fun parseUInt(str: String): UInt? {
            var beginIndex: Int
            var limit: Int
            val radix = 10
            RadixChecks.checkRadix(radix)
            val length = str.length
            if (length == 0) {
                return null
            }
            val firstChar = str[0]
            // Only a leading '+' is accepted as a sign.
            if (firstChar < '0') {
                beginIndex = 1
                // A lone "+" fails, as does any other leading character below '0', such as '-'.
                // Characters above '9' are left for the digit check.
                if (length == 1 || firstChar != '+') {
                    return null
                }
            } else {
                beginIndex = 0
            }
            limit = 119304647
            var rem = 0
            while (beginIndex < length) {
                // Character.digit also accepts non-ASCII Unicode decimal digits.
                val next = java.lang.Character.digit(str[beginIndex].code, radix)
                if (next < 0) {
                    return null
                }
                val cmp = Integer.compareUnsigned(rem, limit)
                // Once rem exceeds the starting limit, the limit is raised once to 429496729, the
                // largest value that can be multiplied by 10 without passing the maximum.
                // Exceeding that raised limit fails.
                if (cmp > 0) {
                    if (limit != 0x71C71C7) {
                        return null
                    }
                    limit = java.lang.Integer.divideUnsigned(-1, radix)
                    if (Integer.compareUnsigned(rem, limit) > 0) {
                        return null
                    }
                }
                val p = rem * radix
                rem = p + next
                // An unsigned sum below p means the add wrapped. "4294967295" parses, while
                // "4294967296" becomes 4294967290 + 6, which wraps to 0 and yields null.
                val cmp2 = Integer.compareUnsigned(rem, p)
                if (cmp2 < 0) {
                    return null
                }
                beginIndex++
            }
            return rem.toUInt()
        }

        @JvmStatic
        fun parseULong(str: String): ULong? {
            var beginIndex: Int
            var limit: Long
            var rem: Long
            val radix = 10
            RadixChecks.checkRadix(radix)
            val length = str.length
            if (length == 0) {
                return null
            }
            val firstChar = str[0]
            // Only a leading '+' is accepted as a sign.
            if (firstChar < '0') {
                beginIndex = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            } else {
                beginIndex = 0
            }
            val l = radix.toLong()
            // This is the same two-step guard in 64 bits. The raised limit is 1844674407370955161,
            // so "18446744073709551616" wraps on its last digit and yields null.
            limit = 0x71C71C71C71C71CL
            rem = 0L
            while (beginIndex < length) {
                val next = java.lang.Character.digit(str[beginIndex].code, radix).toLong()
                if (next < 0L) {
                    return null
                }
                val cmp = java.lang.Long.compareUnsigned(rem, limit)
                if (cmp > 0) {
                    if (limit != 0x71C71C71C71C71CL) {
                        return null
                    }
                    limit = java.lang.Long.divideUnsigned(-1L, l)
                    if (java.lang.Long.compareUnsigned(rem, limit) > 0) {
                        return null
                    }
                }
                val p = rem * l
                rem = p + next
                val cmp2 = java.lang.Long.compareUnsigned(rem, p)
                if (cmp2 < 0) {
                    return null
                }
                beginIndex++
            }
            return rem.toULong()
        }
    }
}
