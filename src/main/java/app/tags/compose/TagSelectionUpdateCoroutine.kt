/*
 * Resets the selected tags to an empty set with a compareAndSet retry loop, then collects the
 * thing-tag flow. Each new emission cancels the collector's unfinished work for the previous one,
 * and the call returns only when that flow completes.
 */
package app.tags.compose

import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun TagSelectionUpdateCoroutine(viewModel: TagSelectorViewModel, thingId: Long?) {
    while (true) {
        val t = viewModel.selectedTagsFlow.value
        if (viewModel.selectedTagsFlow.compareAndSet(t, emptySet())) break
    }
    viewModel.tagsRepository.observeThingTags().collectLatest(
        TagSelectionCollector(viewModel, thingId)
    )
}
