package app.tags.compose

import com.veldenex.homeorganizer.data.model.local.ThingTagCrossRef
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel

/**
 * Makes the selection the tags linked to [thingId] (none for a new thing, null), each time the
 * links change.
 */
internal class TagSelectionCollector(
    private val viewModel: TagSelectorViewModel,
    private val thingId: Long?,
) : suspend (List<ThingTagCrossRef>) -> Unit {
    override suspend fun invoke(links: List<ThingTagCrossRef>) {
        // With a null thingId no link matches, so a new thing gets an empty selection. Duplicate
        // links collapse in the set.
        val tagIds = links.filter { it.thingId == thingId }.map { it.tagId }.toSet()
        SelectTagsCoroutine(viewModel, tagIds)
    }
}
