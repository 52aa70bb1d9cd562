/*
 * Flips one of three field switches: it reads the current flag from the view model's UI state and
 * writes the inverse through the user preferences repository on the view model's dispatcher. Field
 * kinds other than barcode, tags and tag colors reach the empty branch and write nothing.
 */
package app.ui.compose2

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel
import kotlinx.coroutines.withContext

internal class FieldsConfigToggleRunner(
    private val toggleKind: FieldType,
    private val viewModel: FieldsConfigurationViewModel,
) {
    suspend operator fun invoke() {
        val vm = viewModel
        val stateFlow = vm.uiState
        val repository = vm.userPreferences
        when (toggleKind) {
            FieldType.FIELDS_BARCODE -> { // type
                // The inverse comes from the current uiState snapshot, so barcodeActive true
                // writes false.
                val newValue = !stateFlow.value.barcodeActive
                // The write runs on the view model's IO dispatcher; the caller's context resumes
                // afterwards.
                withContext(vm.dispatcher) { repository.setBarcodeEnabled(newValue) }
            }
            FieldType.TAGS -> { // tags
                val newValue = !stateFlow.value.tagsActive
                withContext(vm.dispatcher) { repository.setTagsEnabled(newValue) }
            }
            FieldType.TAGS_COLORS -> { // tagsColors
                val newValue = !stateFlow.value.tagsColorsActive
                withContext(vm.dispatcher) { repository.setTagColorsEnabled(newValue) }
            }
            else -> {}
        }
    }
}
