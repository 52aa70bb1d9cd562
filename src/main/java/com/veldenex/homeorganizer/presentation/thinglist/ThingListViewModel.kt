package com.veldenex.homeorganizer.presentation.thinglist

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.BackupRepository
import app.config.ConfigStore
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
import app.messages.UserMessage
import app.drive.AppContext
import app.repository.ThingRepository
import app.state.setLoading
import app.state.showMessage
import app.state.updateData
import app.state.updateDataWithMessage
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
    private  val scope :CoroutineDispatcher,
    private  val ioDispatcher:CoroutineDispatcher,
    private  val thingsRepo: StorageRepository,
    private  val userPreferences: ConfigStore,
    private  val application: Application,
    private  val cacheImage: File,
    private  val filesDir: File,
    private val dbErrorCorrection: ThingRepository,
    private  val driveRepository: BackupRepository,
    private  val appCommunicationsRepository: AppContext,
    tagsRepository: TagRepository,
    private  val filterHelper: FilterHelper,
    private  val thingTagRepository: ThingTagRepository,
    private  val systemHelper: SystemHelper,
    ):   ViewModel(){


    private val _uiState = MutableStateFlow(UiState(
        data = ThingListData()
    ))

    // Exposes only a read-only StateFlow to the UI
    val uiStateFlow = _uiState.asStateFlow()

    private val _state = MutableStateFlow(ThingListState())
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
            things.map { thing -> thing.copy(tags = thingTags[thing.id].orEmpty()) }
        }
            .onEach { things ->
                _tagsByThing.value = HashMap(things.associate { thing -> thing.id to thing.tags.map { it.id } })
            }
            .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Each source is read back by its index in the combine array, so reordering these flows breaks
     * the casts below. The uiState and search-state flows feed no value but make the list
     * recompute whenever either emits.
     */
    private val filteredInfoFlow =
        combine<Any?, ThingsFilteredInfo>(
            thingsWithTags, _highlightThingId, _editingThing, _selectedThingIds,
            _uiState, _state, tags, _selectedTagIds,
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            val things = values[0] as List<ThingItem>
            val highlightId = values[1] as Long?
            val editingId = values[2] as Long?
            @Suppress("UNCHECKED_CAST")
            val selectedTagIds = values[7] as Set<Long>
            // The thing being edited is left out of the results
            val filtered = things
                .filterNot { it.id == editingId }
                .filter { thing -> selectedTagIds.isEmpty() || thing.tags.any { selectedTagIds.contains(it.id) } }
            // Position is the index inside the filtered list, not the full list. It is null when
            // the highlighted thing is hidden by editing or by the tag filter, and the collector
            // in init then clears the highlight.
            val pos = highlightId?.let { id -> filtered.indexOfFirst { e -> e.id == id }.takeIf { p -> p >= 0 } }
            ThingsFilteredInfo(filtered, pos, pos?.let { filtered[it] })
        }
            .onEach { _uiState.setLoading(false) }
            .catch { handleThingsFetchError(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ThingsFilteredInfo())

    /**
     * A blank query yields an empty list instead of every thing. Matching is a case-insensitive
     * substring of the name.
     */
    val searchResultsFlow =
        combine(thingsWithTags, _searchQuery, searchStateFlow) { things, query, _ ->
            if (query.isBlank()) emptyList()
            else things.filter { it.name.contains(query, ignoreCase = true) }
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
            thingsWithTags.collect { things -> _uiState.updateData { it.copy(things = things) } }
        }
        viewModelScope.launch(scope) {
            loadThings(null)
        }
        viewModelScope.launch {
            _editingThing.collect { id -> _uiState.updateData { it.copy(showEditThing = id != null) } }
        }
        viewModelScope.launch(scope) {
            _highlightThingId.collect { id -> if (id != null) loadThings(id) }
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
                if (info.highlightedPosition == null) _highlightThingId.value = null
            }
        }
    }

    private fun sortedFilteredThings(): List<ThingItem> =
        filteredInfoFlow.value.filteredThings.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

    fun onQrCodeScanned(qrRaw: String) {
        val isScannerActive = uiStateFlow.value.data.qrOrigin

        _uiState.updateData { it.copy(showQrScanner = false, qrOrigin = null) }
        // The scanner is closed and its origin cleared before validating, so a blank scan or
        // missing origin still dismisses the scanner.
        if (qrRaw.isBlank() || isScannerActive == null) return

        when (isScannerActive) {
            QrOrigin.RENAME_BOX -> {
                _uiState.setLoading(true)
                viewModelScope.launch(ioDispatcher) {
                    thingsRepo.renameFromQr(qrRaw)
                }
            }
            QrOrigin.ADD_BOXES-> {
                viewModelScope.launch(scope) {
                    thingsRepo.upsert(
                        ThingItem(
                            name = qrRaw.trim(),
                            description = null
                        )
                    )
                }
            }
        }

    }


    fun dismissUserMessage(message: UserMessage) {
        // Positional arguments: the second sets the flag after data to false. The message is
        // appended, not removed, and the photo display is turned off.
        _uiState.update { currentState ->
            currentState.copy(
                currentState.data.copy(display_photo = false),
                false,
                userMessages = currentState.userMessages + message
            )
        }
        pendingThingId = null

    }


    fun setTempPhotoUri(uri: Uri){
        _uiState.updateData { it.copy(tempPhotoUri = uri) }
    }

   private suspend fun saveTempPhoto(thingId: Long){
       val tempUri = _uiState.value.data.tempPhotoUri
       if(tempUri == null) {
           // With no temp photo, this still reports success through the saved message.
           dismissUserMessage(TempPhotoSaved)
           return
       }
       thingsRepo.save(tempUri, thingId, compressTempPhoto)
           .onSuccess { dismissUserMessage(TempPhotoSaved) }
           .onFailure { _uiState.showMessage(SaveTempPhotoFailed, false) }
    }

    private suspend fun importTempPhoto(thingId: Long) {
        val uri = _uiState.value.data.tempPhotoUri
        val path = uri?.path
        // Photos already inside the app's images folder are not imported again
        if (uri != null && (path == null || !path.contains(File.separator + "images/"))) {
            thingsRepo.save(uri, thingId, compressTempPhoto)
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
                it.copy(isSearchbarActive = false, showEditThing = false, showAddThing = false)
            }
            // When the last item is deselected, the panels close first, and the empty selection is
            // published about 300 ms later.
            delay(300)

        }
        _selectedThingIds.update { ids }
    }

    private suspend fun loadThings(fetchingSize: Long?) {
        thingsRepo.fetch(fetchingSize)
            .onSuccess { firstThingsLoad ->
                _uiState.updateData { it.copy(things = firstThingsLoad) }
            }
            .onFailure { _uiState.showMessage(LoadThingsFailed, false) }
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
                isThingTags.viewMode is ViewMode.TagsView
    }


    // ---- Intents ----
    fun clearSelectedTags() {
        _selectedTagIds.update { emptySet() }
    }

    fun selectThing(id: Long?): Job = viewModelScope.launch {
        toggleSelectionThing(id)
    }



    fun restartLoading(totalThings: Long, even: Long?, bottom: Boolean) {
        // Cancels any earlier restart so only the latest paging request writes results.
        loadThingsJob?.cancel()
        loadThingsJob = viewModelScope.launch(scope) {
            try{
                thingsRepo.restartThings(even, totalThings, bottom)
            }catch (t: Throwable) {
                handleThingsFetchError(t)
            }
        }
    }

    fun refreshThings(): Job = viewModelScope.launch {
        loadThings(null)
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
        dbErrorCorrection.repair()
    }



}
