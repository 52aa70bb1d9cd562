/*
 * Keeps the preferences screen's state in one state flow, which the fragment reads through
 * uiStateHolder. On creation, one coroutine on the injected dispatcher keeps copying storage
 * counts from the repository into the data, and the app version is written once. deleteAllData
 * runs the store's deletion on the same dispatcher and only logs a failure, leaving the state to
 * the counts flow.
 */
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
import timber.log.Timber

import app.drive.StorageRepository
import store.PreferenceStore
import app.system.SystemHelper
import util.updateUiState

@HiltViewModel
class PreferenceViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    val thingRepository: StorageRepository,
    private val systemHelper: SystemHelper,
    internal val preferenceStore: PreferenceStore
) : ViewModel() {

    /**
     * Starts from a default PreferenceData, with zero counts, until the init steps fill in counts
     * and version.
     */
    private val uiState = MutableStateFlow(UiState(PreferenceData()))
    val uiStateHolder = uiState.asStateFlow()

    /** The state as the screen's helpers (app.preferences.ui) update it. */
    internal val mutableUiState get() = uiState

    init {
        viewModelScope.launch(dispatcher) {
            // collectLatest drops work on an older emission when a newer one arrives. update swaps
            // the value atomically, so this write and the version write below cannot overwrite
            // each other's fields.
            thingRepository.observeStorageCounts().collectLatest { storageCounts ->
                uiState.update {
                    it.copy(
                        data = it.data.copy(
                            objectsCount = storageCounts.objectsCount,
                            storageSpacesCount = storageCounts.storageSpacesCount
                        )
                    )
                }
            }
        }
        // Fill in the installed app version
        uiState.updateUiState(null) {
            // Only appVersion is replaced, and the counts already copied from the flow stay as
            // they are.
            it.copy(
                data = it.data.copy(
                    appVersion = systemHelper.getAppVersion()
                )
            )
        }
    }

    /**
     * Deletes every thing, tag and link once the user has confirmed it; the counts follow through
     * the observed database.
     */
    fun deleteAllData() {
        viewModelScope.launch(dispatcher) {
            // A failed result is logged and nothing else happens, so the screen keeps its current
            // state.
            preferenceStore.deleteAllData().onFailure { Timber.e(it) }
        }
    }
}
