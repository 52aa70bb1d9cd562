/*
 * Holds the patrons screen state in a MutableStateFlow and exposes it read-only to the UI. On
 * creation it marks the state as loading and starts two coroutines that run concurrently with no
 * fixed order. One refreshes the repository on ioDispatcher. The other runs LoadPatronsUseCase on
 * dispatcher. A SetDonators mutation replaces the content and clears both flags, while a failed
 * refresh only sets the error flag. Purchases go to UpdatePatronsUseCase along with
 * viewModelScope.
 */
package com.veldenex.homeorganizer.presentation.patrons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.SupportType
import app.drive.PatronsRepository
import app.patrons.LoadPatronsUseCase
import app.patrons.PatronsMutation
import app.patrons.PatronsUiState
import app.patrons.UpdatePatronsUseCase
import app.trace.Logger2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import patrons.PatronQuestionData

@HiltViewModel
class PatronsViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    val repository: PatronsRepository
) : ViewModel() {

    /**
     * Starts with empty text and empty lists until a SetDonators mutation fills them. It is
     * internal, so code in the same module can write to it.
     */
    internal val uiState = MutableStateFlow(
        PatronsUiState(false, false, null, "", "", "", "", "", emptyList(), emptyList())
    )
    val uiStateFlow = uiState.asStateFlow()

    init {
        // The loading flag is set to true before any loading starts, so the first collected
        // state already carries it.
        uiState.update { it.copy(loading = true) }
        // Starts the repository refresh off the main dispatcher, so the network or disk work does
        // not block the UI.
        viewModelScope.launch(ioDispatcher) {
            updatePatrons()
        }
        viewModelScope.launch(dispatcher) {
            // The use case receives this view model and the scope of the coroutine just launched.
            LoadPatronsUseCase(this@PatronsViewModel)(this)
        }
    }

    // A failed fetch ends the loading with the error shown instead of the content.
    private suspend fun updatePatrons() {
        try {
            repository.updatePatrons()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that clearing the view model stops this coroutine
            // instead of logging the cancellation and showing it as an error.
            throw e
        } catch (e: Exception) {
            Logger2.logError(e)
            // Only the two flags change here, and any content fields keep their earlier values.
            uiState.update { it.copy(loading = false, error = true) }
        }
    }

    fun sendMutationEvent(mutation: PatronsMutation) {
        when (mutation) {
            is PatronsMutation.SetDonators -> uiState.update {
                val donators = mutation.donators
                it.copy(
                    loading = false,
                    error = false,
                    title = donators.title,
                    tierTitle = donators.tierTitle,
                    tier1Name = donators.tier1Name,
                    tier2Name = donators.tier2Name,
                    tier3Name = donators.tier3Name,
                    questions = donators.questionAnswers.map { qa -> PatronQuestionData(qa.id, qa.question, qa.answer) },
                    tiers = donators.supportTiers,
                )
            }
        }
    }

    /** Starts buying the tier of [product]; billing answers through the purchase flow. */
    suspend fun purchase(product: SupportType) {
        // Any work the use case launches in viewModelScope is cancelled when the view model is
        // cleared.
        UpdatePatronsUseCase(this, product)(viewModelScope)
    }

}
