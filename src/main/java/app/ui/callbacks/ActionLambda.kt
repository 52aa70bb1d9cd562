package app.ui.callbacks

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

// kind selects which of the wrapped one-argument callbacks this instance stands for
class ActionLambda(
    private val action: () -> Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * The argument is ignored for kinds 0 to 3; only the default branch reads it, as a semantics
     * receiver.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { action(); Unit }
            // Kind 1 passes the wrapped result through; kinds 0, 2 and 3 discard it and return
            // Unit.
            1 -> action()
            2 -> { action(); Unit }
            3 -> { action(); Unit }
            else -> {
                // Reports the current progress (0..1) to accessibility services
                (p1 as SemanticsPropertyReceiver).progressBarRangeInfo =
                    ProgressBarRangeInfo((action() as Number).toFloat(), 0f..1f)
                // Any kind above 3 lands here, so the wrapped action must return a Number.
                Unit
            }
        }
    }
}
