/*
 * Deletes the tag with selectedTagId through the view model's repository and ignores any value the
 * call returns.
 */
package app.tags.compose

import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel

suspend fun DeleteTagCoroutine(viewModel: TagSelectorViewModel, selectedTagId: Long) {
    viewModel.tagsRepository.deleteTagById(selectedTagId)
}
