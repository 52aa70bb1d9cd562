package app.ui.compose2

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel
import kotlinx.coroutines.withContext

/**
 * Flips one fields-configuration flag, reading its current value from the view model's UI state
 * and writing the negation through the repository.
 */
internal class FieldsConfigToggleRunner(
    private val toggleKind: ToggleType,
    private val viewModel: FieldsConfigurationViewModel,
) {
    suspend operator fun invoke() {
        val vm = viewModel
        val stateFlow = vm.uiStateFlow
        val repository = vm.repository
        // Kinds other than Type, Tags and TagsColors do nothing, so no write happens for them.
        when (toggleKind) {
            ToggleType.Type -> { // type
                // The new value is read before switching dispatcher, so it reflects the state at
                // call time.
                val newValue = !stateFlow.value.isTypeActive
                // The write runs on the repository's own dispatcher; the caller's context resumes
                // afterwards.
                withContext(repository.dispatcher) { repository.setTypeEnabled(newValue) }
            }
            ToggleType.Tags -> { // tags
                val newValue = !stateFlow.value.areTagsActive
                withContext(repository.dispatcher) { repository.setTagsEnabled(newValue) }
            }
            ToggleType.TagsColors -> { // tagsColors
                val newValue = !stateFlow.value.areTagsColorsActive
                withContext(repository.dispatcher) { repository.setTagsColorsEnabled(newValue) }
            }
            else -> {}
        }
    }
}
