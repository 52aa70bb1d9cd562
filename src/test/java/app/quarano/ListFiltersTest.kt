package app.quarano

import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.domain.model.ThingDomain
import org.junit.Assert.assertEquals
import org.junit.Test

/** A branch of the list filters that the job tests don't take: the move bar's own list. */
class ListFiltersTest {
    private val things = listOf(
        ThingDomain(id = 1, name = "House"),
        ThingDomain(id = 2, name = "Kitchen", parentId = 1),
        ThingDomain(id = 3, name = "Drawer", parentId = 2),
        ThingDomain(id = 5, name = "Attic", parentId = 1),
    )

    @Test
    fun singleContainerShowsItsChildrenByNameAndThingsBeingMovedCantBeChosen() {
        // Kitchen (id 2) is in the list of things being moved, so it comes back disabled.
        val info = SingleContainerFilter.filter(things, 1, 5, emptyList(), true, listOf(2L), FilterState(), emptyList())

        assertEquals(listOf("Attic" to true, "Kitchen" to false), info.filteredThings.map { it.name to it.enabled })
        // The highlighted thing's position is the one in the sorted list
        assertEquals(0, info.highlightedPosition)
        assertEquals("House", info.currentThingItem?.name)
    }
}
