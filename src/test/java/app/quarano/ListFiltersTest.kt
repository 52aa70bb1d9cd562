package app.quarano

import app.thinglist.ui2.FilterState
import com.veldenex.homeorganizer.domain.model.ThingDomain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the list filters choose, order and indent the things around the open container. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListFiltersTest {
    private val things = listOf(
        ThingDomain(id = 1, name = "House"),
        ThingDomain(id = 2, name = "Kitchen", parentId = 1),
        ThingDomain(id = 3, name = "Drawer", parentId = 2),
        ThingDomain(id = 4, name = "Bowl", parentId = 2),
        ThingDomain(id = 5, name = "Attic", parentId = 1),
    )

    @Test
    fun treeShowsTheAncestorsRootFirstThenTheContainerThenItsChildrenIndented() {
        val info = TreeFilter.filter(things, 2, 2, emptyList(), false, emptyList(), FilterState(), emptyList())

        assertEquals(
            listOf("House" to 0, "Kitchen" to 1, "Bowl" to 2, "Drawer" to 2),
            info.filteredThings.map { it.name to it.level },
        )
        assertEquals(1, info.highlightedPosition)
        assertEquals("Kitchen", info.currentThingItem?.name)
    }

    @Test
    fun singleContainerShowsItsChildrenByNameAndThingsBeingMovedCantBeChosen() {
        val info = SingleContainerFilter.filter(things, 1, 5, emptyList(), true, listOf(2L), FilterState(), emptyList())

        assertEquals(listOf("Attic" to true, "Kitchen" to false), info.filteredThings.map { it.name to it.enabled })
        // The highlighted thing's position is the one in the sorted list
        assertEquals(0, info.highlightedPosition)
        assertEquals("House", info.currentThingItem?.name)
    }
}
