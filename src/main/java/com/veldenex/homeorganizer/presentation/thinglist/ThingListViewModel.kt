package com.veldenex.homeorganizer.presentation.thinglist

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.BackupRepository
import app.preferences.PageSizeLabelFactory as ConfigStore
import app.drive.AppContext
import app.drive.StorageRepository
import app.drive.TagRepository
import app.drive.ThingTagRepository
import app.filter.FilterHelper
import app.log.Logger
import app.messages.DatabaseError
import app.messages.LoadThingsFailed
import app.messages.SaveTempPhotoFailed
import app.messages.TempPhotoImported
import app.messages.TempPhotoRestored
import app.messages.TempPhotoSaved
import message.UserMessage
import app.repository.ThingRepository
import app.state.setLoading
import app.state.showMessage
import app.state.updateData
import app.state.updateDataWithMessage
import app.state.removeError
import app.state.removeMessage
import app.messages.AddThingClosed
import message.ErrorMessage
import app.quarano.SingleContainerFilter
import app.quarano.TagsFilter
import app.quarano.TreeFilter
import app.thinglist.ui2.FilterState
import app.thinglist.ui2.ScanResultHandler
import app.thinglist.ui2.TagsViewMode
import app.thinglist.ui2.ThingSaveAction
import app.thinglist.ui2.Localizer
import app.thinglist.ui2.ThingListUiState
import app.thinglist.ui2.TreeViewMode
import app.thinglist.ui2.thingListBackAction
import app.thinglist.ui2.moveSelectedThings
import app.thinglist.ui2.thingSelection
import app.thinglist.ui3.ViewModeKind
import android.os.Bundle
import app.domain.AuthState
import app.domain.LoggedIn
import app.domain.ThingEditFields
import app.thinglist.ui2.DomainSearchFilter
import app.thinglist.ui2.fetchThings
import com.veldenex.homeorganizer.domain.model.ThingDomain
import tags.Tag
import app.thinglist.ui3.QrOrigin
import app.system.SystemHelper
import com.veldenex.homeorganizer.core.presentation.UiState
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThingListViewModel (
    internal val scope :CoroutineDispatcher,
    private  val ioDispatcher:CoroutineDispatcher,
    private  val thingsRepo: StorageRepository,
    internal val userPreferences: ConfigStore,
    @JvmField internal val application: Application,
    private  val cacheImage: File,
    private  val filesDir: File,
    private val dbErrorCorrection: ThingRepository,
    internal val driveRepository: BackupRepository,
    internal val appCommunicationsRepository: AppContext,
    tagsRepository: TagRepository,
    internal val filterHelper: FilterHelper,
    internal val thingTagRepository: ThingTagRepository,
    private  val systemHelper: SystemHelper,
    ):   ViewModel(){


    private val _uiState = MutableStateFlow(UiState(
        data = ThingListData()
    ))

    // Exposes only a read-only StateFlow to the UI
    val uiStateFlow = _uiState.asStateFlow()
    // The name the list's helper files use for it; a field, so the Java ones read it too
    @JvmField val uiState = _uiState

    private val _state = MutableStateFlow(ThingListState())
    // The name the search-state coroutines (SetFlagOneCoroutine, SetFlagTwoCoroutine) use for it
    @JvmField val searchState = _state
    val searchStateFlow = _state.asStateFlow()

    /**
     * Tags are sorted case-insensitively by name so the filter chips keep a stable order.
     */
    private val tags = tagsRepository.getTags()
        .map { allTags -> allTags.sortedBy { it.name.lowercase() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _selectedTagIds = MutableStateFlow<Set<Long>>(emptySet())

    //filter state
    val tagFilterFlow = combine(_selectedTagIds, tags) { selectedIds, allTags ->
        allTags.filter { selectedIds.contains(it.id) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // ---- State (single source of truth) ----
    private val _tagsByThing = MutableStateFlow<HashMap<Long, List<Long>>>(HashMap())

    private  val _selectedThingIds = MutableStateFlow<List<Long?>>(emptyList())// items more/less selction mode
    val selectedThingIdsFlow = _selectedThingIds.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQueryFlow = _searchQuery.asStateFlow()

    private val _highlightThingId = MutableStateFlow<Long?>(null)
    val highlightedThingIdFlow = _highlightThingId.asStateFlow()

    private  val _editingThing = MutableStateFlow<Long?>(null)
    private var errorLogged = false
    private var pendingThingJob: Job? = null
    private var loadThingsJob : Job? = null
    private var compressTempPhoto = true
    private var pendingThingId: Long? = null

    /**
     * Attaches each thing's tags from the thing-tag map, with no tags when an id is missing. It
     * also rebuilds the id-to-tag-ids lookup on every emission.
     */
    private val thingsWithTags =
        combine(thingsRepo.things, tagsRepository.getThingTags()) { things, thingTags ->
            things.map { thing -> thing.copy(tagIds = thingTags[thing.id].orEmpty().map { it.id }) }
        }
            .onEach { things ->
                _tagsByThing.value = HashMap(things.associate { thing -> thing.id to thing.tagIds })
            }
            // The last list is replayed to the flows below, which subscribe after the first read
            .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Each source is read back by its index in the combine array, so reordering these flows breaks
     * the casts below. The uiState and search-state flows feed no value but make the list
     * recompute whenever either emits.
     */
    val filteredInfoFlow =
        combine<Any?, ThingsFilteredInfo>(
            thingsWithTags, _highlightThingId, _editingThing, _selectedThingIds,
            _uiState, _state, tags, _selectedTagIds,
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            val things = values[0] as List<ThingDomain>
            val highlightId = values[1] as Long?
            val editingId = values[2] as Long?
            @Suppress("UNCHECKED_CAST")
            val selectedIds = (values[3] as List<Long?>).filterNotNull()
            @Suppress("UNCHECKED_CAST")
            val data = (values[4] as UiState<ThingListData>).data
            val options = values[5] as ThingListState
            @Suppress("UNCHECKED_CAST")
            val allTags = values[6] as List<Tag>
            @Suppress("UNCHECKED_CAST")
            val selectedTagIds = values[7] as Set<Long>
            // The thing being edited is left out of the results
            val filtered = things
                .filterNot { it.id == editingId }
            // The highlighted thing is the open container: the list shows what it holds, the tree
            // also its ancestors, and a tag filter every thing with one of the tags.
            val filter = when {
                data.viewMode is TagsViewMode -> TagsFilter(selectedTagIds)
                data.viewMode == TreeViewMode -> TreeFilter
                else -> SingleContainerFilter
            }
            try {
                filter.filter(
                    filtered, highlightId, highlightId, selectedIds, data.showMoveView, data.thingIdsToMove,
                    FilterState(includeBarcode = options.searchEnabled), allTags,
                )
            } catch (e: Exception) {
                handleThingsFetchError(e)
                ThingsFilteredInfo()
            }
        }
            .onEach { _uiState.setLoading(false) }
            .catch { handleThingsFetchError(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ThingsFilteredInfo())

    /**
     * A blank query yields an empty list instead of every thing. Matching is a case-insensitive
     * substring of the name.
     */
    val searchResultsFlow =
        combine(thingsWithTags, _searchQuery, searchStateFlow) { things, query, options ->
            if (query.isBlank()) emptyList()
            // With barcodes shown, an exact barcode finds its thing too
            else DomainSearchFilter().filter(things, query, FilterState(options.searchEnabled, options.searchEnabled)).filterIsInstance<ThingItem>()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Only selected ids still present in the filtered list count, so a selected thing hidden by a
     * tag filter drops out and can end selection mode.
     */
    val selectedThingsFlow =
        combine(selectedThingIdsFlow, searchStateFlow, filteredInfoFlow) { ids, _, info ->
            info.filteredThings.filter { ids.contains(it.id) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        _uiState.updateData { it.copy(showAddThing = false) }
        _uiState.setLoading(true)
        viewModelScope.launch {
            combine(thingsWithTags, _highlightThingId, ::pathOf).collect { path -> _uiState.updateData { it.copy(pathList = path) } }
        }
        viewModelScope.launch {
            // The stored view mode, wrapped in the tags mode while a tag filter is on
            combine(userPreferences.viewMode, _selectedTagIds) { code, tagIds ->
                val mode = ViewModeKind.viewModeOf(code)
                if (tagIds.isEmpty()) mode else TagsViewMode(mode)
            }.collect { mode -> _uiState.updateData { it.copy(viewMode = mode) } }
        }
        viewModelScope.launch {
            combine(userPreferences.barcodeEnabled, userPreferences.tagsEnabled, ::ThingListState)
                .collect { options -> _state.value = options }
        }
        viewModelScope.launch {
            _searchQuery.collect { query -> _uiState.updateData { it.copy(isSearchbarActive = query.isNotEmpty()) } }
        }
        viewModelScope.launch {
            selectedThingsFlow.collect { selected ->
                _uiState.updateData { it.copy(itemsSelectedMode = selected.isNotEmpty()) }
            }
        }
        viewModelScope.launch {
            // Drops a highlight that no longer resolves to a visible thing, so the highlight never
            // points at a missing row.
            filteredInfoFlow.collect { info ->
                if (info.currentThingItem == null) _highlightThingId.value = null
            }
        }
    }

    fun sortedFilteredThings(): List<ThingItem> =
        filteredInfoFlow.value.filteredThings.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

    fun onQrCodeScanned(qrRaw: String) {
        val isScannerActive = uiStateFlow.value.data.qrOrigin

        _uiState.updateData { it.copy(qrOrigin = null) }
        // The scanner is closed and its origin cleared before validating, so a blank scan or
        // missing origin still dismisses the scanner.
        if (qrRaw.isBlank() || isScannerActive == null) return

        when (isScannerActive) {
            QrOrigin.RENAME_BOX -> {
                // The code becomes the name in the add bar, for the thing being added or edited
                _uiState.updateData { it.copy(thingToAddText = qrRaw.trim()) }
            }
            QrOrigin.ADD_BOXES-> {
                viewModelScope.launch(scope) {
                    thingsRepo.addThing(
                        ThingDomain(
                            name = qrRaw.trim(),
                            parentId = _highlightThingId.value
                        )
                    )
                }
            }
            QrOrigin.AddItem -> _uiState.updateData { it.copy(qrCodeAdd = qrRaw.trim()) }
            QrOrigin.SearchBar -> findByScannedCode(qrRaw)
        }

    }


    fun dismissUserMessage(message: UserMessage) {
        // Positional arguments: the second sets the flag after data to false. The message is
        // appended, not removed, and the photo display is turned off.
        _uiState.update { currentState ->
            currentState.copy(
                currentState.data.copy(tempPhotoUri = null),
                false,
                userMessages = currentState.userMessages + message
            )
        }
        pendingThingId = null

    }


    fun setTempPhotoUri(uri: Uri?){
        _uiState.updateData { it.copy(tempPhotoUri = uri) }
    }

   internal suspend fun saveTempPhoto(thingId: Long){
       val tempUri = _uiState.value.data.tempPhotoUri
       if(tempUri == null) {
           // With no temp photo, this still reports success through the saved message.
           dismissUserMessage(TempPhotoSaved)
           return
       }
       thingsRepo.importPhoto(tempUri, thingId, compressTempPhoto)
           .onSuccess { dismissUserMessage(TempPhotoSaved) }
           .onFailure { _uiState.showMessage(SaveTempPhotoFailed, false) }
    }

    internal suspend fun importTempPhoto(thingId: Long) {
        val uri = _uiState.value.data.tempPhotoUri
        val path = uri?.path
        // Photos already inside the app's images folder are not imported again
        if (uri != null && (path == null || !path.contains(File.separator + "images/"))) {
            thingsRepo.importPhoto(uri, thingId, compressTempPhoto)
                .onSuccess { dismissUserMessage(TempPhotoImported()) }
                .onFailure { _uiState.showMessage(SaveTempPhotoFailed, false) }
        } else {
            dismissUserMessage(TempPhotoImported())
        }
        // Runs whether or not the import succeeded, so the add sheet reopens with the
        // restored-photo message either way.
        _uiState.updateDataWithMessage({ it.copy(showAddThing = true) }, TempPhotoRestored)
    }

    private suspend fun toggleSelectionThing(id: Long?) {

        val ids = _selectedThingIds.value.toMutableList()

        // The list may hold null ids. Toggling adds an id when absent and removes its first
        // occurrence when present.
        if (ids.contains(id)) ids.remove(id) else ids.add(id)
        if(ids.isEmpty()){
            _uiState.updateData {
                it.copy(isSearchbarActive = false, showAddThing = false)
            }
            // When the last item is deselected, the panels close first, and the empty selection is
            // published about 300 ms later.
            delay(300)

        }
        _selectedThingIds.update { ids }
    }

    /**
     * The breadcrumbs of the open container [id]: its ancestors, root first, then the container
     * itself, which is the last one. At the top level the path is empty.
     */
    private fun pathOf(things: List<ThingDomain>, id: Long?): List<PathItem> {
        val byId = things.associateBy { it.id }
        val path = ArrayList<PathItem>()
        var current = id?.let { byId[it] }
        // A parent cycle is cut where an id repeats
        while (current != null && path.none { it.id == current!!.id }) {
            path.add(0, PathItem(current.id, current.name, isLastChild = path.isEmpty()))
            current = current.parentId?.let { byId[it] }
        }
        return path
    }


    fun importSelectedTagsIdsFromFilteredThingIds(): Set<Long> {
        val selectedTagIdsCopy = selectedThingIdsFlow.value.filterNotNull()
        val filteredThings = filteredInfoFlow.value.filteredThings
        // Gathers the union of tag ids across selected things that are still visible, with
        // duplicates collapsed by the set.
        return  filteredThings.filter { selectedTagIdsCopy.contains(it.id) }.map { it.tags.map { it.id} } .flatten().toSet()
    }

    fun hasActiveFilters(): Boolean {
        val isThingTags = _uiState.value.data
        return  _highlightThingId.value != null ||
                isThingTags.showAddThing ||
                isThingTags.itemsSelectedMode ||
                isThingTags.isSearchbarActive ||
                isThingTags.viewMode is TagsViewMode
    }


    // ---- Intents ----
    fun clearSelectedTags() {
        _selectedTagIds.update { emptySet() }
    }

    /** The tag filter's choice: the list shows the things that carry one of [tagIds]. */
    fun onTagFilterConfirmed(tagIds: Set<Long>) {
        _selectedTagIds.value = tagIds
    }

    fun selectThing(id: Long?): Job = viewModelScope.launch {
        toggleSelectionThing(id)
    }



    /**
     * Opens the thing [id]: a storage opens to show what it holds, any other thing opens its
     * container [parentId].
     */
    fun restartLoading(id: Long, parentId: Long?, isStorage: Boolean) {
        // Cancels any earlier restart so only the latest paging request writes results.
        loadThingsJob?.cancel()
        loadThingsJob = viewModelScope.launch(scope) {
            try{
                _highlightThingId.value = if (isStorage) id else parentId
            }catch (t: Throwable) {
                handleThingsFetchError(t)
            }
        }
    }

    /** Leaves selection mode: the selection is cleared. */
    fun refreshThings(): Job = viewModelScope.launch {
        clearSelection()
    }

    private suspend fun handleThingsFetchError(it: Throwable) {
        Logger.log(it)
        // Repair is tried only on the first failure. Every later failure shows the database error
        // instead, since the flag is never reset.
        if(errorLogged) {
            _uiState.showMessage(DatabaseError, false)
            return
        }
        errorLogged = true
        dbErrorCorrection.fixCycles()
        dbErrorCorrection.fixSelfParents()
    }

    // ---- Names the list's helper files (app.thinglist.ui2 and ui3) use for the members above ----
    internal val thingsRepository get() = thingsRepo
    internal val highlightedThingId get() = _highlightThingId
    internal val searchQuery get() = _searchQuery
    internal val selectedThingIds get() = _selectedThingIds
    /** The ids of the tags the list is filtered by, to change (ThingListLambda). */
    internal val selectedTagIds get() = _selectedTagIds
    internal val dispatcher get() = scope
    internal val filesDirectory get() = filesDir
    /** The ids of the tags the list is filtered by (BuildActionsCoroutine). */
    fun getFilteredTagIds(): Set<Long> = _selectedTagIds.value
    /** The things the list shows (ObserveSelectionJob). */
    internal val filteredThingsState get() = filteredInfoFlow.map { it.filteredThings }
    /** Drops from the selection the things that [state] no longer shows (ObserveSelectionJob). */
    internal fun updateSelection(state: ThingListUiState) {
        _selectedThingIds.update { ids -> ids.filter { id -> state.things.any { it.id == id } } }
    }
    /** The thing briefly marked as edited, which the filtered list leaves out (TemporaryHighlight). */
    internal val editingThingState get() = _editingThing
    /** The file a picked image is copied to (ImportImageCoroutine). */
    @JvmField internal val cacheImageDir = cacheImage
    internal var pendingId: Long?
        get() = pendingThingId
        set(value) { pendingThingId = value }
    var compressPhotos: Boolean
        get() = compressTempPhoto
        set(value) { compressTempPhoto = value }

    // ---- Intents of the list screen ----

    /**
     * A tap on a thing: while things are selected it toggles the thing, otherwise it opens it (a
     * second tap on the open thing goes up to its container).
     */
    fun onThingItemClick(item: ThingItem): Job = viewModelScope.launch {
        thingSelection(item.id, this@ThingListViewModel)
    }

    /** Opens the container [id] of the path, or the top level for null. */
    fun openContainer(id: Long?) {
        _highlightThingId.value = id
    }

    /** Saves what the add bar holds: a new thing in the open container, or the thing edited. */
    fun onAddThingClick(): Job = viewModelScope.launch(scope) {
        ThingSaveAction(this@ThingListViewModel)()
    }

    fun onThingToAddTextChange(text: String) {
        _uiState.updateData { it.copy(thingToAddText = text) }
    }

    fun onQrCodeAddChange(code: String) {
        _uiState.updateData { it.copy(qrCodeAdd = code) }
    }

    /** Opens or closes the add bar; closing it also drops an edit in progress and its photo. */
    fun onShowAddThing(show: Boolean) {
        if (show) {
            _uiState.updateData { it.copy(showAddThing = true, showKeyboard = true) }
        } else {
            _uiState.updateDataWithMessage(
                { it.copy(showAddThing = false, thingToEdit = null, thingToAddText = "", qrCodeAdd = "", tempPhotoUri = null, addItemType = null) },
                AddThingClosed,
            )
        }
    }

    /** The keyboard request of the add bar has been carried out. */
    fun onKeyboardShown() {
        _uiState.updateData { it.copy(showKeyboard = null) }
    }

    /** The scanner is about to open for the add bar: its code goes into the bar's Barcode field. */
    fun onScanQrCodeForAdd() {
        _uiState.updateData { it.copy(qrOrigin = QrOrigin.AddItem) }
    }

    /**
     * A code from the scanner (fragment result `TAG_BARCODE`): the add bar's when it asked for
     * one, otherwise a search for the things with that code.
     */
    fun onBarcodeResult(bundle: Bundle) {
        val code = bundle.getString("TAG_BARCODE_LIST") ?: return
        if (_uiState.value.data.qrOrigin != null) onQrCodeScanned(code) else findByScannedCode(code)
    }

    /** Opens the one thing that carries [code], or else makes the code the search's query. */
    private fun findByScannedCode(code: String) {
        _uiState.setLoading(true)
        viewModelScope.launch { ScanResultHandler(this@ThingListViewModel, code)() }
    }

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
    }

    fun onSearchbarActiveChange(active: Boolean) {
        _uiState.updateData { it.copy(isSearchbarActive = active) }
        if (!active) _searchQuery.value = ""
    }

    /** Stores the chosen view mode; the list follows the stored value. */
    fun setViewMode(kind: ViewModeKind): Job = viewModelScope.launch(scope) {
        fetchThings(this@ThingListViewModel, kind)
    }

    fun clearSelection() {
        _selectedThingIds.update { emptyList() }
    }

    /** The message has been shown and leaves the state. */
    fun onMessageShown(message: UserMessage) {
        _uiState.removeMessage(message)
    }

    fun onErrorShown(message: ErrorMessage) {
        _uiState.removeError(message)
    }

    /**
     * Back while the list has something open (a tag filter, a selection, the search, the add bar
     * or a container): undoes one step of it and returns true. False leaves back to the system.
     */
    fun onBackPressed(): Boolean {
        if (!hasActiveFilters()) return false
        viewModelScope.launch(scope) { thingListBackAction(this@ThingListViewModel) }
        return true
    }

    /** A back gesture was given up; nothing has changed before it completes. */
    fun onBackCancelled() = Unit

    /** The name ThingListErrorHandler uses for [handleThingsFetchError]. */
    internal suspend fun handleError(throwable: Throwable) = handleThingsFetchError(throwable)

    /** Moves the things waiting in the move bar into the open container. */
    fun moveHere(): Job = viewModelScope.launch(scope) {
        moveSelectedThings(this@ThingListViewModel)
    }

    /** Closes the move bar; nothing moves. */
    fun cancelMove() {
        _uiState.updateData { it.copy(thingIdsToMove = emptyList()) }
    }

    /** The name the photo helpers (saveSelectedPhoto, compressAndSavePhoto) use for [dismissUserMessage]. */
    internal fun showMessage(message: UserMessage) = dismissUserMessage(message)

    /** The number on the badge of the fields menu entry (AppContext.currentBagAmountFlow); 0 hides it. */
    fun onCurrentBagStateChange(amount: Int) {
        _uiState.updateData { it.copy(showNewFieldsBadge = amount > 0) }
    }

    /** The account picture of the signed-in cloud drive user, none when signed out (SendEventCoroutine). */
    fun onLoginStateChange(state: AuthState) {
        _uiState.updateData { it.copy(profileImageUrl = (state as? LoggedIn)?.info?.pictureUrl) }
    }

    /** The state only the first commit's list screen keeps (app.thinglist.ui3.ThingListScreens). */
    internal val screens by lazy { app.thinglist.ui3.ThingListScreensModel(this) }
    /** The first visible index per list (open container), saved while the list rests (ThingListEffectContinuation). */
    @JvmField val listPositions = MutableStateFlow(HashMap<Long?, Int>())
    /** The key of the list shown: the open container, null at the top level. */
    @JvmField val currentListKey = highlightedThingIdFlow

    /** The list's texts in the user's language (CollectHeaderJob). */
    internal val localizerRepository by lazy { Localizer(application) }

    /** Queues [event] for the list screen (CollectHeaderJob). */
    internal fun sendEvent(event: UserMessage) {
        _uiState.showMessage(event, null)
    }

    /** Shows or hides the "new" badge of the fields menu entry (CollectAlternateSourceJob). */
    internal fun sendToggleEvent(show: Boolean) {
        _uiState.updateData { it.copy(showNewFieldsBadge = show) }
    }

    /**
     * Reads the open container once more; a failed read goes through the list's error handling
     * (CollectItemsJob runs it on each change of the open container).
     */
    internal suspend fun collectApiError() {
        thingsRepo.fetch(_highlightThingId.value).onFailure { handleThingsFetchError(it) }
    }
}
