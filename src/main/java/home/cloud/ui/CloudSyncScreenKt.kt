/*
 * Builds the cloud backup screen in Compose. CloudSyncScreen collects the import and export view
 * models' state and turns changes in it into snackbars, sheet closings and sign-in retries through
 * keyed LaunchedEffects. It then hands plain values and lambdas to CloudSyncContent, which lays
 * out the scaffold and the two bottom sheets. Delete and restore taps, and the token that
 * launchDriveIntent obtains, are written to the import view model's state flow or launched in its
 * scope, so that work is tied to the view model rather than the screen. A main-looper handler is
 * created lazily under a lock, and three helpers throw on out-of-range indexes.
 */
package home.cloud.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.HandlerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.domain.ErrorGeneric
import app.domain.LoggedIn
import app.settings.SignInLauncher
import app.support2.ScreenContent
import app.torratra.TorraTraUiState
import app.ui.cloudlambdas.GoogleDriveFileModelUi
import app.ui.cloudlambdas.ImportCloudErrorHandler
import app.ui.cloudlambdas.ImportCloudUiState
import app.ui.cloudlambdas.ImportFlowContinuation
import app.ui.cloudlambdas.ImportStartContinuation
import app.ui.cloudlambdas.TorraTraStateUpdater
import app.ui.cloudlambdas.deleteDriveFile
import app.ui.components.ToggleRow
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import dialogs.ProgressDialog
import exportstate.BackupInfoSheetContent
import importexport.CloudSyncBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui2.ProfileData
import syncstate.CloudSyncSnackbarHost
import syncstate.CloudSyncTopBar
import syncwidgets.SyncFloatingButton

/**
 * Volatile because obtainMainHandler reads it outside the lock; a thread there must see a handler
 * that another thread stored inside the lock.
 */
@Volatile
var mainHandler: Handler? = null

/**
 * Used only by obtainMainHandler.
 */
private val handlerLock = Any()

/**
 * The cloud drive screen: the account, the backups on the drive (restore, delete) and the
 * upload of a new backup. [onClose] opens the backup settings, [onBack] writes to the developer
 * and [onOptionSelected] opens a link.
 */
