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
import app.config.ConfigStore
import usecase.params.SaveThingUseCase
import java.io.File

class LorriRixViewModel(
    private val appDirectory: File,
    private val cacheDirectory: File,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: MainCoroutineDispatcher,
    private val thingRepository: SaveThingUseCase,
    val getThingUseCase: GetThingWithTagsUseCase,
    private val userPreferences: ConfigStore,
    private val application: Application,
) : ViewModel() {

    private var loadJob: Job? = null

    private val uiState: MutableStateFlow<LorriRixUiState> = MutableStateFlow(LorriRixUiState())
    val uiStateFlow: StateFlow<LorriRixUiState> = uiState

    init {
        // Observation runs for the view model's lifetime on the IO dispatcher and is cancelled
        // with viewModelScope.
        viewModelScope.launch(ioDispatcher) { ObserveUiStateJob(userPreferences, this@LorriRixViewModel) }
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
    fun setLoading(loading: Boolean) {
        uiState.update {
            it.copy(loading = loading)
        }
    }

}
