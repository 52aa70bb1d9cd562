/*
 * Builds a Compose form for editing an entry: a name field beside an image panel, a
 * storage-options toggle, and barcode and tag sections chosen by the state's visible fields. Child
 * composables send each user action upward as a LorriRixEvent. LorriRixScreen intercepts the
 * camera and gallery events to run permission checks and activity-result launchers, and passes
 * every other event to the view model. Launcher results go back to the view model, while the
 * saved-entry and close-request state values are forwarded to the actions callbacks. A small await
 * extension suspends a coroutine until a Task finishes.
 */
package app.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.tasks.Task
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.lorririx.LorriRixActions
import app.lorririx.LorriRixEvent
import app.lorririx.LorriRixField
import app.lorririx.LorriRixScanner
import app.lorririx.LorriRixUIEventParam
import app.lorririx.LorriRixUiState

@Composable
fun BarcodeField(
    state: LorriRixUiState,
    label: String,
    onBarcodeChange: (String) -> Unit,
    onEvent: (LorriRixEvent) -> Unit,
    modifier: Modifier
) {
    // True only when the flag is exactly false; the click event carries it, though LorriRixScreen
    // checks the camera permission itself instead of reading it.
    val cameraPermissionDenied = state.cameraPermissionEnabled == false

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows the label argument, which LorriRixForm fills with state.barcode, so typed text
        // reaches the screen only through onBarcodeChange and the next state.
        OutlinedTextField(
            value = label,
            onValueChange = onBarcodeChange,
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.barcode_label)) },
            leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            maxLines = 1
        )
        OutlinedIconButton(
            onClick = {
                onEvent(LorriRixEvent.OnScanBarcodeClick(cameraPermissionDenied))
            },
            modifier = Modifier.padding(start = 8.dp)
        ) {
            Icon(Icons.Default.Search, contentDescription = null)
        }
    }
}

@Composable
fun OnDismissDialog(
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // LorriRixScreen shows this after the camera permission is refused; both buttons end in
    // onDismiss so the caller can clear the flag that shows the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                // Let the user grant the permission from the app's system settings
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
                onDismiss()
            }) {
                Text(stringResource(R.string.positive_message))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.negative_message))
            }
        },
        title = {
            Text(stringResource(R.string.exit_title))
        },
        text = {
            Text(stringResource(R.string.exit_message))
        }
    )
}

@Composable
fun ToggleSection(
    expanded: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier,
    enabled: Boolean
) {
    // Dimmed to half opacity when disabled; clip comes before the click modifier so anything it
    // draws stays inside the medium shape.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.5f)
            .clip(MaterialTheme.shapes.medium)
            .clickableWithRipple(enabled, onClick = { onToggle() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Ignores the new checked value and just calls onToggle, so tapping the box or the row has
        // the same effect.
        Checkbox(
            checked = expanded,
            onCheckedChange = { onToggle() },
            enabled = enabled
        )
        Text(
            text = stringResource(R.string.show_storage_options),
            modifier = Modifier.padding(end = 8.dp),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun ContentColumn(
    state: LorriRixUiState,
    focusRequester: FocusRequester,
    onEvent: (LorriRixEvent) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Takes all width left after the image panel, which keeps its own size behind an 8 dp gap.
        NameField(
            state,
            focusRequester,
            onEvent,
            Modifier.weight(1f)
        )

        AnimatedPanels(state, onEvent, Modifier.padding(start = 8.dp))
    }
}

@Composable
fun NameField(
    state: LorriRixUiState,
    focusRequester: FocusRequester,
    onEvent: (LorriRixEvent) -> Unit,
    modifier: Modifier
) {
    // Each keystroke is wrapped in OnParamString and sent as OnNameChange, so the shown text
    // changes only after state.name is updated.
    OutlinedTextField(
        value = state.name,
        onValueChange = { newName: String ->
            onEvent(
                LorriRixEvent.OnNameChange(
                    LorriRixUIEventParam.OnParamString(
                        newName
                    )
                )
            )
        },
        modifier = modifier.focusRequester(focusRequester),
        label = { Text(stringResource(R.string.entry_name_label)) },
        placeholder = { Text(stringResource(R.string.entry_name_hint)) },
        leadingIcon = { Icon(Icons.Default.Create, contentDescription = null) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
        maxLines = 1
    )
}

@Composable
fun AnimatedPanels(
    state: LorriRixUiState,
    onEvent: (LorriRixEvent) -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Exactly one panel is visible, chosen by whether state.image is null; sharing the centred
        // Box lets the two overlap while one fades out and the other fades in.
        AnimatedVisibility(
            visible = state.image != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ThingImage(state, onEvent)
        }

        AnimatedVisibility(
            visible = state.image == null,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            ThingImagePlaceholder(state, modifier, onEvent)
        }
    }
}

@Composable
fun LorriRixScreen(
    tagSelectorViewModel: TagSelectorViewModel,
    viewModel: LorriRixViewModel,
    scanner: LorriRixScanner,
    modifier: Modifier,
    actions: LorriRixActions
) {
    val context = LocalContext.current
    // Remembered so the name field and the focus request at the end of this function use one
    // instance.
    val focusRequester = remember { FocusRequester() }
    // Saveable so an open permission dialog survives a configuration change.
    var showPermissionDialog by rememberSaveable { mutableStateOf(false) }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Built once from viewModel.cacheDirectory; the same URI is the camera's output target and the
    // value handed to onPictureTaken.
    val uri = remember { context.fileUri(viewModel.cacheDirectory) }

    // Keyed on savedThing so it reruns for each new value; a non-null value goes to
    // actions.onThingSaved and is then reported through onSaveHandled.
    LaunchedEffect(state.savedThing) {
        state.savedThing?.let {
            actions.onThingSaved(it)
            viewModel.onSaveHandled()
        }
    }
    LaunchedEffect(state.closeRequested) {
        // Compared with true so a false or unset flag does nothing.
        if (state.closeRequested == true) actions.onClose()
    }

    // TakePicture writes the photo into the given URI and returns only a success flag, so the view
    // model gets both the flag and the URI to read.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        viewModel.onPictureTaken(success, uri)
    }
    // Camera action that waits for the permission result
    var pendingField by remember { mutableStateOf<LorriRixField?>(null) }
    // pendingField records which camera action waits on the permission answer: BARCODE means scan,
    // null means take a photo. When granted the callback runs that action, otherwise it shows the
    // settings dialog, and in both cases it clears pendingField.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            if (pendingField == LorriRixField.BARCODE) scanner.startScan(viewModel)
            else takePictureLauncher.launch(uri)
        } else {
            showPermissionDialog = true
        }
        pendingField = null
    }
    // GetContent returns a nullable Uri, null when the user backs out of the picker, and it is
    // passed on unchanged.
    val pickImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { picked ->
        viewModel.onImagePicked(picked)
    }

    // Camera and gallery clicks are handled here because they need the launchers registered in
    // this composable; every other event goes to viewModel.onEvent.
    LorriRixForm(
        tagSelectorViewModel, state, focusRequester,
        { event ->
            when (event) {
                is LorriRixEvent.OnScanBarcodeClick, LorriRixEvent.OnTakePictureClick -> {
                    // Set before the permission check so the permission callback, which runs
                    // later, knows whether to scan or take a photo.
                    pendingField =
                        if (event is LorriRixEvent.OnScanBarcodeClick) LorriRixField.BARCODE else null
                    val granted = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                    // Without the permission, the request launcher takes over and its callback
                    // finishes the action; with it, the action runs at once and no dialog appears.
                    if (!granted) cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    else if (pendingField == LorriRixField.BARCODE) scanner.startScan(viewModel)
                    else takePictureLauncher.launch(uri)
                }
                // The MIME pattern lets any image type be chosen, for example image/png or
                // image/jpeg.
                LorriRixEvent.OnPickImageClick -> pickImageLauncher.launch("image/*")
                else -> viewModel.onEvent(event)
            }
        },
        modifier
    )

    if (showPermissionDialog) {
        // Dismissing resets the saveable flag, which removes the dialog on the next composition.
        OnDismissDialog(onDismiss = { showPermissionDialog = false })
    }

    LaunchedEffect(Unit) {
        // Effects run after the first composition is applied, so focusRequester is already
        // attached to the name field when focus is requested, and the Unit key makes this run
        // once.
        focusRequester.requestFocus()
    }
}

