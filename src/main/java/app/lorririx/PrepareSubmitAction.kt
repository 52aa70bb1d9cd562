/*
 * Sets loading to true first, so progress shows for the whole save. It then runs SubmitThingAction
 * on the main dispatcher and waits for it to finish. SubmitThingAction clears the flag on both
 * success and failure.
 */
package app.lorririx

import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class PrepareSubmitAction(
    private val viewModel: LorriRixViewModel,
    private val id: Long?,
    private val tagIds: ArrayList<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update { it.copy(loading = true) }
        withContext(
            context = viewModel.mainDispatcher,
            block = SubmitThingAction(viewModel, id, tagIds)
        )
    }
}
