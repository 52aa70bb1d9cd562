/*
 * Byte helpers: checking an offset and count against a size, comparing two array ranges byte by
 * byte, and rendering one byte as two hex characters from HexDigits.
 */
package app.support2

import app.hex.HexDigits

object ByteArrayUtils {
    internal fun rangeEquals(
        offsetA: Int, offsetB: Int, byteCount: Int,
        a: ByteArray, b: ByteArray
    ): Boolean {
        for (i in 0 until byteCount) {
            if (a[offsetA + i] != b[offsetB + i]) return false
        }
        return true
    }

    internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // or binds tighter than <, so this is negative when either value is, e.g. offset -1.
        if (offset or byteCount < 0L
            || offset > size
            || size - offset < byteCount
        ) {
            throw ArrayIndexOutOfBoundsException(
                "size=$size offset=$offset byteCount=$byteCount"
            )
        }
    }

    internal fun Byte.byteToHex(): String {
        val chars = CharArray(2)
        val digits = HexDigits.chars
        chars[0] = digits[this.toInt() shr 4 and 0xf]
        chars[1] = digits[this.toInt() and 0xf]
        return String(chars)
    }
}
