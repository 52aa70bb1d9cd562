package com.veldenex.homeorganizer.presentation.composables.tags

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tags from the program's start: made, renamed and recoloured in the form, put on things, filtered by, deleted. */
@RunWith(RobolectricTestRunner::class)
class TagSelectorViewModelTest {
    @get:Rule
    val app = AppStart()
    @get:Rule
    val compose = createEmptyComposeRule()

    // The screens' view models work on other threads: run the main looper and the screens' frames until [done].
    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) { app.idle(); done() }

    // The add/edit form of [thing] and its tag selector, once both show the thing and the stored tags.
    private fun form(thing: Long, tags: Int): Pair<LorriRixViewModel, TagSelectorViewModel> {
        val models = ViewModelProvider(app.open(R.id.itemTypeFragment, bundleOf("thingId" to thing)))
        val form = models[LorriRixViewModel::class.java]
        val selector = models[TagSelectorViewModel::class.java]
        until { form.uiState.value.name.isNotEmpty() && selector.uiState.value.tags.size == tags && selector.uiState.value.colorsEnabled }
        return form to selector
    }

    private fun TagSelectorViewModel.tag(name: String) = uiState.value.tags.single { it.name == name }

    // The form's save with the selected tags, once the thing's links are stored.
    private fun LorriRixViewModel.save(selector: TagSelectorViewModel) {
        val thing = uiState.value.id!!
        prepareSubmit(uiState.value.parentId, selector.selectedTags.value)
        until { runBlocking { app.component.thingTagDao.get().getTagsForThing(thing).getOrThrow() }.toSet() == selector.selectedTags.value }
        // Save and close: the form leaves, back to the list.
        until { app.navigation.currentDestination?.id == R.id.thingListFragment }
    }

    // The tag picker's tags [names] clicked, then its confirm button.
    private fun pick(vararg names: String) {
        for (name in listOf(*names, app.context.getString(R.string.confirm))) compose.onNode(hasText(name) and hasAnyAncestor(isDialog())).performClick()
        app.idle()
    }

    // The things [names] selected on the list, then the selection bar's action [label].
    private fun ThingListViewModel.onSelected(label: Int, vararg names: String) {
        for (name in names) selectThing(filteredInfoFlow.value.filteredThings.single { it.name == name }.id)
        until { selectedThingsFlow.value.size == names.size }
        compose.onNodeWithContentDescription(app.context.getString(label)).performSemanticsAction(SemanticsActions.OnClick)
        app.idle()
    }

    // The things that the list shows, each with its tags' names and colours.
    private fun ThingListViewModel.listed() = filteredInfoFlow.value.filteredThings.associate { thing -> thing.name to thing.tags.map { it.name to it.colorBasicId }.toSet() }

    @Test
    fun tagsAreMadeRenamedRecolouredPutOnThingsFilteredByAndDeleted() {
        val (drawer, shelf) = runBlocking {
            app.component.configStore.get().setTagsEnabled(true)
            app.component.configStore.get().setTagColorsEnabled(true)
            val things = app.component.storageRepository.get()
            things.addThing(ThingDomain(name = "Box")).getOrThrow()
            things.addThing(ThingDomain(name = "Drawer")).getOrThrow() to things.addThing(ThingDomain(name = "Shelf")).getOrThrow()
        }
        app.start()
        val list = (app.shown() as ThingListFragment).viewModel

        val (drawerForm, selector) = form(drawer, tags = 0)
        // A blank name makes no tag; the others are made and selected.
        for (name in listOf(" ", "Tools", "Garden")) {
            selector.onTextChange(name)
            selector.onClickAction(2)
            selector.onClickAdd()
            until { selector.selectedTags.value.size == selector.uiState.value.tags.size && selector.uiState.value.name.isBlank() }
        }
        selector.onEdit(selector.tag("Tools"))
        selector.onTextChange("Toolbox")
        selector.onClickAction(4)
        selector.onClickAdd()
        until { selector.uiState.value.tags.map { it.name to it.colorBasicId }.toSet() == setOf("Garden" to 2, "Toolbox" to 4) }
        drawerForm.save(selector)

        val (shelfForm, shelfSelector) = form(shelf, tags = 2)
        val toolbox = shelfSelector.tag("Toolbox")
        shelfSelector.onClickSelectedTag(toolbox)
        shelfForm.save(shelfSelector)
        // The list's tag filter, from its button
        compose.onNodeWithContentDescription(app.context.getString(R.string.tags_title)).performClick()
        pick("Toolbox")
        until { list.listed().keys == setOf("Drawer", "Shelf") }
        assertEquals(mapOf("Drawer" to setOf("Garden" to 2, "Toolbox" to 4), "Shelf" to setOf("Toolbox" to 4)), list.listed())

        form(drawer, tags = 2).second.apply {
            onDelete(toolbox)
            until { uiState.value.tags.size == 1 }
        }
        app.navigation.popBackStack(R.id.thingListFragment, false)
        list.onTagFilterConfirmed(emptySet())
        until { list.listed().size == 3 && list.listed()["Shelf"]!!.isEmpty() }
        assertEquals(mapOf("Box" to emptySet(), "Drawer" to setOf("Garden" to 2), "Shelf" to emptySet<Pair<String, Int>>()), list.listed())

        // The selection's tags: Garden added to Box and Shelf, then taken off Drawer and Shelf
        list.onSelected(R.string.options_add_tags, "Box", "Shelf")
        pick("Garden")
        until { list.listed().values.all { it == setOf("Garden" to 2) } }
        list.onSelected(R.string.options_remove_tags, "Drawer", "Shelf")
        pick("Garden")
        until { list.listed() == mapOf("Box" to setOf("Garden" to 2), "Drawer" to emptySet(), "Shelf" to emptySet()) }
    }
}
