/*
 * Backs the fields configuration screen with a UI state of three flags and a fixed list of six
 * field items. Each of the barcode, tags and tag-colours preference flows is collected by a
 * StateFlagCollector that receives the view model and an index from 0 to 2. On start, a refresher
 * also runs on dispatcher. Each toggle launches a runner for the given field type. fieldGroups
 * pairs each optional field with the sub-fields shown under it.
 */
package com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drive.AppContext
import app.ui.compose2.AddReceiptPhotoItem
import app.ui.compose2.BarcodeItem
import app.ui.compose2.DescriptionItem
import app.ui.compose2.FieldItem
import app.ui.compose2.FieldType
import app.ui.compose2.PriceItem
import app.ui.compose2.QuantityItem
import app.ui.compose2.ShowingFields
import app.ui.compose2.TagsItem
import app.ui.compose2.UiState2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.preferences.PageSizeLabelFactory
import app.ui.compose2.FieldsConfigRefresher
import app.ui.compose2.FieldsConfigToggleRunner
import app.ui.compose2.StateFlagCollector

class FieldsConfigurationViewModel(
    val dispatcher: CoroutineDispatcher,
    coroutineContext: CoroutineDispatcher,
    val userPreferences: PageSizeLabelFactory,
    val appCommunicationsRepository: AppContext
) : ViewModel() {
    /**
     * All three flags start false until the preference collectors deliver their values.
     */
    val mutableUiState = MutableStateFlow(UiState2(false, false, false))
    /**
     * The screen gets this read-only view, and writes go through mutableUiState.
     */
    val uiState = mutableUiState.asStateFlow()
    /**
     * The list never changes, because only the read-only view of its flow is kept.
     */
    val fieldsState = MutableStateFlow(
        listOf<FieldItem>(BarcodeItem.INSTANCE, DescriptionItem.INSTANCE, TagsItem.INSTANCE, QuantityItem.INSTANCE, PriceItem.INSTANCE, AddReceiptPhotoItem.INSTANCE)
    ).asStateFlow()

    init {
        // Each collection gets its own coroutine because collect suspends for as long as the flow
        // runs, so a second collect in the same coroutine would never start.
        viewModelScope.launch {
            userPreferences.barcodeEnabled.collect(StateFlagCollector(this@FieldsConfigurationViewModel, 0))
        }
        viewModelScope.launch {
            userPreferences.tagsEnabled.collect(StateFlagCollector(this@FieldsConfigurationViewModel, 1))
        }
        viewModelScope.launch {
            userPreferences.tagColorsEnabled.collect(StateFlagCollector(this@FieldsConfigurationViewModel, 2))
        }
        // The screen has been opened: the new fields are seen, so the list's badge clears.
        viewModelScope.launch(dispatcher) {
            FieldsConfigRefresher(this@FieldsConfigurationViewModel)()
        }
    }

    /** Switches the optional field [type] on or off; its setting is written on [dispatcher]. */
    fun toggle(type: FieldType) {
        // Every call starts a separate coroutine, and nothing cancels or orders the earlier ones.
        viewModelScope.launch {
            FieldsConfigToggleRunner(type, this@FieldsConfigurationViewModel)()
        }
    }

    companion object {
        /**
         * Barcode has no sub-fields, while tag colours sit under tags; JvmField exposes the list
         * as a static field to Java.
         */
        @JvmField
        val fieldGroups: List<ShowingFields> = listOf(
            ShowingFields(FieldType.FIELDS_BARCODE, emptyList()),
            ShowingFields(FieldType.TAGS, listOf(FieldType.TAGS_COLORS))
        )
    }
}
