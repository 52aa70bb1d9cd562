package com.veldenex.homeorganizer.presentation.composables.lorririx

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.params.GetThingWithTagsUseCase
import app.lorririx.ObserveUiStateJob
import app.lorririx.LorriRixObserveBarcodeCoroutine
import app.lorririx.LorriRixUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.preferences.PageSizeLabelFactory as ConfigStore
import usecase.params.SaveThingUseCase
import java.io.File
import android.os.Bundle
import app.lorririx.LoadThingAction
import app.lorririx.LorriRixEvent
import app.lorririx.PrepareSubmitAction
import app.navigation.LorriRixMode
import model.ItemType

class LorriRixViewModel(
    val appDirectory: File,
    val cacheDirectory: File,
    private val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: MainCoroutineDispatcher,
    val thingRepository: SaveThingUseCase,
    val getThingUseCase: GetThingWithTagsUseCase,
    private val userPreferences: ConfigStore,
    val application: Application,
) : ViewModel() {

    var loadJob: Job? = null

    val uiState: MutableStateFlow<LorriRixUiState> = MutableStateFlow(LorriRixUiState())
    val uiStateFlow: StateFlow<LorriRixUiState> = uiState

    /** The state as the form's actions (app.lorririx) write it. */
    internal val _uiState: MutableStateFlow<LorriRixUiState>
        get() = uiState

    /** The settings the form follows: which fields show and how it saves. */
    val lorriRixSource: ConfigStore
        get() = userPreferences

    // Set by the first reset: the fragment calls reset each time its view is made again (as when
    // it comes back from the scanner), and that must not undo what was typed.
    private var started = false

    init {
        // Observation runs for the view model's lifetime on the IO dispatcher and is cancelled
        // with viewModelScope.
        viewModelScope.launch(ioDispatcher) { ObserveUiStateJob(userPreferences, this@LorriRixViewModel)(this) }
        viewModelScope.launch(ioDispatcher) { LorriRixObserveBarcodeCoroutine(this@LorriRixViewModel) }
    }

    /**
     * Only resets the save-completed flag; other fields of the state are left as they are.
     */
    fun clearError() {
        uiState.update {
            it.copy(onSaveCompleted = false)
        }
    }

    /**
     * Plain read-then-write, unlike the atomic update calls elsewhere, so a concurrent update
     * between the read and the write can be lost.
     */
    fun setBarcode(barcode: String) {
        uiState.value = uiState.value.copy(barcode = barcode)
    }

    /**
     * A null uri is stored as is, clearing any image chosen before.
     */
    fun setImageUri(uri: Uri?) {
        uiState.update {
            it.copy(imageUri = uri)
        }
    }

    /**
     * update retries its lambda if another writer changes the state meanwhile, so no concurrent
     * change is overwritten.
     */
    fun setLoading(isLoading: Boolean) {
        uiState.update {
            it.copy(loading = isLoading)
        }
    }

    /**
     * Sets the form up for a new thing of [type] under [parentId] (a negative id for the top
     * level), or, with a [thingId], loads that thing to edit it. Only the first call counts.
     */
    fun reset(thingId: Long?, parentId: Long, type: ItemType) {
        if (started) return
        started = true
        if (thingId != null) {
            viewModelScope.launch(ioDispatcher, block = LoadThingAction(this, thingId, LorriRixMode.Edit))
        } else {
            uiState.update {
                it.copy(parentId = parentId.takeIf { id -> id >= 0 }, hasContent = type == ItemType.Storage)
            }
        }
    }

    /** A code scanned for the barcode field (the scanner's `TAG_BARCODE` result). */
    fun onNewBarcodeAdded(barcode: String) = setBarcode(barcode)

    /**
     * The form has closed (its `TAG_THING_ENTRY` result): a copy of this view model kept by the
     * list starts again from an empty form.
     */
    fun onLorriRixResult(bundle: Bundle) {
        uiState.update { LorriRixUiState(visibleFields = it.visibleFields, saveTypeSelected = it.saveTypeSelected) }
    }

    /** Saves the form under [parentId] with the tags [tagIds] (see [PrepareSubmitAction]). */
    fun prepareSubmit(parentId: Long?, tagIds: Set<Long>) {
        viewModelScope.launch(ioDispatcher, block = PrepareSubmitAction(this, parentId, ArrayList(tagIds)))
    }

    /** The form's field edits. */
    fun onEvent(event: LorriRixEvent) {
        when (event) {
            is LorriRixEvent.OnNameChange -> uiState.update { it.copy(name = event.param.value) }
            is LorriRixEvent.OnBarcodeChange -> setBarcode(event.param.value)
            LorriRixEvent.OnToggleStorageOptions -> uiState.update { it.copy(hasContent = !it.hasContent) }
            LorriRixEvent.OnRemoveImageClick -> setImageUri(null)
            // The camera and the picker are started by the screen, which holds their launchers.
            else -> Unit
        }
    }

    /** The screen has reported the last save. */
    fun onSaveHandled() = clearError()

    /** A photo was taken into [uri] (the camera's file), or the camera was left without one. */
    fun onPictureTaken(success: Boolean, uri: Uri) {
        if (success) setImageUri(uri)
    }

    /** An image picked from the gallery; null when the picker was left without one. */
    fun onImagePicked(uri: Uri?) {
        if (uri != null) setImageUri(uri)
    }
}
