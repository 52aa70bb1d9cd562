package app.thinglist.ui3

import com.veldenex.homeorganizer.presentation.thinglist.ThingListData

/**
 * The list data changes that ThingListActionHandler runs through app.util.Launcher, by the ids
 * of the merged transforms it was written against (app.thinglist.ui2.ThingListTransform): 0
 * empties the things shown (until the list loads them again), 1 closes the move bar, 9 brings the
 * list back to its plain state (no typed text or code, no search, no move, no thing under edit,
 * nothing being added).
 */
class ThingListDataTransform(private val id: Int) : (ThingListData) -> ThingListData {
    /**
     * Only 0, 1 and 9 are handled. Any other id, 2 to 8 included, throws IllegalArgumentException
     * instead of doing nothing.
     */
    override fun invoke(data: ThingListData): ThingListData = when (id) {
        // A null thingListState stays null.
        0 -> data.copy(thingListState = data.thingListState?.copy(things = emptyList()))
        1 -> data.copy(thingIdsToMove = emptyList())
        // The temp photo, the add bar's visibility and the keyboard flag are left as they are.
        9 -> data.copy(
            thingToAddText = "",
            qrCodeAdd = "",
            isSearchbarActive = false,
            thingIdsToMove = emptyList(),
            thingToEdit = null,
            addingThing = false,
        )
        else -> throw IllegalArgumentException("No list data transform $id")
    }
}