@Composable
fun LorriRixForm(
    tagSelectorViewModel: TagSelectorViewModel,
    state: LorriRixUiState,
    focusRequester: FocusRequester,
    onEvent: (LorriRixEvent) -> Unit,
    modifier: Modifier
) {
    // A plain Int converted at each use, so 8 gives 8 dp above the content row and around the
    // barcode and tag sections.
    val padding = 8

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ContentColumn(
            state,
            focusRequester,
            onEvent,
            Modifier.padding(top = padding.dp)
        )

        // Disabled while state.isLoading is true, so storage options can't be toggled during a
        // load.
        ToggleSection(
            expanded = state.showStorageOptions,
            onToggle = { onEvent(LorriRixEvent.OnToggleStorageOptions) },
            modifier = Modifier.padding(top = 4.dp),
            enabled = !state.isLoading
        )

        // Each optional section is composed only while its field is in state.visibleFields;
        // removing it drops that section from composition.
        if (LorriRixField.BARCODE in state.visibleFields) {
            BarcodeField(
                state,
                state.barcode,
                { newBarcode: String ->
                    onEvent(
                        LorriRixEvent.OnBarcodeChange(
                            LorriRixUIEventParam.OnParamString(
                                newBarcode
                            )
                        )
                    )
                },
                onEvent,
                Modifier.padding(vertical = padding.dp)
            )
        }

        if (LorriRixField.TAGS in state.visibleFields) {
            TagSelector(Modifier.padding(vertical = padding.dp), tagSelectorViewModel, false)
        }
    }
}

/**
 * Suspends until the Task finishes and returns its result, rethrowing its exception on failure and
 * turning cancellation into CancellationException.
 */
suspend fun <T> Task<T>.await(): T {
    // A task that has already finished is answered directly, without registering a listener.
    return if (isComplete) {
        val e = exception
        // The exception is checked before isCanceled and result, so result is read only from a
        // task that neither failed nor was cancelled.
        if (e == null) {
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
            else result
        } else {
            throw e
        }
    } else {
        // The Executor calls run directly, so the listener runs on whatever thread completes the
        // task; cancelling the coroutine does not cancel the task.
        suspendCancellableCoroutine { cont ->
            addOnCompleteListener(Executor { it.run() }) { task: Task<T> ->
                val e = task.exception
                if (e == null) {
                    @Suppress("UNCHECKED_CAST")
                    if (task.isCanceled) cont.cancel() else cont.resume(task.result)
                } else {
                    // The failure is rethrown at the caller's await call.
                    cont.resumeWithException(e)
                }
            }
        }
    }
}
