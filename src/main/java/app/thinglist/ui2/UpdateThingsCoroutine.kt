/*
 * Passes the non-null selected thing ids and the given tag ids to the repository's addTagLinks,
 * and returns its Result.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

suspend fun updateThings(
    viewModel: ThingListViewModel,
    tagIdsToBind: Set<Long>
): Result<Unit> =
    viewModel.thingTagRepository.addTagLinks(
        ArrayList(viewModel.selectedThingIdsFlow.value.filterNotNull()),
        tagIdsToBind.toList()
    )
