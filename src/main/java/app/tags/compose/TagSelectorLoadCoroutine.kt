/*
 * Inserts a new tag with id 0L, built from the current name and color. On success it selects the
 * id returned by the repository on the main dispatcher, and on failure the selection stays
 * unchanged.
 */
package app.tags.compose

import app.domain.TagDomain
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import kotlinx.coroutines.withContext

suspend fun TagSelectorLoadCoroutine(viewModel: TagSelectorViewModel) {
    val state = viewModel.uiStateFlow.value as TagSelectorState
    viewModel.tagsRepository.insertTag(
        TagDomain(
            id = 0L,
            name = state.name,
            colorBasicId = state.colorBasicId,
        )
    ).onSuccess { id ->
        withContext(viewModel.mainDispatcher) {
            viewModel.selectNewTag(id)
        }
    }
}
