package app.tags.compose

import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Collects the tag-colours setting (fields_tags_colors) for the view model.
class TagSelectorFlagCollector(
    val viewModel: TagSelectorViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a pending update when a newer value is emitted.
        viewModel.userPreferences.tagColorsEnabled.collectLatest(TagSelectorBooleanCollector(viewModel))
    }
}
