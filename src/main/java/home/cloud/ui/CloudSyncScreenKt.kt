package home.cloud.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.d0_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.domain.LoggedIn
import bottomsheet.AppBottomSheet
import callbacks.ForwardingCallback
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel
import contextstate.ContextStateInit
import dialogs.ProgressDialog
import drive.signInToDrive
import driveauth.DriveAuthResultHandler
import exportstate.BackupInfoSheetContent
import app.torratra.TorraTraUiState
import exportstate.SheetDismissAction
import handlers.HandlerFactory
import importexport.CloudSyncBody
import importexport.ConnectDriveAction
import importexport.ExportOptionsSheetContent
import importexport.ExportViewModelAction
import importexport.ImportCloudUiState
import importexport.ImportViewModelAction
import importexport.ImportViewModelCallback
import importexport.SheetStateCallback
import importexport.connectWhenPending
import importexport.exitWhenRequested
import importexport.handleAuthStateChange
import importexport.handleExportFinished
import importexport.handleImportEvent
import importexport.showExportMessage
import importexport.showImportMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.ProfileData
import syncstate.CloudSyncSnackbarHost
import syncstate.CloudSyncTopBar
import syncstate.SaveableInits
import syncwidgets.DialogDismissAction
import syncwidgets.StateResetAction
import syncwidgets.SyncFloatingButton

@Volatile
var mainHandler: Handler? = null

private val handlerLock = Any()

