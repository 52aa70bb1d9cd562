/*
 * Shared do-nothing callback for places that require a () -> Unit.
 */
package app.ui.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
