package com.veldenex.homeorganizer.presentation.composables.tags

import app.drive.ThingTagRepository
import app.tags.Tag
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.composables.lorririx.FormData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tag selector over a real database: a tag made, linked to a thing, renamed, recoloured and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagSelectorViewModelTest {
    private val data = FormData()

    @After
    fun close() = data.close()

    private fun selector() = TagSelectorViewModel(Dispatchers.IO, Dispatchers.Main, data.tags, data.settings)

    private fun TagSelectorViewModel.tag(name: String) = data.await(uiState) { state -> state.tags.any { it.name == name } }.tags.single { it.name == name }

    @Test
    fun createsLinksRenamesRecoloursAndDeletesATag() {
        val drawer = runBlocking {
            data.settings.setTagsEnabled(true)
            data.settings.setTagColorsEnabled(true)
            data.storage.addThing(ThingDomain(name = "Drawer")).getOrThrow()
        }
        val selector = selector()
        selector.reset(drawer)
        data.await(selector.uiState) { it.colorsEnabled }
        selector.onTextChange("Tools")
        selector.onClickAction(2)
        selector.onClickAdd()

        // The new tag is selected and the field emptied for the next one. The stored tag shows
        // before the selection reaches it.
        data.await(selector.uiState) { state -> state.tags.any { it.name == "Tools" && it.selected } }
        assertEquals(Tag(selector.tag("Tools").id, "Tools", 2, selected = true), selector.tag("Tools"))
        assertEquals("", selector.uiState.value.name)
        val tools = selector.tag("Tools").id
        runBlocking { ThingTagRepository(data.database.thingTagDao()).addTagLinks(arrayListOf(drawer), selector.selectedTags.value.toList()) }
        assertEquals(mapOf(drawer to listOf("Tools")), runBlocking { data.tags.getThingTags().first() }.mapValues { (_, t) -> t.map { it.name } })

        selector.onEdit(selector.tag("Tools"))
        selector.onTextChange("Toolbox")
        selector.onClickAction(4)
        selector.onClickAdd()
        assertEquals(Tag(tools, "Toolbox", 4, selected = true), selector.tag("Toolbox"))
        assertEquals(null, selector.currentTag)

        selector.onDelete(selector.tag("Toolbox"))
        data.await(selector.uiState) { it.tags.isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { data.tags.getThingTags().first()[drawer].orEmpty() })
    }

    @Test
    fun withColoursOffARenameKeepsTheColourAndWithTagsOffNoTagShows() {
        val id = runBlocking {
            data.settings.setTagsEnabled(true)
            data.tags.insertTag(app.domain.TagDomain(0, "Red", 1)).getOrThrow()
        }
        val selector = selector()
        // Colours off: the tag shows without one, and a rename leaves the stored colour alone.
        selector.onEdit(selector.tag("Red"))
        assertEquals(-1, selector.tag("Red").colorBasicId)
        selector.onTextChange("Crimson")
        selector.onClickAdd()
        selector.tag("Crimson")
        runBlocking { data.settings.setTagColorsEnabled(true) }
        data.await(selector.uiState) { state -> state.tags.any { it.name == "Crimson" && it.colorBasicId == 1 } }

        runBlocking { data.settings.setTagsEnabled(false) }
        data.await(selector.uiState) { it.tags.isEmpty() }
        assertEquals(listOf(id), runBlocking { data.database.tagDao().getAll().first() }.map { it.tagId })
    }
}
