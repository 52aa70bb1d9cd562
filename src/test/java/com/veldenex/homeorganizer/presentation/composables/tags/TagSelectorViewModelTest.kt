package com.veldenex.homeorganizer.presentation.composables.tags

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tags from the program's start, by taps and typing: made, renamed and recoloured in the form, put on things, filtered by, deleted. */
@RunWith(RobolectricTestRunner::class)
class TagSelectorViewModelTest {
    @get:Rule
    val app = AppStart()
    @get:Rule
    val compose = createEmptyComposeRule()

    // The screens' view models work on other threads: run the main looper and the screens' frames until [done].
    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) { app.idle(); done() }
    /**
     * Any number of matches counts, and none is not an error, unlike onNodeWithText, which needs
     * exactly one.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * The tag field can hold the same text as a chip (e.g. "Tools" while it is being typed), so
     * nodes that take text are left out and exactly one node matches.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction() and !hasSetTextAction()).performClick()
    private fun tapIcon(label: Int) = compose.onNodeWithContentDescription(app.context.getString(label)).performClick()

    // The form of the thing [name], once it shows its tag field and the chips of the stored tags [tags].
    private fun edit(name: String, vararg tags: String) {
        app.form(compose, edit = name)
        // Typing before the field and the stored chips have appeared could go into a form that is
        // still loading.
        until { shows(app.context.getString(R.string.entry_tags_label)) && tags.all(::shows) }
    }

    // The tag field, labelled [label] ("Tags", or "Rename or recolour" while a tag is edited).
    private fun tagField(label: Int = R.string.entry_tags_label) = compose.onNodeWithText(app.context.getString(label))
    // The colour picker beside the tag field: each tap takes the next colour (its icon's description is empty).
    private fun nextColour() = compose.onNode(hasClickAction() and hasContentDescription("")).performClick()

    // Waits until the tag [name] shows as a chip, and the tag field, which named it, is emptied.
    private fun chipOnly(name: String) = until { shows(name) && compose.onAllNodes(hasSetTextAction() and hasText(name)).fetchSemanticsNodes().isEmpty() }

    // The chip of the tag [name] tapped, until the tag is [picked] for the thing (or unpicked).
    private fun chip(name: String, picked: Boolean) {
        tap(name)
        // The tap's result comes back through the view model, so the selected state is awaited
        // rather than asserted at once.
        until { compose.onAllNodes(hasText(name) and if (picked) isSelected() else isNotSelected()).fetchSemanticsNodes().isNotEmpty() }
    }

    // The suggestion of the tag [name], unpicked from the thing first: the field starts renaming it.
    private fun startEditing(name: String) {
        chip(name, picked = false)
        // Typing a prefix ("Too" for "Tools") brings up that tag's suggestion, whose edit icon is
        // tapped next.
        tagField().performTextReplacement(name.take(3))
        tapIcon(R.string.tag_selector_edit)
    }

    // The form's save: back to the list.
    private fun save() {
        tap(app.context.getString(R.string.thing_entry_save))
        until { app.shown() is ThingListFragment }
    }

    // The tag picker's tags [names] clicked, then its confirm button.
    private fun pick(vararg names: String) {
        // The confirm label comes last so that it is clicked after the tags. Only nodes inside the
        // dialog match, not the list's chips with the same names behind it.
        for (name in listOf(*names, app.context.getString(R.string.confirm))) compose.onNode(hasText(name) and hasAnyAncestor(isDialog())).performClick()
        app.idle()
    }

    // The things [names] selected on the list by long presses, then the selection bar's action [label].
    private fun onSelected(label: Int, vararg names: String) {
        for (name in names) compose.onNodeWithText(name).performTouchInput { longClick() }
        tapIcon(label)
    }

    // The things that the list shows, each with its tags' names and colours.
    private fun listed() = (app.shown() as ThingListFragment).viewModel.filteredInfoFlow.value.filteredThings.associate { thing -> thing.name to thing.tags.map { it.name to it.colorBasicId }.toSet() }

    @Test
    fun tagsAreMadeRenamedRecolouredPutOnThingsFilteredByAndDeleted() {
        runBlocking {
            // Both switches are set before the start, so the form shows the tag field and the
            // colour picker.
            app.component.configStore.get().setTagsEnabled(true)
            app.component.configStore.get().setTagColorsEnabled(true)
            val things = app.component.storageRepository.get()
            for (name in listOf("Box", "Drawer", "Shelf")) things.addThing(ThingDomain(name = name)).getOrThrow()
        }
        app.start()

        // On the drawer: a blank name makes no tag; Tools, and Garden two colours on, are made; then
        // Tools is renamed Crimson and given the next colour, and the list's chips show it.
        edit("Drawer")
        // A name of only a space, submitted from the keyboard; the last assertion checks that it
        // made no tag.
        tagField().performTextReplacement(" ")
        tagField().performImeAction()
        // Tools keeps the first colour (0); Garden is two taps on (2). The edit below adds one tap
        // to Tools, giving Crimson colour 1.
        for ((name, colours) in listOf("Tools" to 0, "Garden" to 2)) {
            tagField().performTextReplacement(name)
            repeat(colours) { nextColour() }
            tapIcon(R.string.tag_selector_add)
            // The next name must not be typed until the field has been emptied by this add.
            chipOnly(name)
        }
        startEditing("Tools")
        tagField(R.string.tag_selector_edit).performTextReplacement("Crimson")
        nextColour()
        tapIcon(R.string.tag_selector_save)
        chipOnly("Crimson")
        // Editing unpicked the tag, so it is picked again before saving.
        chip("Crimson", picked = true)
        save()
        // The list's data is checked first, then the chip text drawn on the list.
        until { listed()["Drawer"] == setOf("Crimson" to 1, "Garden" to 2) && shows("Crimson") }

        // This form shows the Crimson chip, because Crimson is a stored tag and not only the
        // drawer's.
        edit("Shelf", "Crimson")
        chip("Crimson", picked = true)
        save()
        // The list's tag filter, from its button, shows the two things with Crimson; then it is taken off.
        tapIcon(R.string.tags_title)
        pick("Crimson")
        // Box has no Crimson, so the filter leaves it out.
        until { listed().keys == setOf("Drawer", "Shelf") }
        assertEquals(setOf("Crimson" to 1), listed()["Shelf"])
        // Picking the same tag a second time takes the filter off.
        tapIcon(R.string.tags_title)
        pick("Crimson")
        until { listed().size == 3 }

        // Crimson deleted from the drawer's form
        edit("Drawer", "Crimson")
        startEditing("Crimson")
        tap(app.context.getString(R.string.tag_selector_delete))
        until { !shows("Crimson") }
        // The form is closed, not saved: the deletion stands anyway, and the shelf loses Crimson
        // too.
        tapIcon(R.string.thing_entry_close)
        until { app.shown() is ThingListFragment && listed() == mapOf("Box" to emptySet(), "Drawer" to setOf("Garden" to 2), "Shelf" to emptySet()) }

        // The selection's tags: Garden added to Box and Shelf, then taken off Drawer and Shelf
        onSelected(R.string.options_add_tags, "Box", "Shelf")
        pick("Garden")
        // The drawer already had Garden, so all three things now carry it.
        until { listed().values.all { it == setOf("Garden" to 2) } }
        onSelected(R.string.options_remove_tags, "Drawer", "Shelf")
        pick("Garden")
        until { listed() == mapOf("Box" to setOf("Garden" to 2), "Drawer" to emptySet(), "Shelf" to emptySet()) }
        // No other tag was made: not the blank one
        assertEquals(listOf("Garden"), runBlocking { app.component.tagRepository.get().getTags().first() }.map { it.name })
    }
}
