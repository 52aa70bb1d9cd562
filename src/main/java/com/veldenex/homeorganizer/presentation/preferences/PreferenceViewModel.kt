package com.veldenex.homeorganizer.presentation.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldenex.homeorganizer.core.presentation.UiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.drive.StorageRepository
import store.PreferenceStore
import app.system.SystemHelper
import util.updateUiState

@HiltViewModel
class PreferenceViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val thingRepository: StorageRepository,
    private val systemHelper: SystemHelper,
    private val preferenceStore: PreferenceStore
) : ViewModel() {

    private val uiState = MutableStateFlow(UiState(PreferenceData()))
    val uiStateHolder = uiState.asStateFlow()

    init {
        // Collection runs on the injected dispatcher and stops when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            // collectLatest drops an unfinished update if newer counts arrive, so the counts shown
            // are always the latest.
            thingRepository.observeStorageCounts().collectLatest { storageCounts ->
                uiState.update {
                    it.copy(
                        contentState = it.contentState.copy(
                            objectsCount = storageCounts.objects,
                            storageSpacesCount = storageCounts.spaces
                        )
                    )
                }
            }
        }
        // Fill in the installed app version
        uiState.updateUiState(null) {
            // This update runs in the init block on the calling thread, not on the dispatcher, and
            // may happen before the first counts arrive.
            it.copy(
                contentState = it.contentState.copy(
                    appVersion = systemHelper.getAppVersion()
                )
            )
        }
    }
}