@Composable
fun CloudSyncScreen(
    importViewModel: ImportCloudViewModel,
    exportViewModel: TorraTraViewModel,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onOptionSelected: (String) -> Unit,
    rootModifier: Modifier
) {
    val context = LocalContext.current
    // This scope lasts as long as the screen is composed, so coroutines started in it outlive any
    // single LaunchedEffect whose key changes.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the effects and the scaffold's snackbar host share one host across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // Collection pauses while the lifecycle is below STARTED; reading .value during composition
    // makes the screen recompose on each new state.
    val importState = importViewModel.uiState.collectAsStateWithLifecycle()
    val exportState = exportViewModel.uiState.collectAsStateWithLifecycle()

    // These values are saveable, so they survive recreation of the activity.
    val showOptionsSheet = rememberSaveable { mutableStateOf(false) }
    // The text shown under any progress detail; it is read from resources only when the value is
    // first created.
    val loadingMessage = rememberSaveable { mutableStateOf(context.getString(R.string.backup_keep_app_open)) }
    // How many times an unauthorized error may send the user through sign-in again.
    val authRequestState = rememberSaveable { mutableIntStateOf(1) }
    // Carries the launcher's result into the effect below, which can call launchDriveIntent with
    // the current scope.
    val pendingConnect = rememberSaveable { mutableStateOf(false) }

    val driveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        // Access was granted: asked again, the authorization now hands back the token at once.
        if (result.resultCode == Activity.RESULT_OK) pendingConnect.value = true
    }

    LaunchedEffect(pendingConnect.value) {
        if (pendingConnect.value) {
            // Reset before the call so the flag can turn true again later. The key change cancels
            // this effect only at a later recomposition, but launchDriveIntent does not suspend
            // and launches in the screen's scope, so the sign-in still starts.
            pendingConnect.value = false
            launchDriveIntent(coroutineScope, context, driveLauncher, importViewModel)
        }
    }
    LaunchedEffect(exportState.value.success) {
        // A finished upload closes the options and lists the backups again, the new one first.
        if (exportState.value.success) {
            showOptionsSheet.value = false
            importViewModel.restartJob()
            // Shown in the screen's scope: the reset below changes this effect's key, which cancels it.
            coroutineScope.launch { snackbarHostState.showSnackbar(context.getString(R.string.drive_backup_uploaded)) }
            // Without this reset, a second successful upload would leave the key at true and the
            // effect would not run again.
            exportViewModel._uiState.update { it.copy(success = false) }
        }
    }
    LaunchedEffect(importState.value.driveError) {
        // Runs again on every change of driveError, including a change back to null. The handler
        // gets this effect's scope, which is cancelled at the next change.
        ImportCloudErrorHandler(importState, snackbarHostState, context, importViewModel, authRequestState, coroutineScope, driveLauncher)
            .invoke(this)
    }
    LaunchedEffect(exportState.value.genericError) {
        TorraTraStateUpdater(snackbarHostState, context, exportViewModel, exportState).invoke(this)
    }
    LaunchedEffect(importState.value.importComplete) {
        // showSnackbar suspends until the snackbar is dismissed; a new importComplete value
        // cancels the wait.
        if (importState.value.importComplete && importState.value.driveError == null) {
            snackbarHostState.showSnackbar(context.getString(R.string.drive_backup_restored))
        }
    }
    LaunchedEffect(importState.value.driveStatus) {
        // A sign-in that worked gives the next unauthorized error its retry again.
        if (importState.value.driveStatus is LoggedIn) authRequestState.intValue = 1
    }

    // The unnamed lambdas match by position: connect, disconnect, export, description edit, the
    // two check toggles, options sheet visibility, delete, restore, back, then snackbar dismissal.
    CloudSyncContent(
        importState.value,
        exportState.value,
        snackbarHostState,
        showOptionsSheet.value,
        { launchDriveIntent(coroutineScope, context, driveLauncher, importViewModel) },
        { importViewModel.viewModelScope.launch { importViewModel.driveRepository.signOut() } },
        { exportViewModel.startCloudExport() },
        // The description is cut at 250 characters, the length the sheet's counter shows.
        { text -> exportViewModel._uiState.update { it.copy(description = text.take(250)) } },
        { exportViewModel._uiState.update { it.copy(understandChecked = !it.understandChecked) } },
        { exportViewModel._uiState.update { it.copy(includePhotosChecked = !it.includePhotosChecked) } },
        { showOptionsSheet.value = it },
        { item -> deleteClicked(importViewModel, item as GoogleDriveFileModelUi) },
        { item -> restoreClicked(importViewModel, item as GoogleDriveFileModelUi) },
        onBack,
        { importViewModel.resetState() },
        onOptionSelected,
        rootModifier,
        onAdvanceModeChange = { on -> exportViewModel._uiState.update { it.copy(advanceMode = on) } },
        onOpenSettings = onClose,
    )

    // When both are active, the upload's icon, text, progress and cancel action win over the
    // restore's.
    if (exportState.value.loading || importState.value.showProgress) {
        val iconRes = if (exportState.value.loading) R.drawable.ic_cloud_upload else R.drawable.ic_cloud_sync
        val detail = if (exportState.value.loading) {
            exportState.value.loadingString
        } else {
            importState.value.downloadProcessText
        }
        // For example, a detail of "Uploading photos" gives that detail, a blank line, then the
        // saved message; a null or blank detail shows only the message.
        val text = if (detail != null && !detail.isBlank()) detail + "\n\n" + loadingMessage.value
            else loadingMessage.value
        // Typed as Number so either state's progress value can go through toFloat().
        val progress: Number = if (exportState.value.loading) exportState.value.loadingUploadProgress
            else importState.value.downloadProgress
        // Only the upload can be stopped: a restore half done would leave half the things.
        val onCancel = if (exportState.value.loading) ({ exportViewModel.cancelExport() }) else null
        ProgressDialog(iconRes, text, onCancel, progress.toFloat())
    }
}