@Suppress("UNCHECKED_CAST")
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
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val importState = importViewModel.uiState.collectAsStateWithLifecycle()
    val exportState = exportViewModel.uiState.collectAsStateWithLifecycle()

    // These values are saveable, so they survive recreation of the activity; the casts rely on
    // what each SaveableInits kind creates.
    val showOptionsSheet = rememberSaveable(init = SaveableInits(10)) as MutableState<Boolean>
    val loadingMessage = rememberSaveable(init = ContextStateInit(11, context)) as MutableState<String>
    val authRequestState = rememberSaveable(init = SaveableInits(11))
    val pendingConnect = rememberSaveable(init = SaveableInits(12)) as MutableState<Boolean>

    // The result handler shares pendingConnect with the connect effect below, so a returned auth
    // result can trigger another connect attempt.
    val driveLauncher = rememberLauncherForActivityResult(
        d0_2(6),
        DriveAuthResultHandler(coroutineScope, pendingConnect, snackbarHostState, context, 1)
    )

    // Each effect restarts only when its key changes, so every event is handled once per new
    // value.
    LaunchedEffect(importState.value.exitRequested) {
        exitWhenRequested(onClose, importState)
    }
    LaunchedEffect(pendingConnect.value) {
        connectWhenPending(pendingConnect, coroutineScope, context, driveLauncher, importViewModel)
    }
    LaunchedEffect(exportState.value.finishedEvent) {
        handleExportFinished(exportViewModel, importViewModel, exportState, showOptionsSheet)
    }
    LaunchedEffect(importState.value.authEvent) {
        handleImportEvent(importState, snackbarHostState, context, importViewModel, authRequestState, coroutineScope, driveLauncher)
    }
    // Both the message and its arguments are keys, so the same message with new arguments is shown
    // again.
    LaunchedEffect(importState.value.message, importState.value.messageArgs) {
        showImportMessage(snackbarHostState, importViewModel, importState)
    }
    LaunchedEffect(exportState.value.messageEvent) {
        showExportMessage(snackbarHostState, context, exportViewModel, exportState)
    }
    LaunchedEffect(importState.value.authState) {
        handleAuthStateChange(importState, authRequestState)
    }

    CloudSyncContent(
        importState.value,
        exportState.value,
        snackbarHostState,
        showOptionsSheet.value,
        ConnectDriveAction(coroutineScope, context, driveLauncher, importViewModel),
        ImportViewModelAction(importViewModel, 0),
        ExportViewModelAction(exportViewModel, 0),
        ForwardingCallback(15, exportViewModel),
        ExportViewModelAction(exportViewModel, 1),
        ExportViewModelAction(exportViewModel, 2),
        SheetStateCallback(showOptionsSheet, 2),
        ImportViewModelCallback(importViewModel, 1),
        ImportViewModelCallback(importViewModel, 2),
        onBack,
        ImportViewModelAction(importViewModel, 1),
        ForwardingCallback(16, onOptionSelected),
        rootModifier
    )

    // One progress dialog serves both flows, and when both are loading the export text and
    // progress win.
    if (exportState.value.loading || importState.value.loading) {
        // A failed export takes the first icon. The second icon is used when the export was
        // interrupted, or when the import was interrupted without completing.
        val iconRes = if (exportState.value.failed) 2131165374
            else if (exportState.value.interrupted || !importState.value.completed && importState.value.interrupted) 2131165379
            else 2131165373
        val detail = if (exportState.value.loading) {
            exportState.value.progressText
        } else {
            importState.value.progressText
        }
        // A blank detail is dropped, so only the saved loading message is shown.
        val text = if (detail != null && !detail.isBlank()) detail + "\n\n" + loadingMessage.value
            else loadingMessage.value
        val progress: Number = if (exportState.value.loading) exportState.value.progress
            else importState.value.progress
        ProgressDialog(iconRes, text, DialogDismissAction(exportViewModel, importViewModel, exportState, 1), null, progress.toFloat())
    }
}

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
    onExportOptionChange: (Boolean) -> Unit,
    onSecondaryExportAction: () -> Unit,
    onTertiaryExportAction: () -> Unit,
    onShowOptionsSheetChange: (Boolean) -> Unit,
    onImportOptionChange: (Boolean) -> Unit,
    onImportSelection: (Boolean) -> Unit,
    onBack: () -> Unit,
    onSnackbarDismissed: () -> Unit,
    onOptionSelected: (String) -> Unit,
    rootModifier: Modifier
) {
    val sheetGuard = rememberSaveable(init = SaveableInits(13))
    // Both sheets get the same saveable guard, which is handed to their state-change callbacks.
    val optionsSheetState = rememberModalBottomSheetState(true, SheetStateCallback(sheetGuard, 0))
    val infoSheetState = rememberModalBottomSheetState(true, SheetStateCallback(sheetGuard, 1))

    val loggedIn = importUiState.authState as? LoggedIn
    val info = loggedIn?.info
    // A profile is shown only when logged in with account info; otherwise null.
    val profile = if (loggedIn != null && info != null) {
        ProfileData(info.displayName, info.email, info.photoUrl)
    } else {
        null
    }
    val quota = (importUiState.authState as? LoggedIn)?.quota

    val selectedItem = remember { mutableStateOf<Any?>(null) }
    // Content fades over 500 ms when hidden rather than leaving the composition.
    val contentAlpha = animateFloatAsState(if (!importUiState.contentHidden) 1.0f else 0.0f, tween(500), label = "")
    val topBarMenuExpanded = remember { mutableStateOf(false) }
    val showInfoSheet = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { CloudSyncTopBar(topBarMenuExpanded, onBack) },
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
        AppBottomSheet(optionsSheetState, SheetDismissAction(2, onShowOptionsSheetChange), null, false) {
            ExportOptionsSheetContent(
                exportUiState, onExportOptionChange, onSecondaryExportAction, onTertiaryExportAction, onExport,
                onShowOptionsSheetChange
            )
        }
    }

    if (showInfoSheet.value) {
        AppBottomSheet(infoSheetState, StateResetAction(showInfoSheet, 4), null, false) {
            BackupInfoSheetContent(onOptionSelected)
        }
    }
}

fun launchDriveSignIn(
    scope: CoroutineScope,
    context: Context,
    driveIntent: ManagedActivityResultLauncher<Intent, ActivityResult>,
    model: ImportCloudViewModel
) {
    val onSignedIn = ImportViewModelCallback(model, 0)
    // Sign-in runs in the composition's scope, so it is cancelled if the screen leaves the
    // composition.
    scope.launch {
        signInToDrive(context, onSignedIn, driveIntent)
    }
}

fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: " + index + ", size: " + size)
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    // A position may equal size, one past the last element, unlike checkElementIndex.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: " + index + ", size: " + size)
    }
}

fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // The range may be empty (from equals to) and to may equal size; a bad bound throws
    // IndexOutOfBounds before from > to is reported as IllegalArgument.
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
    // Double-checked locking: the volatile read lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each creating a handler.
    if (mainHandler != null) {
        return mainHandler
    }
    synchronized(handlerLock) {
        if (mainHandler == null) {
            mainHandler = HandlerFactory.create(Looper.getMainLooper())
        }
    }
    return mainHandler
}
