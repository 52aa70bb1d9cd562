/*
 * Replaces the tag links of the given things with selectedTagIds. The id set is copied into an
 * ArrayList before the repository call.
 */
package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

internal suspend fun ThingListViewModel.saveThingList(
    selectedTagIds: MutableList<Long>,
    thingIds: Set<Long>,
): Result<Unit> {
    val thingIds = ArrayList(thingIds)

    return thingTagRepository.replaceTagLinks(
        tagIds = selectedTagIds,
        thingIds = thingIds,
    )
}
