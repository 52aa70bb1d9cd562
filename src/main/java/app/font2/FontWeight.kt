/*
 * Wraps a font weight limited to 1..1000, and orders, compares and hashes it by that number alone.
 * The companion keeps shared instances, and J3 and K3 are the very objects X and Y. For example,
 * FontWeight(400) equals X and compares below L3, while FontWeight(0) fails the init require.
 */
package app.font2

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    companion object {
        val X = FontWeight(400)
        val Y = FontWeight(500)
        val Z = FontWeight(600)
        val J3 = X
        val K3 = Y
        val L3 = FontWeight(700)
        val M3 = FontWeight(800)


        /**
         * All weights from 100 to 900.
         */
        private val all = listOf(
            FontWeight(100),
            FontWeight(200),
            FontWeight(300),
            J3,
            K3,
            Z,
            L3,
            M3,
            FontWeight(900)
        )
    }

    init {
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return this.weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // Returning the weight itself keeps hashCode consistent with equals, which also compares
        // only weight.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }
}
