package app.ui.compose2

import app.preferences.PageSizeLabelFactory
import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Where the fields configuration is read from: the view model's user preferences. */
val FieldsConfigurationViewModel.repository: PageSizeLabelFactory
    get() = userPreferences

/**
 * The three field flags (barcode, tags, tag colours) as one configuration, emitted again
 * whenever any of them changes.
 */
val PageSizeLabelFactory.fieldsConfiguration: Flow<UiState2>
    get() = combine(barcodeEnabled, tagsEnabled, tagColorsEnabled) { barcode, tags, tagColors ->
        UiState2(barcode, tags, tagColors)
    }

/** Shows [configuration] as the screen's state (all three flags at once). */
fun FieldsConfigurationViewModel.onFieldsConfigurationChanged(configuration: UiState2) {
    // The whole state is replaced in one write, so collectors never see one flag changed without
    // the others.
    mutableUiState.value = configuration
}
