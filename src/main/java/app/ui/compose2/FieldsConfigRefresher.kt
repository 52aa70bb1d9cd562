/*
 * Asks the view model's communications repository to reload preferences, suspending until that
 * reload call returns.
 */
package app.ui.compose2

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel

internal class FieldsConfigRefresher(
    private val viewModel: FieldsConfigurationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.appCommunicationsRepository.refreshPreferences()
    }
}
