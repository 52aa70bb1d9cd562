package app.lorririx

import app.compose.Navigator
import app.patrons.DispatchAction

/**
 * Waits for [Navigator.b] to finish, then invokes [onFinished].
 */
suspend fun LorriRixDelayedDismiss(
    navigator: Navigator,
    onFinished: DispatchAction
) {
    navigator.b()
    // Not reached if navigator.b() throws.
    onFinished()
}
