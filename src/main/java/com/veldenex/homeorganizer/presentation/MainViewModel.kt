/*
 * Carries the dispatcher and repositories that MainActivity uses for its startup jobs, and exposes
 * purchase results for the activity to collect.
 */
package com.veldenex.homeorganizer.presentation

import androidx.lifecycle.ViewModel
import app.backup.BackupExporter
import com.veldenex.homeorganizer.core.presentation.UiState
import app.drive.BillingRepository
import app.drive.DriveRepositoryHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel(
    val dispatcher: CoroutineDispatcher,
    val exportManager: BackupExporter,
    val billingRepository: BillingRepository,
    val sessionRepository: DriveRepositoryHolder
) : ViewModel() {
    /**
     * Read once at construction, so every collector gets this same flow reference.
     */
    val billingState = billingRepository.purchaseResult

    init {
        MutableStateFlow(UiState(MainUiData()))
    }
}
