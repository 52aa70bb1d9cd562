package com.veldenex.homeorganizer.presentation.thinglist

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.messages.AddThingClosed
import app.messages.HideKeyboard
import app.messages.ListError
import app.messages.ListMessage
import app.messages.PersistentMessage
import app.thinglist.state.MenuOption
import app.thinglist.ui2.CustomizeFields
import app.thinglist.ui2.ListViewTypeOption
import app.thinglist.ui2.RemainingTagsTask
import app.thinglist.ui2.SettingsOption
import app.thinglist.ui2.SupportOption
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui3.CopyAction
import app.thinglist.ui3.DeleteAction
import app.thinglist.ui3.AddTagsAction
import app.thinglist.ui3.RemoveTagsAction
import app.thinglist.ui2.processSelection
import app.util.TagPickerDialog
import androidx.lifecycle.viewModelScope
import app.thinglist.ui3.EditAction
import app.thinglist.ui3.EmptyState
import app.thinglist.ui3.MoveAction
import app.thinglist.ui3.PlaceholderList
import app.thinglist.ui3.SelectAllAction
import app.thinglist.ui3.ThingActionItem
import app.thinglist.ui3.ThingListAddBarContent
import app.thinglist.ui3.ThingListContent
import app.thinglist.ui3.ThingListOptionHandler
import app.thinglist.ui3.ThingListSearchContent
import app.thinglist.ui3.ThingNavigationBar
import app.thinglist.ui3.ViewModeKind
import app.util.DismissableDialog
import app.util.OverflowMenu
import com.veldenex.homeorganizer.R
import kotlinx.coroutines.launch
import app.state.updateData
import app.thinglist.ui2.FilterState
import app.thinglist.ui2.MenuItem2
import app.thinglist.ui2.ThingListLambda
import app.thinglist.ui3.ThingListDataSyncEffect
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.SideEffect

