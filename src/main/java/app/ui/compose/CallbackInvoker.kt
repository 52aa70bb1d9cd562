/*
 * Wraps an optional zero-argument callback as a plain non-null function, where kind only decides
 * whether a missing callback is tolerated; every kind still runs the same callback.
 */
package app.ui.compose

// Invokes the wrapped callback; kinds 5 to 7 allow the callback to be absent.
class CallbackInvoker(
    val callback: (() -> Unit)?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Every kind outside 5 to 7 uses !!, and so do negative kinds and kinds above 25
            // through else, so a null callback throws NullPointerException when invoked, not when
            // constructed.
            0 -> callback!!.invoke()
            1 -> callback!!.invoke()
            2 -> callback!!.invoke()
            3 -> callback!!.invoke()
            4 -> callback!!.invoke()
            5 -> callback?.invoke()
            6 -> callback?.invoke()
            7 -> callback?.invoke()
            8 -> callback!!.invoke()
            9 -> callback!!.invoke()
            10 -> callback!!.invoke()
            11 -> callback!!.invoke()
            12 -> callback!!.invoke()
            13 -> callback!!.invoke()
            14 -> callback!!.invoke()
            15 -> callback!!.invoke()
            16 -> callback!!.invoke()
            17 -> callback!!.invoke()
            18 -> callback!!.invoke()
            19 -> callback!!.invoke()
            20 -> callback!!.invoke()
            21 -> callback!!.invoke()
            22 -> callback!!.invoke()
            23 -> callback!!.invoke()
            24 -> callback!!.invoke()
            25 -> callback!!.invoke()
            else -> callback!!.invoke()
        }
    }
}
