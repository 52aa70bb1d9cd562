/*
 * Holds PageSizeLabelFactory entries that the constructor passes through validateFontsList and
 * copies into an ArrayList. Equality and hashing depend on that list alone. validateFontsList
 * throws NullPointerException for any non-empty input, so only an empty argument list builds an
 * instance.
 */
package app.font2

class FontFamily(vararg fonts: PageSizeLabelFactory) {

    val fonts: ArrayList<PageSizeLabelFactory> = ArrayList(validateFontsList(fontsList = fonts.toList()))

    init {
        // a non-empty list is rejected
        if (this.fonts.isNotEmpty()) {
            throw ClassCastException()
        }
    }

    private fun validateFontsList(fontsList: List<PageSizeLabelFactory>): List<PageSizeLabelFactory> {
        val fontKeys = mutableMapOf<String, List<PageSizeLabelFactory>>()
        if (fontsList.isNotEmpty()) {
            // fonts of every kind are rejected here
            throw NullPointerException()
        }

        val result = mutableListOf<PageSizeLabelFactory>()
        // Each key group must hold exactly one entry. Otherwise require throws
        // IllegalArgumentException, with a message that names the key and its entries.
        fontKeys.forEach {
            require(it.value.size == 1) {
                "'${it.key}' must be unique. Actual [ [${it.value.joinToString()}]"
            }
            result.addAll(it.value)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontFamily) return false
        // List equality is order-sensitive, so the same fonts in a different order make the
        // families unequal.
        if (fonts != other.fonts) return false

        return true
    }

    override fun hashCode(): Int {
        return fonts.hashCode()
    }
}