/**
 * The list of things, the app's main screen: the search bar (or, while things are selected, the
 * selection bar with what can be done to them), the path of the open container, the things it
 * holds in the chosen view mode, the move bar, and the add bar.
 *
 * [onMenuAction] runs a list action of the fragment (ThingListMenuAction kinds: 4 pick the add
 * bar's photo, 5 confirm and delete the selection, 6 support, 7 fields, 8 export the list, 10 app
 * settings, 11 settings, 12 take the add bar's photo); [onThingPhotoAction] runs ThingListCallbacks
 * kind 1 (show or pick a thing's photo) or 2 (take one); [onAddEdit] runs its kind 0, which opens
 * the add/edit form for a type once the view model asks for it (ThingListDataSyncEffect).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ThingListScreen(
    viewModel: ThingListViewModel,
    onThingItemClick: (ThingItem) -> Unit,
    onAddThingItemClick: () -> Unit,
    showScanThing: () -> Unit,
    onMenuAction: (Int) -> Unit,
    onThingPhotoAction: (Int, ThingItem) -> Unit,
    onAddEdit: (Any?) -> Unit,
) {
    // Each flow is collected only while the lifecycle is at least started, so a fragment that is
    // not on screen does no work for these values.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val filteredInfo by viewModel.filteredInfoFlow.collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQueryFlow.collectAsStateWithLifecycle()
    val searchResults by viewModel.searchResultsFlow.collectAsStateWithLifecycle()
    val selectedThings by viewModel.selectedThingsFlow.collectAsStateWithLifecycle()
    // This is the id the list highlights, passed on to the list as highlightedThingId.
    val openContainerId by viewModel.highlightedThingIdFlow.collectAsStateWithLifecycle()
    val fields by viewModel.searchStateFlow.collectAsStateWithLifecycle()
    val tagFilters by viewModel.tagFilterFlow.collectAsStateWithLifecycle()
    // These flags use remember rather than rememberSaveable, so an open dialog or menu closes when
    // the activity is recreated.
    var showTagFilter by remember { mutableStateOf(false) }
    val data = uiState.data

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val listState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current
    var showViewModes by remember { mutableStateOf(false) }
    // These are kept as MutableState holders rather than delegated properties, because the menu
    // and the option handler receive the holders and open or close them themselves.
    val menuExpanded = remember { mutableStateOf(false) }
    val showTagsAdding = remember { mutableStateOf(false) }
    val showTagsRemoving = remember { mutableStateOf(false) }
    // The add bar writes its height into this holder.
    val addBarHeight = remember { mutableStateOf(0.dp) }

    // The camera needs its permission first; the action asked for runs once it is granted
    var afterCameraPermission by remember { mutableStateOf<(() -> Unit)?>(null) }
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        val action = afterCameraPermission
        afterCameraPermission = null
        if (granted) {
            action?.invoke()
        } else {
            // showSnackbar suspends until the snackbar goes away, so it needs a coroutine of its
            // own.
            scope.launch {
                val result = snackbarHostState.showSnackbar(
                    message = context.getString(R.string.camera_permission_denied),
                    actionLabel = context.getString(R.string.settings),
                )
                // Settings is offered because a refused permission can be granted there.
                if (result == SnackbarResult.ActionPerformed) onMenuAction(10)
            }
        }
    }
    // The permission is checked at every call, because it can be revoked while the screen stays
    // open.
    val withCamera: (() -> Unit) -> Unit = { action ->
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            // Only one action can wait; a second request made before the result comes back
            // replaces the first.
            afterCameraPermission = action
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // Each message is shown once and then leaves the state; snackbars queue one after another
    LaunchedEffect(uiState.userMessages, uiState.errorMessages) {
        // Every error is marked shown, even one that is not a ListError and so gets no snackbar,
        // so that none stays in the state.
        for (error in uiState.errorMessages) {
            // Each snackbar is launched in the screen's scope, not the effect's, so the loop does
            // not wait for it and the snackbar is not cut off when the effect restarts on the next
            // change of messages.
            if (error is ListError) scope.launch { snackbarHostState.showSnackbar(context.getString(error.textRes)) }
            viewModel.onErrorShown(error)
        }
        for (message in uiState.userMessages) {
            if (message == HideKeyboard || message == AddThingClosed) keyboardController?.hide()
            (message as? ListMessage)?.textRes?.let { text ->
                scope.launch { snackbarHostState.showSnackbar(context.getString(text)) }
            }
            // A PersistentMessage stays in the state, so it is handled again each time this effect
            // restarts.
            if (message !is PersistentMessage) viewModel.onMessageShown(message)
        }
    }

    // The add/edit form opens once the view model asks for it, for the thing edited or a new one
    val uiStateHolder = remember { mutableStateOf<Any?>(uiState) }
    // SideEffect runs after each composition that succeeds, so the holder always has the latest
    // state. The long-running effect below reads it through the holder and never has to restart.
    SideEffect { uiStateHolder.value = uiState }
    // This effect is keyed on the view model only, so it lives as long as the screen and that view
    // model do.
    LaunchedEffect(viewModel) { ThingListDataSyncEffect(uiStateHolder, viewModel, onAddEdit) }

    // A null showKeyboard means nothing is asked. It returns before onKeyboardShown, so only a
    // real show or hide request is cleared.
    LaunchedEffect(data.showKeyboard) {
        when (data.showKeyboard) {
            true -> keyboardController?.show()
            false -> keyboardController?.hide()
            null -> return@LaunchedEffect
        }
        viewModel.onKeyboardShown()
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            Column(modifier = Modifier.fillMaxSize()) {
                if (uiState.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                // While things are selected, the selection bar takes the search bar's place.
                if (data.itemsSelectedMode) {
                    SelectionBar(
                        count = selectedThings.size,
                        actions = selectionActions(selectedThings.size, filteredInfo.filteredThings.size, fields.tagsEnabled),
                        onClose = { viewModel.clearSelection() },
                        onAction = ThingListOptionHandler(
                            viewModel,
                            keyboardController,
                            { onMenuAction(5) },
                            showTagsAdding,
                            showTagsRemoving,
                        ),
                    )
                } else {
                    ThingListSearchContent(
                        query = searchQuery,
                        items = searchResults,
                        horizontalPadding = if (data.isSearchbarActive) 0.dp else 12.dp,
                        topPadding = 16.dp,
                        active = data.isSearchbarActive,
                        onSearchbarActiveChanged = { viewModel.onSearchbarActiveChange(it) },
                        onQueryChanged = { viewModel.onSearchQueryChange(it) },
                        onItemClick = { viewModel.restartLoading(it.id, it.parentId, it.isStorage) },
                        onProfileClick = { onMenuAction(11) },
                        modifier = Modifier.fillMaxWidth(),
                        profilePictureUrl = data.profileImageUrl,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (fields.tagsEnabled) {
                                IconButton(onClick = { showTagFilter = true }) {
                                    Icon(painterResource(R.drawable.ic_tag), contentDescription = stringResource(R.string.tags_title))
                                }
                            }
                            IconButton(onClick = { withCamera(showScanThing) }) {
                                Icon(painterResource(R.drawable.ic_barcode), contentDescription = stringResource(R.string.thinglist_scan))
                            }
                            // The arguments are positional: view modes, settings (11), fields (7),
                            // support (6), export (8). Swapping two of these lambdas still
                            // compiles but wires the wrong entries.
                            ThingListOverflowMenu(
                                data,
                                menuExpanded,
                                { showViewModes = true },
                                { onMenuAction(11) },
                                { onMenuAction(7) },
                                { onMenuAction(6) },
                                { onMenuAction(8) },
                            )
                        }
                    }
                }
                // The path is hidden while the search bar is active.
                if (data.showPathList && !data.isSearchbarActive) {
                    ThingNavigationBar(
                        items = data.pathList.map { ThingItem(it.id, it.name) },
                        onHomeClicked = { viewModel.openContainer(null) },
                        onItemSelected = { viewModel.openContainer(it.id) },
                    )
                }
                if (data.showMoveView) {
                    MoveBar(onMove = { viewModel.moveHere() }, onCancel = { viewModel.cancelMove() })
                }
                // The placeholder shows only while loading with nothing to show yet. An empty list
                // after loading gets the empty state.
                if (filteredInfo.filteredThings.isEmpty() && uiState.loading) {
                    PlaceholderList()
                } else if (filteredInfo.filteredThings.isEmpty()) {
                    EmptyState()
                } else {
                    ThingListContent(
                        bottomPadding = 176.dp,
                        modifier = Modifier.fillMaxSize(),
                        viewMode = data.viewMode,
                        state = listState,
                        highlightedThingId = openContainerId,
                        things = filteredInfo.filteredThings,
                        onItemClick = onThingItemClick,
                        // A long press selects; while things are selected it adds or removes one
                        onItemLongClick = { viewModel.selectThing(it.id) },
                        // Tapping a picture shows it, or takes one for a thing without
                        onImageClick = { thing ->
                            if (thing.hasPhotoPath) onThingPhotoAction(1, thing)
                            else withCamera { onThingPhotoAction(2, thing) }
                        },
                        onImageLongClick = { onThingPhotoAction(1, it) },
                        explanation = null,
                        // A phone's list: the grid's cards show their selection circles only on a tablet
                        isTablet = false,
                        selectable = data.itemsSelectedMode,
                    )
                }
            }
            // The add bar comes after the Column in the Box, so it is drawn over the list.
            ThingListAddBarContent(
                uiState,
                FilterState(includeBarcode = fields.searchEnabled),
                { text: String -> viewModel.onThingToAddTextChange(text) },
                { code: String -> viewModel.onQrCodeAddChange(code) },
                { show: Boolean -> viewModel.onShowAddThing(show) },
                {
                    // The view model is told the scan is for the add bar before the permission is
                    // checked, so this happens even if the permission is then refused.
                    viewModel.onScanQrCodeForAdd()
                    withCamera(showScanThing)
                },
                { withCamera { onMenuAction(12) } },
                { onMenuAction(4) },
                { viewModel.onShowAddThing(false) },
                { uri: Uri? -> viewModel.setTempPhotoUri(uri) },
                addBarHeight,
                scope,
                listState,
                filteredInfo,
                onAddThingItemClick,
                ThingListLambda(viewModel, 9),
                { viewModel.uiState.updateData(null) { it.copy(advanceAddEditThing = !it.advanceAddEditThing) } },
            ).invoke(currentComposer, 0)
        }
    }

    // Choosing a mode both sets it and closes the dialog. Dismissing only closes it.
    if (showViewModes) {
        DismissableDialog(
            kind = ViewModeKind.of(data.viewMode),
            onKindSelected = { kind ->
                viewModel.setViewMode(kind)
                showViewModes = false
            },
            onDismiss = { showViewModes = false },
        )
    }

    // The tag filter: the list shows the things that carry one of the tags picked
    if (showTagFilter) {
        TagPickerDialog(
            onDismissRequest = { showTagFilter = false },
            onConfirm = { viewModel.onTagFilterConfirmed(it) },
            initialSelection = tagFilters.map { it.id }.toSet(),
            multiSelect = true,
        )
    }
    // The selection's tag actions: the tags picked are added to every selected thing, or the tags
    // the selected things carry are offered and those unpicked are taken off them
    if (showTagsAdding.value) {
        // The update is launched in viewModelScope, not the screen's scope, so it is not cancelled
        // when the dialog or the screen leaves composition.
        TagPickerDialog(
            title = stringResource(R.string.add_tags_title),
            onDismissRequest = { showTagsAdding.value = false },
            onConfirm = { picked -> viewModel.viewModelScope.launch(viewModel.scope) { processSelection(viewModel, picked) } },
            multiSelect = true,
        )
    }
    if (showTagsRemoving.value) {
        // This is the union of the selected things' tag ids without duplicates: tags {1, 2} and
        // {2, 3} give {1, 2, 3}. All of them start picked.
        val carried = selectedThings.flatMap { thing -> thing.tags.map { it.id } }.toSet()
        TagPickerDialog(
            title = stringResource(R.string.options_remove_tags),
            onDismissRequest = { showTagsRemoving.value = false },
            // Each thing keeps those of its tags that are left picked
            onConfirm = { left -> viewModel.viewModelScope.launch(viewModel.scope, block = RemainingTagsTask(viewModel, left)) },
            initialSelection = carried,
            multiSelect = true,
        )
    }
}

/**
 * What can be done to [count] selected things out of [shown]: edit and copy one, select all while
 * some are left out, move and delete any, and add or remove tags while [tags] are on.
 */
