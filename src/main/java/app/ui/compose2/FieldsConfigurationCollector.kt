/*
 * Supplies a suspend block that passes each fields configuration the repository emits to the view
 * model, until its scope is cancelled.
 */
package app.ui.compose2

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel
import kotlinx.coroutines.CoroutineScope

fun collectFieldsConfiguration(
    viewModel: FieldsConfigurationViewModel,
): suspend CoroutineScope.() -> Unit = {
    viewModel.repository.fieldsConfiguration.collect { viewModel.onFieldsConfigurationChanged(it) }
}
