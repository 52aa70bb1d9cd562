package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The tag removal of the selection: each selected thing keeps only those of its tags that are in
 * [tagsLeft]; the selection then ends.
 */
class RemainingTagsTask(
    private val viewModel: ThingListViewModel,
    private val tagsLeft: Set<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (thing in viewModel.selectedThingsFlow.value) {
            // This replaces the thing's whole tag list. Only tags also in tagsLeft survive, kept
            // in the thing's own order. An empty tagsLeft strips every tag.
            viewModel.thingTagRepository.replaceTagsForThing(thing.id, thing.tags.map { it.id }.filter { it in tagsLeft })
        }
        // The selection ends only after every thing is written.
        viewModel.clearSelection()
    }
}
