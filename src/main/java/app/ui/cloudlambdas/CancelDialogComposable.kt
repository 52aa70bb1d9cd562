package app.ui.cloudlambdas

/**
 * Draws the cancellable status message again with the same arguments.
 */
class CancelDialogComposable(
    val label: Int,
    val text: String,
    val onCancel: p9.a_2,
    val modifier: F0.q_2,
    val alpha: Float?,
    val changed: Int,
    val defaults: Int,
) : p9.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as t0.o_2
        // The force bit 1 is set so the composable runs again instead of skipping.
        val updatedFlags = t0.d_2.U(changed or 1)
        components.StatusMessages.cancellableStatusMessage(
            label, text, onCancel, modifier, alpha, composer, updatedFlags, defaults
        )
        return c9.A_2.a
    }
}
