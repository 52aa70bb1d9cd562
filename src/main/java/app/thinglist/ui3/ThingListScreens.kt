/*
 * Builds the thing-list screen in Compose. thingListScreen collects the view model's flows and
 * keeps its own dialog and permission flags, then hands everything to showThingListContent, which
 * lays out a Scaffold with a floating action button, the search bar section and the list. User
 * actions travel back up as lambdas that either call the view model or flip a local flag that
 * shows a dialog. Actions that need the camera check the CAMERA permission first. If it is
 * missing, they record which action is waiting so the permission callback can carry it on.
 * One-shot view model flows are collected in LaunchedEffects that start when the screen enters
 * composition.
 */
package app.thinglist.ui3

import android.Manifest
import android.content.pm.PackageManager
import android.view.Window
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.core.presentation.UiState
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo
import app.model.Tag
import app.model.Thing
import app.thinglist.ThingListFilter
import app.thinglist.ui3.ViewModeNames as ViewMode
import app.util.ObserveAsEvents
import app.util.TagPickerDialog
import app.util.ViewModeDialog
import app.util.findActivity
import app.support2.StringResources
import kotlinx.coroutines.launch

/**
 * Shows a confirm dialog for deleting one thing. OK calls deleteThing with pendingId and then
 * onDismiss, so the caller can clear its own dialog state. Cancel and an outside tap only call
 * onDismiss, so nothing is deleted.
 */
@Composable
fun showSelectionDialog(
    viewModel: ThingListViewModel,
    pendingId: Long?,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    viewModel.deleteThing(pendingId)
                    onDismiss()
                },
            ) {
                Text(text = StringResources.get(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = StringResources.get(android.R.string.cancel))
            }
        },
        title = { Text(text = StringResources.get(R.string.delete_thing_title)) },
        text = { Text(text = StringResources.get(R.string.delete_thing_message)) },
    )
}

/**
 * Draws a close button followed by a horizontally scrolling row of chips. The row's height comes
 * from rowHeight with smallGap of vertical padding inside it, and mediumSpacing of end padding
 * keeps the last chip away from the edge when scrolled fully.
 */
@Composable
fun showListContent(
    onClick: () -> Unit,
    list: List<Long>,
    onThingClick: (Long) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 4.dp),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        LazyRow(
            modifier = Modifier
                .height(rowHeight)
                .padding(vertical = smallGap),
            contentPadding = PaddingValues(end = mediumSpacing),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One chip per id, in list order, labelled with the id's decimal text (id 42 shows
            // "42"). There is no key, so chips are tracked by position and a repeated id gives a
            // repeated chip. Tapping a chip passes its own id to onThingClick.
            items(list) { id ->
                AssistChip(
                    onClick = { onThingClick(id) },
                    label = { Text(text = id.toString()) },
                )
            }
        }
    }
}

