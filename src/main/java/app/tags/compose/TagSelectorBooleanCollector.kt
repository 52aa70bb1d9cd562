package app.tags.compose

import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.withContext

// Applies each emitted tag-colours flag on the view model's dispatcher.
class TagSelectorBooleanCollector(
    val viewModel: TagSelectorViewModel,
) : suspend (Boolean) -> Unit {
    /**
     * The flag is applied on mainDispatcher so the state is updated there rather than on the
     * collecting thread.
     */
    override suspend fun invoke(value: Boolean) {
        withContext(viewModel.mainDispatcher) { viewModel.setColorsEnabled(value) }
    }
}
