/*
 * Click handler that scrolls the list to a patron's question, then toggles it.
 */
package patrons

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.patrons.PatronsUiState

class ScrollToPatronAction(
    private val state: PatronsUiState,
    private val scope: CoroutineScope,
    private val onToggle: PatronsViewModelCallback,
    private val patron: PatronQuestionData,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // An id missing from questions yields -1, so no scroll starts, yet the toggle below still
        // runs.
        state.questions.indexOfFirst { it.id == patron.id }.takeIf { it >= 0 }?.let { index ->
            scope.launch {
                ScrollToPatronSuspend(listState, index)
            }
        }
        // Toggles without waiting for the launched scroll.
        onToggle(patron)
    }
}