/**
 * Holds no view model. It keeps only UI-local state (selected item, top-bar menu, info sheet) and
 * reports every other change through its callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CloudSyncContent(
    importUiState: ImportCloudUiState,
    exportUiState: TorraTraUiState,
    snackbarHostState: SnackbarHostState,
    showOptionsSheet: Boolean,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    onExport: () -> Unit,
    onExportOptionChange: (String) -> Unit,
    onSecondaryExportAction: () -> Unit,
    onTertiaryExportAction: () -> Unit,
    onShowOptionsSheetChange: (Boolean) -> Unit,
    onImportOptionChange: (Any) -> Unit,
    onImportSelection: (Any) -> Unit,
    onBack: () -> Unit,
    onSnackbarDismissed: () -> Unit,
    onOptionSelected: (String) -> Unit,
    rootModifier: Modifier,
    onAdvanceModeChange: (Boolean) -> Unit = {},
    onOpenSettings: () -> Unit = {},
) {
    // Both sheets open fully, without stopping half-way.
    val optionsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val infoSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A profile is built only when signed in with account info present; signed out, both profile
    // and quota stay null.
    val loggedIn = importUiState.driveStatus as? LoggedIn
    val info = loggedIn?.info
    val profile = if (loggedIn != null && info != null) {
        ProfileData(info.name, info.email, info.pictureUrl)
    } else {
        null
    }
    val quota = loggedIn?.quota

    // Plain remember, not saveable: these reset when the activity is recreated, unlike the options
    // sheet flag kept by the caller.
    val selectedItem = remember { mutableStateOf<Any?>(null) }
    // Fades the body to fully transparent over 500 ms when disconnected, and back to opaque
    // otherwise.
    val contentAlpha = animateFloatAsState(if (!importUiState.isDisconnected) 1.0f else 0.0f, tween(500), label = "")
    val topBarMenuExpanded = remember { mutableStateOf(false) }
    val showInfoSheet = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { CloudSyncTopBar(topBarMenuExpanded, onBack, onOpenSettings) },
        snackbarHost = { CloudSyncSnackbarHost(snackbarHostState, onSnackbarDismissed) },
        floatingActionButton = { SyncFloatingButton(importUiState, exportUiState, onShowOptionsSheetChange) },
        content = { padding ->
            CloudSyncBody(
                padding, rootModifier, importUiState, onImportSelection, onImportOptionChange, selectedItem,
                profile, quota, onDisconnect, onConnect, showInfoSheet, contentAlpha
            )
        }
    )

    if (showOptionsSheet) {
        // Visibility belongs to the caller, so dismissing only reports false and the sheet goes
        // away once the caller passes false back.
        ModalBottomSheet(onDismissRequest = { onShowOptionsSheetChange(false) }, sheetState = optionsSheetState) {
            ToggleRow(
                stringResource(R.string.drive_backup_advanced), exportUiState.advanceMode, onAdvanceModeChange,
                Modifier.padding(horizontal = 16.dp)
            )
            ScreenContent(
                exportUiState, onExportOptionChange, onSecondaryExportAction, onTertiaryExportAction, onExport,
                titleRes = R.string.drive_backup_title, buttonTextRes = R.string.drive_upload_backup
            )
        }
    }

    if (showInfoSheet.value) {
        ModalBottomSheet(onDismissRequest = { showInfoSheet.value = false }, sheetState = infoSheetState) {
            BackupInfoSheetContent(onOptionSelected)
        }
    }
}

/** A first tap on delete asks for confirmation; the second deletes the backup from the drive. */
private fun deleteClicked(model: ImportCloudViewModel, item: GoogleDriveFileModelUi) {
    // A second tap on the same item confirms. Tapping A stores A's id; tapping B first moves the
    // pending id to B, so A then needs two taps again.
    if (model.uiState.value.almostDeletedId == item.id) {
        model.uiState.update { it.copy(loading = true) }
        // Runs on the view model's dispatcher and scope, so the deletion continues if the screen
        // is closed.
        model.viewModelScope.launch(model.dispatcher) { deleteDriveFile(model, item.id) }
    } else {
        model.uiState.update { it.copy(almostDeletedId = item.id, almostRestoredId = null) }
    }
}

/** Downloads the backup and restores it; the screen shows the progress until it is done. */
private fun restoreClicked(model: ImportCloudViewModel, item: GoogleDriveFileModelUi) {
    // Marks this item as being restored, drops any pending delete confirmation and switches
    // enableImport off in one atomic update.
    model.uiState.update {
        it.copy(almostRestoredId = item.id, almostDeletedId = null, enableImport = false, isDownloadingBackup = true)
    }
    // Started in the view model's scope so the restore is not tied to the screen's lifetime.
    model.viewModelScope.launch { ImportStartContinuation(model, item.id) }
}

/**
 * Called both by the connect button and by the effect that follows a granted access request.
 */
fun launchDriveIntent(
    scope: CoroutineScope,
    context: Context,
    driveIntent: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    model: ImportCloudViewModel
) {
    // The token signs the repository in and the backups are listed; a refused sign-in is
    // reported like any other drive error.
    val onSignedIn: (String) -> Unit = { token ->
        if (token == "Error") {
            model.uiState.update { it.copy(driveError = ErrorGeneric) }
        } else {
            model.viewModelScope.launch { ImportFlowContinuation(model, token) }
        }
    }
    scope.launch {
        // Runs in the caller's scope; the result comes back only through onSignedIn.
        SignInLauncher(context, onSignedIn, driveIntent).signIn()
    }
}

/**
 * Valid element indexes are 0 to size - 1: with size 3, index 3 throws.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: " + index + ", size: " + size)
    }
}

/**
 * Positions run from 0 to size inclusive, so with size 3, index 3 passes (the slot after the last
 * element) and 4 throws.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: " + index + ", size: " + size)
    }
}

fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // Bounds are checked before order. With size 3, from 2 and to 5 gives
    // IndexOutOfBoundsException, while from 2 and to 1 passes this check and fails below. An empty
    // range with equal indexes passes both checks.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size)
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex)
    }
}

/**
 * Lazily creates the handler for the main looper, once per process.
 */
fun obtainMainHandler(): Handler? {
    // Fast path: once created, callers skip the lock.
    if (mainHandler != null) {
        return mainHandler
    }
    synchronized(handlerLock) {
        // Checked again under the lock because another thread may have created the handler between
        // the first check and taking the lock; without this, two handlers could be made.
        if (mainHandler == null) {
            // createAsync gives a handler whose messages are not held back by the looper's
            // synchronization barriers.
            mainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
        }
    }
    return mainHandler
}
