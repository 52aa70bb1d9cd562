package app.ui.compose

class UnitCallbackAdapter(private val callback: () -> Unit, private val mode: Int) : (Any?) -> Any {

    // Every mode ignores its argument and just runs the callback
    override fun invoke(p: Any?): Any {
        // Returns whatever the callback returns, which is always Unit.
        return when (mode) {
            0 -> callback.invoke()
            1 -> callback.invoke()
            2 -> callback.invoke()
            3 -> callback.invoke()
            else -> callback.invoke()
        }
    }
}
