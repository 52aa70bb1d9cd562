package app.tags.compose

import app.tags.Tag as TagUI
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.withContext

// Applies each emitted tag list on the view model's dispatcher.
class TagSelectorTagsCollector(
    val viewModel: TagSelectorViewModel,
) : suspend (List<TagUI>) -> Unit {
    /**
     * The list is applied on mainDispatcher, so state writes happen on that dispatcher whatever
     * thread the flows emit on.
     */
    override suspend fun invoke(value: List<TagUI>) {
        withContext(viewModel.mainDispatcher) { viewModel.setTags(value) }
    }
}
