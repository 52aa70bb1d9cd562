/*
 * Holds a color and an optional alpha with value equality. Two instances are equal when M0.t_2.c
 * accepts both colors and the alphas are equal, and toString formats the color through M0.t_2.o.
 */
package app.compose

class RippleConfiguration(val color: Long = M0.t_2.h, val rippleAlpha: p0.h_2? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false

        if (!M0.t_2.c(color, other.color)) return false
        if (rippleAlpha != other.rippleAlpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        // A null rippleAlpha contributes 0 to the hash.
        result = 31 * result + (rippleAlpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RippleConfiguration(color=${M0.t_2.o(color)}, rippleAlpha=$rippleAlpha)"
    }
}
