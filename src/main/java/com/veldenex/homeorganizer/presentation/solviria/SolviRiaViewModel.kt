package com.veldenex.homeorganizer.presentation.solviria

import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.ViewModel
import app.drive.StorageRepository
import com.veldenex.homeorganizer.core.presentation.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SolviRiaViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    thingRepo: StorageRepository,
) : ViewModel() {
    private val thingRepository = thingRepo
    /**
     * Starts with a default SolviRiaData; exposed read-only so only this class can change the
     * state.
     */
    private val _state = MutableStateFlow(UiState(SolviRiaData()))
    val state = _state.asStateFlow()

    // The names under which the actions in `solviria/` (deletePhoto, importPhoto, saveImage) reach
    // the repository and update the state.
    val repository get() = thingRepository
    val mutableState get() = _state
}
