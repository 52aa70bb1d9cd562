package app.lorririx

import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.flow.update

/**
 * Puts each set of visible optional fields (from [ObserveUiStateJob]) into the form's state.
 */
internal class UiStateCollector(
    private val viewModel: LorriRixViewModel,
) : suspend (Set<LorriRixField>) -> Unit {
    override suspend fun invoke(fields: Set<LorriRixField>) {
        // An atomic update of the whole state, so other parts of the form's state changed
        // meanwhile are kept.
        viewModel._uiState.update { it.copy(visibleFields = fields) }
    }
}
