package com.veldenex.homeorganizer.presentation.composables.tags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.config.ConfigStore
import app.drive.TagRepository
import app.tags.compose.TagSelectorCollector
import app.tags.compose.TagSelectorFlagCollector
import app.tags.compose.TagSelectorState

class TagSelectorViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: MainCoroutineDispatcher,
    private val tagsRepository: TagRepository,
    private val userPreferences: ConfigStore,
) : ViewModel() {

    /**
     * Starts empty, so no tag counts as selected until a selection is recorded.
     */
    private val selectedTagsFlow = MutableStateFlow<Set<Long>>(setOf())

    /**
     * Backing state is private; callers only see the read-only view exposed below.
     */
    private val uiStateFlow = MutableStateFlow(TagSelectorState())
    val uiState = uiStateFlow.asStateFlow()

    init {
        // Both collectors run on the IO dispatcher in viewModelScope, so they stop when the view
        // model is cleared; each receives this view model to push updates into it.
        viewModelScope.launch(ioDispatcher) { tagsRepository.availableTags.collect(TagSelectorCollector(this@TagSelectorViewModel)) }
        viewModelScope.launch(ioDispatcher) { userPreferences.tagSelectorOnLongClickFlow.collect(TagSelectorFlagCollector(this@TagSelectorViewModel)) }
    }

}