@Composable
fun showItemCountLabel(
    count: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then full width and a fixed 36dp height, with the
    // text centred in that box.
    Box(
        modifier = modifier.fillMaxWidth().height(36.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Joins the localized "showing" string, a space and the count, e.g. count 7 gives
        // "<showing text> 7".
        Text(
            text = StringResources.get(R.string.showing) + " " + count,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * Stateless layout for the list screen: every value and callback comes from the caller. The outer
 * Box measures the available height for the FAB, and the Scaffold stacks the search bar above the
 * list content.
 */
@Composable
fun showThingListContent(
    state: UiState<ThingListData>,
    list: List<Tag>,
    selected: List<Thing>,
    error: String,
    filterState: ThingListFilter,
    snackbarHostState: SnackbarHostState,
    searchSuggestions: List<String>,
    filteredInfo: ThingsFilteredInfo,
    listState: LazyListState,
    quickFilters: List<String>,
    itemsSelectedMode: Boolean,
    onClearSearch: () -> Unit,
    onThingLongClick: (Long) -> Unit,
    onSelectAll: () -> Unit,
    onClearSelection: () -> Unit,
    onDeleteSelected: () -> Unit,
    onTakePhoto: (Long) -> Unit,
    onThingClick: (Long) -> Unit,
    onFilterSelected: (ThingListFilter) -> Unit,
    onSearchTextChange: (String) -> Unit,
    onAddThing: () -> Unit,
    onSearch: (String) -> Unit,
    onThingSelectionToggle: (Long) -> Unit,
    onSortOrderChange: (Int) -> Unit,
    onGroupingChange: (Boolean) -> Unit,
    onResetFilters: () -> Unit,
    onScanClick: () -> Unit,
    onNavigateToLocations: () -> Unit,
    onCollapseAll: () -> Unit,
    onExpandAll: () -> Unit,
    onMenuAction: (Int) -> Unit,
    onSearchbarActiveChange: (Boolean) -> Unit,
    onNavigateToLabels: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onViewModeDialogVisibleChange: (Boolean) -> Unit,
    onNavigateToStatistics: () -> Unit,
    onScanCode: (Long) -> Unit,
    onShowTagFilter: () -> Unit,
    onQuickFilterClick: (String) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Height of the whole screen area in dp. It is 0.dp until the first layout pass reports a
    // size, so the FAB receives 0.dp on the first frame.
    var contentHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Scope tied to this composable, used to run the animated scroll-to-top that the FAB asks for.
    // Its coroutines are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The tree view leaves room for the selection toolbar while items are selected
    val treeTopPadding by animateDpAsState(
        targetValue = if (state.data.viewMode == ViewMode.Tree && state.data.itemsSelectedMode) 60.dp else 0.dp,
        label = "treeTopPadding",
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { size -> contentHeight = with(density) { size.height.toDp() } },
    ) {
        // The FAB arguments are positional, so their order must match ThingListFab's parameter
        // order. Several of them share the type () -> Unit, so a mismatch would still compile. The
        // scroll lambda animates to item 0 inside scope.
        Scaffold(
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
            floatingActionButton = {
                ThingListFab(
                    state,
                    filterState,
                    onSortOrderChange,
                    onGroupingChange,
                    onFilterSelected,
                    onResetFilters,
                    onScanClick,
                    onNavigateToLocations,
                    onExpandAll,
                    onScanCode,
                    contentHeight,
                    { scope.launch { listState.animateScrollToItem(0) } },
                    filteredInfo,
                    onCollapseAll,
                )
            },
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // The value passed as error feeds both searchText and showFilterDialog, and the
                // latter is true whenever that text has a non-whitespace character.
                searchBarSection(
                    state = state,
                    searchText = error,
                    filterState = filterState,
                    searchSuggestions = searchSuggestions,
                    modifier = Modifier.fillMaxWidth(),
                    onSearchTextChange = onSearchTextChange,
                    onAddThing = onAddThing,
                    onSearch = onSearch,
                    onSearchbarActiveChange = onSearchbarActiveChange,
                    onNavigateToLabels = onNavigateToLabels,
                    onProfileClick = onNavigateToProfile,
                    onViewModeDialogVisibleChange = onViewModeDialogVisibleChange,
                    onNavigateToStatistics = onNavigateToStatistics,
                    onScanCode = onScanCode,
                    showFilterDialog = error.isNotBlank(),
                    onShowTagFilter = onShowTagFilter,
                )
                // Also positional. treeTopPadding is passed as the animated value, so the list
                // shifts smoothly while the selection toolbar appears or disappears in tree mode.
                ThingListContent(
                    filteredInfo,
                    listState,
                    itemsSelectedMode,
                    onThingLongClick,
                    onThingSelectionToggle,
                    onTakePhoto,
                    onThingClick,
                    onLoadMore,
                    list,
                    onQuickFilterClick,
                    onClearSearch,
                    onSelectAll,
                    onClearSelection,
                    onDeleteSelected,
                    treeTopPadding,
                    quickFilters,
                    selected,
                    onMenuAction,
                )
            }
        }
    }
}

/**
 * Stateful entry point for the screen. It reads the view model's StateFlows and keeps local flags
 * for dialogs and pending camera actions. It then routes every callback either to a navigation
 * lambda, to a view model method, or to a local flag that one of the dialogs at the end reads.
 */
@Composable
fun thingListScreen(
    viewModel: ThingListViewModel,
    onNavigateToCamera: (Long) -> Unit,
    onThingClick: (Long) -> Unit,
    onAddThing: () -> Unit,
    onNavigateToScanner: () -> Unit,
    onNavigateToLocations: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToLabels: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onNavigateToStatistics: () -> Unit,
    onNavigateToBarcodeScanner: () -> Unit,
    onOpenAppSettings: () -> Unit,
    onOpenSharedThing: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Each collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
    // it triggers recomposition when its flow emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val searchText by viewModel.searchText.collectAsStateWithLifecycle()
    val filterState by viewModel.filterState.collectAsStateWithLifecycle()
    val thingsFilteredInfo by viewModel.thingsFilteredInfo.collectAsStateWithLifecycle()
    val searchSuggestions by viewModel.searchSuggestions.collectAsStateWithLifecycle()
    val tagFilters by viewModel.tagFilters.collectAsStateWithLifecycle()
    val things by viewModel.things.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Local copy of the last scrolled value reported, so the view model is told only when it flips
    // and not on every index change.
    var isListScrolled by remember { mutableStateOf(false) }
    val quickFilters by viewModel.quickFilters.collectAsStateWithLifecycle()
    // These two flags tell the permission callback which camera action was waiting. Both are
    // cleared after every result.
    var pendingPhotoThingId by remember { mutableStateOf<Long?>(null) }
    var pendingScan by remember { mutableStateOf(false) }
    var showTagFilterDialog by remember { mutableStateOf(false) }
    var showAddTagsDialog by remember { mutableStateOf(false) }
    var showEditTagsDialog by remember { mutableStateOf(false) }
    // Pair of (dialog visible, id to delete). Both parts change together in a single state write.
    var deleteDialogState by remember { mutableStateOf(Pair<Boolean, Long?>(false, null)) }
    var showViewModeDialog by remember { mutableStateOf(false) }

    // Camera permission request; continues with the action that asked for it
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            // The branch order decides which action continues: a pending scan wins over a pending
            // photo. If neither flag is set, as on the onScanCode path, the callback goes to the
            // barcode scanner.
            val thingId = pendingPhotoThingId
            when {
                pendingScan -> onNavigateToScanner()
                thingId != null -> onNavigateToCamera(thingId)
                else -> onNavigateToBarcodeScanner()
            }
        } else {
            // On denial, a snackbar offers the settings action. showSnackbar suspends until the
            // snackbar is dismissed or its action is pressed, and only ActionPerformed opens the
            // app settings.
            scope.launch {
                val result = snackbarHostState.showSnackbar(
                    message = ctx.getString(R.string.camera_permission_denied),
                    actionLabel = ctx.getString(R.string.settings),
                )
                if (result == SnackbarResult.ActionPerformed) {
                    onOpenAppSettings()
                }
            }
        }
        // Reset right after either outcome so a later request starts with no stale target. These
        // lines run before the launched snackbar coroutine finishes.
        pendingScan = false
        pendingPhotoThingId = null
    }

    // Re-runs whenever showKeyboard changes. The == true test also works if the value is nullable.
    // After showing the keyboard it reports back through onKeyboardShown.
    LaunchedEffect(uiState.data.showKeyboard) {
        if (uiState.data.showKeyboard == true) {
            keyboardController?.show()
            viewModel.onKeyboardShown()
        }
    }

    // A constant key starts this collector once when the screen enters composition. Because
    // showSnackbar suspends, messages are shown one after another rather than overlapping.
    LaunchedEffect(true) {
        viewModel.snackbarMessages.collect { messageRes ->
            snackbarHostState.showSnackbar(ctx.getString(messageRes))
        }
    }

    // Jumps instantly to the first item, unlike the FAB's animated scroll.
    LaunchedEffect(true) {
        viewModel.scrollToTopEvents.collect {
            listState.scrollToItem(0)
        }
    }

    // Re-runs on each first-visible-index change. Going from 0 to 3 reports true, from 3 to 5
    // reports nothing, and from 5 to 0 reports false.
    LaunchedEffect(listState.firstVisibleItemIndex) {
        val scrolled = listState.firstVisibleItemIndex > 0
        if (scrolled != isListScrolled) {
            isListScrolled = scrolled
            viewModel.onListScrolled(scrolled)
        }
    }

    // Each event delivered through ObserveAsEvents is handed straight back to viewModel.onEvent.
    ObserveAsEvents(viewModel.events) { event ->
        viewModel.onEvent(event)
    }

    // The field's value is fixed to the empty string and input is discarded, so typing into it has
    // no effect. It exists only while drawFakeFocusStealer is true.
    if (uiState.data.drawFakeFocusStealer) {
        // Tiny field that takes the focus away from the search bar
        TextField(
            value = "",
            onValueChange = {},
            modifier = Modifier.size(1.dp),
        )
    }

    // Maps the screen's state onto the content's parameters: tagFilters goes in as list, things as
    // selected, and searchText as error.
    showThingListContent(
        state = uiState,
        list = tagFilters,
        selected = things,
        error = searchText,
        filterState = filterState,
        snackbarHostState = snackbarHostState,
        searchSuggestions = searchSuggestions,
        filteredInfo = thingsFilteredInfo,
        listState = listState,
        quickFilters = quickFilters,
        itemsSelectedMode = uiState.data.itemsSelectedMode,
        onClearSearch = { viewModel.clearSearch() },
        onThingLongClick = { thingId ->
            viewModel.onThingLongClick(thingId)
            if (!uiState.data.itemsSelectedMode) {
                // The view model is notified first. The delete dialog then opens only if
                // itemsSelectedMode read from uiState is false at the moment the lambda runs.
                deleteDialogState = Pair(true, thingId)
            }
        },
        onSelectAll = { viewModel.selectAll() },
        onClearSelection = { viewModel.clearSelection() },
        onDeleteSelected = { viewModel.deleteSelected() },
        onTakePhoto = { thingId ->
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // With the permission already granted, it goes straight to the camera. Otherwise
                // it stores the id so the permission callback can open the camera for that thing.
                onNavigateToCamera(thingId)
            } else {
                pendingPhotoThingId = thingId
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        },
        onThingClick = onThingClick,
        onFilterSelected = { viewModel.onFilterSelected(it) },
        onSearchTextChange = { viewModel.onSearchTextChange(it) },
        onAddThing = onAddThing,
        onSearch = { viewModel.onSearch(it) },
        onThingSelectionToggle = { viewModel.toggleThingSelection(it) },
        onSortOrderChange = { viewModel.onSortOrderChange(it) },
        onGroupingChange = { viewModel.onGroupingChange(it) },
        onResetFilters = { viewModel.resetFilters() },
        onScanClick = {
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // The same check as for photos, but it sets pendingScan, which the callback tests
                // before the photo id.
                onNavigateToScanner()
            } else {
                pendingScan = true
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        },
        onNavigateToLocations = onNavigateToLocations,
        onCollapseAll = { viewModel.collapseAll() },
        onExpandAll = { viewModel.expandAll() },
        onMenuAction = { action ->
            keyboardController?.hide()
            when (action) {
                // Menu codes 0 to 2 are handled here, and any other code goes to the view model.
                // The keyboard is hidden first in every case so it does not cover the dialog or
                // the next screen.
                0 -> onNavigateToSettings()
                1 -> showAddTagsDialog = true
                2 -> showEditTagsDialog = true
                else -> viewModel.onMenuAction(action)
            }
        },
        onSearchbarActiveChange = { viewModel.onSearchbarActiveChange(it) },
        onNavigateToLabels = onNavigateToLabels,
        onNavigateToProfile = onNavigateToProfile,
        onViewModeDialogVisibleChange = { showViewModeDialog = it },
        onNavigateToStatistics = onNavigateToStatistics,
        onScanCode = { locationId ->
            viewModel.onScanTargetSelected(locationId)
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // The scan target is recorded before the permission check, so it is set on both
                // branches. The request path sets neither pending flag, so a grant ends in the
                // callback's barcode-scanner branch.
                onNavigateToBarcodeScanner()
            } else {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        },
        onShowTagFilter = { showTagFilterDialog = true },
        onQuickFilterClick = { viewModel.onQuickFilterClick(it) },
        onLoadMore = { viewModel.loadMore() },
        modifier = modifier,
    )

    // Opens a thing whenever the view model emits its id. Keyed on Unit, it starts once per entry
    // into composition.
    LaunchedEffect(Unit) {
        viewModel.openThingEvents.collect { thingId ->
            onOpenSharedThing(thingId)
        }
    }

    if (showTagFilterDialog) {
        // Starts with the ids of the current tag filters as a set, so repeated ids collapse. The
        // dialog lets the user pick several tags.
        TagPickerDialog(
            onDismissRequest = { showTagFilterDialog = false },
            onConfirm = { viewModel.onTagFilterConfirmed(it) },
            initialSelection = tagFilters.map { it.id }.toSet(),
            multiSelect = true,
        )
    }

    if (showAddTagsDialog) {
        // Multi-select picker with no initial selection. Its result goes to onAddTagsConfirmed.
        TagPickerDialog(
            title = StringResources.get(2131951646),
            onDismissRequest = { showAddTagsDialog = false },
            onConfirm = { viewModel.onAddTagsConfirmed(it) },
            multiSelect = true,
        )
    }

    if (showEditTagsDialog) {
        // Single-select picker seeded from selectedTagIds(), which is called again on each
        // recomposition while the dialog is shown.
        TagPickerDialog(
            title = StringResources.get(2131952024),
            initialSelection = viewModel.selectedTagIds(),
            onDismissRequest = { showEditTagsDialog = false },
            onConfirm = { viewModel.onEditTagsConfirmed(it) },
            multiSelect = false,
        )
    }

    if (showViewModeDialog) {
        // Any view mode other than List, Grid or Tree falls back to the LIST option.
        val viewModeOption = when (uiState.data.viewMode) {
            ViewMode.List -> ViewModeOption.LIST
            ViewMode.Grid -> ViewModeOption.GRID
            ViewMode.Tree -> ViewModeOption.TREE
            else -> ViewModeOption.LIST
        }
        // Picking an option both sets the view mode and closes the dialog. Dismissing only closes
        // it.
        ViewModeDialog(
            selected = viewModeOption,
            onSelect = { option ->
                viewModel.setViewMode(option)
                showViewModeDialog = false
            },
            onDismissRequest = { showViewModeDialog = false },
        )
    }

    val (showDeleteDialog, pendingDeleteId) = deleteDialogState
    if (showDeleteDialog) {
        // onDismiss resets the pair to (false, null). It runs after a confirmed delete as well as
        // after cancel, because showSelectionDialog calls it in both buttons.
        showSelectionDialog(
            viewModel = viewModel,
            pendingId = pendingDeleteId,
            onDismiss = { deleteDialogState = Pair(false, null) },
        )
    }
}

/**
 * Lays out the search bar with its trailing action buttons. It animates the bar's padding as the
 * search bar becomes active or inactive, and recolours the status bar to match the current mode.
 */
@Composable
fun searchBarSection(
    state: UiState<ThingListData>,
    searchText: String,
    filterState: ThingListFilter,
    searchSuggestions: List<String>,
    modifier: Modifier = Modifier,
    onSearchTextChange: (String) -> Unit,
    onAddThing: () -> Unit,
    onSearch: (String) -> Unit,
    onSearchbarActiveChange: (Boolean) -> Unit,
    onNavigateToLabels: () -> Unit,
    onProfileClick: () -> Unit,
    onViewModeDialogVisibleChange: (Boolean) -> Unit,
    onNavigateToStatistics: () -> Unit,
    onScanCode: (Long) -> Unit,
    showFilterDialog: Boolean,
    onShowTagFilter: () -> Unit,
) {
    // Saved with rememberSaveable, so the menu's open state survives configuration changes. It is
    // passed as a MutableState so SearchBarActions can open and close the menu itself.
    val menuExpanded = rememberSaveable { mutableStateOf(false) }
    // Both paddings animate to 0.dp when the search bar is active, letting it take the full width.
    // When inactive it has 12dp on each side and 56dp of trailing space.
    val paddingHorizontal by animateDpAsState(
        targetValue = if (state.data.isSearchbarActive) 0.dp else 12.dp,
        label = "paddingHorizontal",
    )
    val paddingTrailing by animateDpAsState(
        targetValue = if (state.data.isSearchbarActive) 0.dp else 56.dp,
        label = "paddingHorizontal",
    )
    val secondaryContainer = MaterialTheme.colorScheme.secondaryContainer
    val primaryContainer = MaterialTheme.colorScheme.primaryContainer
    val context = LocalContext.current
    // Looked up once per entry into composition. If no activity is found the window is null, and
    // the status-bar writes below are skipped through ?.
    val window: Window? = remember { findActivity(context)?.window }

    // Keyed on both flags, so it re-runs when either one changes. The secondary container colour
    // is used while either flag is true, and the primary container colour otherwise.
    LaunchedEffect(state.data.isSearchbarActive, state.data.itemsSelectedMode) {
        if (state.data.isSearchbarActive || state.data.itemsSelectedMode) {
            window?.statusBarColor = secondaryContainer.toArgb()
        } else {
            window?.statusBarColor = primaryContainer.toArgb()
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arguments are positional. weight(1f) gives the search bar all the row width left
        // over, and the trailing lambda supplies its action buttons.
        ThingSearchBar(
            searchText,
            searchSuggestions,
            paddingHorizontal,
            paddingTrailing,
            state.data.isSearchbarActive,
            onSearchbarActiveChange,
            onSearchTextChange,
            onSearch,
            onProfileClick,
            Modifier.weight(1f),
            state.data.profileImageUrl,
        ) {
            SearchBarActions(
                filterState,
                onScanCode,
                onShowTagFilter,
                menuExpanded,
                showFilterDialog,
                state,
                onViewModeDialogVisibleChange,
                onAddThing,
                onNavigateToStatistics,
                onNavigateToLabels,
            )
        }
    }
}

// —— Constants ——
val smallGap = 8.dp
val rowHeight = 60.dp          // standard row height
val smallVerticalSpacing = 4.dp
val mediumSpacing = 16.dp
/**
 * An alias: changing mediumSpacing also changes horizontalPadding.
 */
val horizontalPadding = mediumSpacing
/**
 * An alias of smallGap, so both always hold the same value.
 */
val smallSpacing = smallGap