private fun selectionActions(count: Int, shown: Int, tags: Boolean): List<ThingActionItem> = buildList {
    // The order of these lines is the order of the icons. For 1 of 5 things with tags on: edit,
    // select all, copy, move, delete, add tags, remove tags. For 3 of 3 without tags: move,
    // delete. With none selected, only select all can appear, and only while something is shown.
    if (count == 1) add(EditAction.INSTANCE)
    if (count < shown) add(SelectAllAction.INSTANCE)
    if (count == 1) add(CopyAction.INSTANCE)
    if (count > 0) add(MoveAction.INSTANCE)
    if (count > 0) add(DeleteAction.INSTANCE)
    if (count > 0 && tags) {
        add(AddTagsAction.INSTANCE)
        add(RemoveTagsAction.INSTANCE)
    }
}

/** The bar shown instead of the search bar while things are selected. */
@Composable
private fun SelectionBar(
    count: Int,
    actions: List<ThingActionItem>,
    onClose: () -> Unit,
    onAction: (ThingActionItem) -> Unit,
) {
    // A secondary-container colour sets the bar apart from the search bar it replaces.
    Surface(color = MaterialTheme.colorScheme.secondaryContainer) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.button_clear_selection))
            }
            // The count is the number of selected things, not the number of actions.
            Text(text = count.toString(), style = MaterialTheme.typography.titleLarge)
            // The spacer pushes the actions to the end of the bar, after the close button and
            // count.
            Spacer(modifier = Modifier.weight(1f))
            // On a narrow screen the actions scroll, so that each can be reached
            Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                for (action in actions) {
                    IconButton(onClick = { onAction(action) }) {
                        Icon(painterResource(action.iconRes), contentDescription = stringResource(action.labelRes))
                    }
                }
            }
        }
    }
}

