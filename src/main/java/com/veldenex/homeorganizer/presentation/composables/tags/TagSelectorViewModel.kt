package com.veldenex.homeorganizer.presentation.composables.tags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.preferences.PageSizeLabelFactory as ConfigStore
import app.drive.TagRepository
import app.tags.compose.TagSelectorCollector
import app.tags.compose.TagSelectorFlagCollector
import app.tags.compose.TagSelectorState
import app.tags.Tag
import app.tags.compose.DeleteTagCoroutine
import app.tags.compose.SelectTagsCoroutine
import app.tags.compose.TagActionCoroutine
import app.tags.compose.TagSelectionUpdateCoroutine
import app.tags.compose.TagSelectorLoadCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TagSelectorViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    val mainDispatcher: MainCoroutineDispatcher,
    val tagsRepository: TagRepository,
    val userPreferences: ConfigStore,
) : ViewModel() {

    /**
     * Starts empty, so no tag counts as selected until a selection is recorded.
     */
    val selectedTagsFlow = MutableStateFlow<Set<Long>>(setOf())

    /**
     * Backing state, written by the tag actions in app.tags.compose; the screens read the view below.
     */
    val uiStateFlow = MutableStateFlow(TagSelectorState())
    val uiState = uiStateFlow.asStateFlow()

    /** The ids of the selected tags: the tags the form saves with its thing. */
    val selectedTags: StateFlow<Set<Long>> = selectedTagsFlow.asStateFlow()

    /** The selection, as it is combined with the stored tags into [uiState]. */
    val tagFilter: Flow<Set<Long>>
        get() = selectedTagsFlow

    val tagRepository: TagRepository
        get() = tagsRepository

    /** The tag being renamed or recoloured, null while the field names a new tag. */
    val currentTag: Tag?
        get() = uiStateFlow.value.currentTag

    // Set by the first reset, which the fragment repeats each time its view is made again.
    private var started = false

    init {
        // Both collectors run on the IO dispatcher in viewModelScope, so they stop when the view
        // model is cleared; each receives this view model to push updates into it.
        viewModelScope.launch(ioDispatcher, block = TagSelectorCollector(this@TagSelectorViewModel))
        viewModelScope.launch(ioDispatcher, block = TagSelectorFlagCollector(this@TagSelectorViewModel))
    }

    /**
     * Starts the selection from the tags of the thing [thingId] (a negative id for a new thing),
     * following its links. Only the first call counts.
     */
    fun reset(thingId: Long) {
        if (started) return
        started = true
        viewModelScope.launch(ioDispatcher) { TagSelectionUpdateCoroutine(this@TagSelectorViewModel, thingId.takeIf { it >= 0 }) }
    }

    /** The tag field's text: the name of a new tag, or the new name of [currentTag]. */
    fun onTextChange(text: String) {
        uiStateFlow.update { it.copy(name = text) }
    }

    /** A tag picked from the suggestions under the field: selected, and the field emptied. */
    fun onClickTag(tag: Tag) {
        SelectTagsCoroutine(this, selectedTagsFlow.value + tag.id)
        uiStateFlow.update { it.copy(name = "") }
    }

    /**
     * The field's add button (or the keyboard's done): adds a tag of that name and colour and
     * selects it, or, while a tag is being edited, renames and recolours that tag.
     */
    fun onClickAdd() {
        val state = uiStateFlow.value
        if (state.name.isBlank()) return
        val tag = state.currentTag
        viewModelScope.launch(ioDispatcher) {
            if (tag == null) TagSelectorLoadCoroutine(this@TagSelectorViewModel) else TagActionCoroutine(this@TagSelectorViewModel, tag)
        }
    }

    /** Deletes [tag] everywhere. */
    fun onDelete(tag: Tag) {
        SelectTagsCoroutine(this, selectedTagsFlow.value - tag.id)
        viewModelScope.launch(ioDispatcher) { DeleteTagCoroutine(this@TagSelectorViewModel, tag.id) }
    }

    /** A tag chip: selects the tag, or unselects it. */
    fun onClickSelectedTag(tag: Tag) {
        val selected = selectedTagsFlow.value
        SelectTagsCoroutine(this, if (tag.id in selected) selected - tag.id else selected + tag.id)
    }

    /** Starts renaming and recolouring [tag]: its name and colour go into the field. */
    fun onEdit(tag: Tag) {
        uiStateFlow.update { it.copy(currentTag = tag, name = tag.name, colorBasicId = tag.colorBasicId.coerceAtLeast(0)) }
    }

    /** The colour picker: [colorBasicId] indexes the basic tag colours. */
    fun onClickAction(colorBasicId: Int) {
        uiStateFlow.update { it.copy(colorBasicId = colorBasicId) }
    }

    /** Leaves the tag being edited unchanged and empties the field. */
    fun clearTagEdit() {
        uiStateFlow.update { it.copy(currentTag = null, name = "", colorBasicId = 0) }
    }

    /** A tag was just added from the field: the field is emptied and the tag selected. */
    fun selectNewTag(tagId: Long) {
        uiStateFlow.update { it.copy(name = "") }
        SelectTagsCoroutine(this, selectedTagsFlow.value + tagId)
    }

    /** The stored tags, each marked when selected. */
    fun setTags(tags: List<Tag>) {
        uiStateFlow.update { it.copy(tags = tags) }
    }

    /** Whether tag colours are on (`fields_tags_colors`). */
    fun setColorsEnabled(enabled: Boolean) {
        uiStateFlow.update { it.copy(colorsEnabled = enabled) }
    }
}
