/*
 * Passes each UI state from the view model's holder to one reused SummaryTextUpdater;
 * collectLatest cancels an update that is still running once a newer state arrives.
 */
package app.preferences.ui

import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SummaryStateCollector(
    private val fragment: PreferencesFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val updater = SummaryTextUpdater(fragment)
        fragment.viewModel.uiStateHolder.collectLatest { uiState ->
            updater(uiState)
        }
    }
}
