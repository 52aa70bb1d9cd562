/*
 * Passes each UI state from the view model's holder to one reused UiStateSideEffects;
 * collectLatest cancels side effects that are still running once a newer state arrives.
 */
package app.preferences.ui

import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UiStateCollector(
    private val fragment: PreferencesFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sideEffects = UiStateSideEffects(fragment)
        fragment.viewModel.uiStateHolder.collectLatest { uiState ->
            sideEffects(uiState)
        }
    }
}