/** The bar that waits for the container the things being moved go into. */
@Composable
internal fun MoveBar(onMove: () -> Unit, onCancel: () -> Unit) {
    // This bar shows only while a move waits for its target. Cancel and move both go back to the
    // view model.
    Surface(color = MaterialTheme.colorScheme.tertiaryContainer) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The hint takes the width left over, so the two buttons keep their full size.
            Text(
                text = stringResource(R.string.move_hint),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = onMove) { Text(stringResource(R.string.move)) }
        }
    }
}

/**
 * The list's overflow menu: the view mode (unless a tag filter decides the list), the fields with
 * their "new" badge, settings and support, in the order ThingListOptionHandler hands the taps on,
 * and the list's export ([onExport]). [expanded] holds whether it is open.
 */
@Composable
internal fun ThingListOverflowMenu(
    data: ThingListData,
    expanded: MutableState<Boolean>,
    onViewMode: (MenuOption) -> Unit,
    onSettings: () -> Unit,
    onFields: () -> Unit,
    onSupport: () -> Unit,
    onExport: (() -> Unit)? = null,
) {
    val handler = ThingListOptionHandler(onViewMode, onSettings, onFields, onSupport, expanded)
    Box {
        IconButton(onClick = { expanded.value = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.thinglist_more))
        }
        OverflowMenu(
            enabled = expanded.value,
            // The view mode can't change while a tag filter decides the list
            options = listOfNotNull(
                ListViewTypeOption.INSTANCE.takeIf { data.viewMode !is TagsViewMode },
                CustomizeFields(data.showNewFieldsBadge),
                SettingsOption.INSTANCE,
                SupportOption.INSTANCE,
                onExport?.let { ExportListOption },
            ),
            selectedIndex = -1,
            onOptionClicked = { if (it == ExportListOption) onExport?.invoke() else handler(it) },
            onDismissMenu = { expanded.value = false },
        )
    }
}

/** The list menu's entry that exports the list to a file (ThingListMenuAction kind 8). */
private object ExportListOption : MenuItem2(R.string.pref_export_text_file_title, R.drawable.ic_description)
