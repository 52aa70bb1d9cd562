/*
 * Replaces the selected tag set with a copy of tagIds. It retries compareAndSet until no other
 * writer has changed the value between the read and the write, and it never suspends.
 */
package app.tags.compose

import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel

fun SelectTagsCoroutine(viewModel: TagSelectorViewModel, tagIds: Set<Long>) {
    while (true) {
        val t = viewModel.selectedTagsFlow.value
        if (viewModel.selectedTagsFlow.compareAndSet(t, tagIds.toSet())) break
    }
}
