package C9

/** Function that always returns null. */
class L_2 : () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        @JvmField
        val q = L_2()
    }
}
