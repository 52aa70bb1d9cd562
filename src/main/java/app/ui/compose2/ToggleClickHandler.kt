/*
 * A function object that, for every kind value, runs its callback only when enabled is true.
 */
package app.ui.compose2

internal class ToggleClickHandler(
    private val kind: Int,
    private val callback: () -> Unit,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> if (enabled) callback()
            else -> if (enabled) callback()
        }
    }
}
