/*
 * Merges the stored tags with the tag filter and passes each combined result to
 * TagSelectorTagsCollector, which applies it on the view model's dispatcher.
 */
package app.tags.compose

import app.data.CombineTransform
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

// Combines the stored tags with the tag filter and collects the result.
class TagSelectorCollector(
    val viewModel: TagSelectorViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only once both flows have produced a value, and collectLatest drops a
        // stale apply when newer input arrives.
        combine(viewModel.tagRepository.getTags(), viewModel.tagFilter, CombineTransform(1))
            .collectLatest(TagSelectorTagsCollector(viewModel))
    }
}
