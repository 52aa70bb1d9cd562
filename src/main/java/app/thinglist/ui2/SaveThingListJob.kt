package app.thinglist.ui2

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel

internal suspend fun ThingListViewModel.saveThingList(
    selectedTagIds: MutableList<Int>,
    thingIds: Set<Int>,
): Result<Unit> {
    // Converts the set to a list, so ids stay distinct when handed to the repository.
    val thingIds = thingIds.toList()

    return thingTagRepository.replaceTagLinks(
        selectedTagIds = selectedTagIds,
        thingIds = thingIds,
    )
}
