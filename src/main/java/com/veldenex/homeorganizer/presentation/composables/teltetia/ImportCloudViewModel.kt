/*
 * Drives a cloud-backup import screen: on creation it starts four observers that receive this view
 * model, then waits for the repository preload before the first refresh. Each refresh clears the
 * repository's error state, lists drive files, maps them to display models with a formatted size
 * and absolute and relative creation times, and only on success fetches the storage quota. All
 * state lives in uiState and is exposed read-only as uiStateFlow. restartJob launches a new
 * refresh only when the previous one is not active.
 */
package com.veldenex.homeorganizer.presentation.composables.teltetia

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.BackupManager
import app.backup.BackupRepository
import app.domain.GoogleDriveFileDomain
import app.domain.LoggedIn
import app.ui.cloudlambdas.GoogleDriveFileModelUi
import app.ui.cloudlambdas.ImportCloudUiState
import app.ui.cloudlambdas.observeDriveErrors
import app.ui.cloudlambdas.observeDriveFiles
import app.ui.cloudlambdas.observeDriveProgress
import app.ui.cloudlambdas.observeDriveSelection
import app.ui2.QuotaUsage
import app.util.SizeFormatter
import com.veldenex.homeorganizer.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import resource.loader.ResourceUriLoaderFactory
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.coroutines.CoroutineContext

class ImportCloudViewModel(
    val coroutineContext: CoroutineContext,
    val dispatcher: CoroutineDispatcher,
    val driveRepository: BackupRepository,
    val importManager: BackupManager,
    private val dateUtils: ResourceUriLoaderFactory,
    val resources: Resources
) : ViewModel() {

    /**
     * Changed only through update, which retries its copy against concurrent writers so that
     * fields set elsewhere are not lost.
     */
    val uiState = MutableStateFlow(ImportCloudUiState())
    val uiStateFlow: StateFlow<ImportCloudUiState> = uiState.asStateFlow()

    var startJob: Job? = null
    var initJob: Job? = null
    private var refreshJob: Job? = null

    init {
        viewModelScope.launch {
            observeDriveFiles(this@ImportCloudViewModel)
        }
        viewModelScope.launch {
            observeDriveErrors(this@ImportCloudViewModel)
        }
        viewModelScope.launch {
            observeDriveProgress(this@ImportCloudViewModel)
        }
        viewModelScope.launch {
            observeDriveSelection(this@ImportCloudViewModel)
        }
        startJob?.cancel()
        // The inner launch is a child of viewModelScope, not of startJob, so cancelling startJob
        // does not stop the preload; join makes the first refresh wait until the preload ends.
        startJob = viewModelScope.launch(coroutineContext) {
            viewModelScope.launch {
                driveRepository.preloadDriveData()
            }.join()
            restartJob()
        }
    }

    // Starts a new refresh unless one is still running
    fun restartJob() {
        // A null, completed or cancelled refreshJob counts as not running, so cancel here only
        // touches a job that has already finished.
        val isRefreshJobNotRunning = !(refreshJob?.isActive == true)
        if(isRefreshJobNotRunning) {
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch(dispatcher) {
                loadDriveFiles()
            }
        }
    }

    suspend fun loadDriveFiles(): Result<List<GoogleDriveFileDomain>> {
        withContext(dispatcher) { driveRepository.clearErrorState() }
        // Runs in the caller's context, which is dispatcher when the call comes from restartJob.
        val result = driveRepository.listDriveFiles()
        result.onSuccess { files ->
            val uiFiles = files.map { file ->
                val createdDateTime =
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(file.createdTime.value), ZoneId.systemDefault())
                GoogleDriveFileModelUi(
                    id = file.id,
                    description = file.description,
                    size = SizeFormatter.format(file.size),
                    createdTime = createdDateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")),
                    createdTimeEasy = daysAgoFormatted(createdDateTime),
                )
            }
            uiState.update { it.copy(copies = uiFiles, loading = false) }

            // A quota failure is ignored. A null total becomes Long.MAX_VALUE, so the used share
            // reads as near zero. The account info is kept only if the status was already
            // LoggedIn, otherwise it becomes null.
            driveRepository.fetchStorageQuota().onSuccess { quota ->
                uiState.update { current ->
                    current.copy(
                        driveStatus = LoggedIn(
                            (current.driveStatus as? LoggedIn)?.info,
                            QuotaUsage(
                                usedBytes = quota.used,
                                totalBytes = quota.total ?: Long.MAX_VALUE
                            )
                        )
                    )
                }
            }
        }
        // onFailure returns the same Result, so callers get the success or the failure either way,
        // and the list is emptied on failure.
        return result.onFailure { uiState.update{ it.copy(copies = listOf(), loading = false) } }
    }

    private fun daysAgoFormatted(createdDate: LocalDateTime): String {
        val currentDate = LocalDateTime.now().toLocalDate()
        val date = createdDate.toLocalDate()

        // Each count covers whole elapsed units only. A file from 10 days ago gives daysAgo 10 and
        // weeksAgo 1, so it shows one_week_ago. A date 3 days ahead gives a negative daysAgo and
        // matches no branch, so it falls to the absolute format.
        val daysAgo = ChronoUnit.DAYS.between(date, currentDate)
        val weeksAgo = ChronoUnit.WEEKS.between(date, currentDate)
        val monthsAgo = ChronoUnit.MONTHS.between(date, currentDate)
        val yearsAgo = ChronoUnit.YEARS.between(date, currentDate)

        // Strings come from dateUtils, not from the constructor's resources.
        val resources = dateUtils.resources
        return when {
            daysAgo == 0L -> resources.getString(R.string.today, createdDate.format(
                DateTimeFormatter.ofPattern("HH:mm")))
            daysAgo == 1L -> resources.getString(R.string.yesterday, createdDate.format(
                DateTimeFormatter.ofPattern("HH:mm")))
            daysAgo in 2..6 -> resources.getString(R.string.days_ago_plural, daysAgo)
            weeksAgo == 1L -> resources.getString(R.string.one_week_ago)
            weeksAgo > 1L && monthsAgo < 1L -> resources.getString(R.string.weeks_ago_plural, weeksAgo)
            monthsAgo == 1L -> resources.getString(R.string.one_month_ago)
            monthsAgo > 1L && yearsAgo < 1L -> resources.getString(R.string.months_ago_plural, monthsAgo)
            yearsAgo >= 1L -> resources.getString(R.string.years_ago)
            else -> createdDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).toString()
        }

    }

    fun resetState() {
        // Only the pending delete and restore ids are cleared. The file list and loading flag stay
        // as they are.
        uiState.update { it.copy(almostDeletedId = null, almostRestoredId = null) }
    }

}
