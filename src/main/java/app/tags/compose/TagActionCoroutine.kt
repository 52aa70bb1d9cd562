/*
 * Saves edits to an existing tag from the current TagSelectorState name and color. When the
 * tag-colors preference's first value is true, the whole tag is updated, color included. Otherwise
 * only the name changes. On success the edit is cleared on the main dispatcher, and on failure
 * nothing happens.
 */
package app.tags.compose

import app.domain.TagDomain
import app.tags.Tag
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun TagActionCoroutine(viewModel: TagSelectorViewModel, tagInfo: Tag) {
    // Read once before any suspension, so later UI changes don't alter this save.
    val state = viewModel.uiStateFlow.value as TagSelectorState
    val n = state.name
    val basicId = state.colorBasicId
    val result = if (viewModel.userPreferences.tagColorsEnabled.first()) {
        viewModel.tagsRepository.updateTag(
            TagDomain(
                id = tagInfo.id,
                name = n,
                colorBasicId = basicId,
            )
        )
    } else {
        viewModel.tagsRepository.renameTag(tagInfo.id, n)
    }
    result.onSuccess {
        withContext(viewModel.mainDispatcher) {
            viewModel.clearTagEdit()
        }
    }
}
