package app.util

import java.util.Locale

/**
 * Sizes for people: bytes, then KB, MB and GB in steps of 1024 with one decimal, e.g. 1536 gives
 * "1.5 KB".
 */
object SizeFormatter {
    private val units = listOf("KB", "MB", "GB", "TB")

    fun format(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        var value = bytes / 1024.0
        var unit = 0
        // The loop stops at TB: 2^50 bytes gives "1024.0 TB".
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        // The decimal mark follows the device's default locale.
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
    }
}
