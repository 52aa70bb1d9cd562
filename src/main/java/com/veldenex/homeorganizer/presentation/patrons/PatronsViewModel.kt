package com.veldenex.homeorganizer.presentation.patrons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import patrons.PatronsUiState
import app.drive.PatronsRepository

@HiltViewModel
class PatronsViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val patronsRepository: PatronsRepository
) : ViewModel() {

    private val uiState = MutableStateFlow(PatronsUiState())
    val uiStateFlow = uiState.asStateFlow()

    init {
        // The logged-in flag is set to true before any loading starts, so the first collected
        // state already carries it.
        uiState.update { it.copy(imLoggedInFirebaseUser = true) }
        // Update and observe run in separate coroutines, so observing does not wait for the update
        // to finish; both are cancelled when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            patronsRepository.updatePatrons()
        }
        viewModelScope.launch(dispatcher) {
            patronsRepository.observePatrons()
        }
    }

}
