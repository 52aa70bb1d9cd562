package com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.domain.TagDomain
import app.lorririx.LorriRixField
import app.ui.compose2.FieldType
import app.ui.compose2.UiState2
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fields configuration from the program's start: the list's menu badge, the switches, the form and the list. */
@RunWith(RobolectricTestRunner::class)
class FieldsConfigurationViewModelTest {
    @get:Rule
    val app = AppStart()


    // Starts MainActivity (again) and gives the list's view model.
    private fun start() = app.start().let { (app.shown() as ThingListFragment).viewModel }

    // Opens the fields screen and switches [field] off there; [on] reads its switch.
    private fun switchOff(field: FieldType, on: (UiState2) -> Boolean) {
        val fields = ViewModelProvider(app.open(R.id.fieldsConfigurationFragment))[FieldsConfigurationViewModel::class.java]
        // Waits until the switch reads on, so the toggle turns it off rather than on.
        app.until { on(fields.uiState.value) }
        fields.toggle(field)
        // Waits for the toggle to reach the state before the caller goes on.
        app.until { !on(fields.uiState.value) }
    }

    // The form of [thing], once it shows the thing.
    private fun form(thing: Long): LorriRixViewModel =
        ViewModelProvider(app.open(R.id.itemTypeFragment, bundleOf("thingId" to thing)))[LorriRixViewModel::class.java]
            .also { form -> app.until { form.uiState.value.name == "Drawer" } }

    // The list's Drawer shows its tags.
    private fun ThingListViewModel.showsTags(): Boolean = filteredInfoFlow.value.filteredThings.single().tags.isNotEmpty()

    @Test
    fun switchesHideTheFormsBarcodeAndTheListsTagsAcrossARestartAndTheScreenClearsTheBadge() {
        val drawer = runBlocking {
            // Both features are on before the first start, so the form and the list show them
            // until the switches turn them off.
            app.component.configStore.get().setBarcodeEnabled(true)
            app.component.configStore.get().setTagsEnabled(true)
            val drawer = app.component.storageRepository.get().addThing(ThingDomain(name = "Drawer")).getOrThrow()
            val tag = app.component.tagRepository.get().insertTag(TagDomain(0, "Tools", -1)).getOrThrow()
            // The Drawer gets a tag, so the list has tags to hide.
            app.component.thingTagDao.get().addTagLinks(arrayListOf(drawer), listOf(tag)).getOrThrow()
            drawer
        }
        var list = start()
        // All three must hold before switching; otherwise a later missing badge or tag could mean
        // the list had simply not loaded.
        app.until { list.uiStateFlow.value.data.showNewFieldsBadge && list.filteredInfoFlow.value.filteredThings.isNotEmpty() && list.showsTags() }
        switchOff(FieldType.FIELDS_BARCODE) { it.barcodeActive }
        // Opening the screen cleared the list menu's "new" badge.
        app.navigation.popBackStack()
        app.until { !list.uiStateFlow.value.data.showNewFieldsBadge }

        // A fresh start, so the form's visible fields come from the stored settings, not from this
        // activity's state.
        start()
        // The form shows tags but no barcode.
        val form = form(drawer)
        app.until { form.uiState.value.visibleFields == setOf(LorriRixField.TAGS) }
        switchOff(FieldType.TAGS) { it.tagsActive }

        // Reassigned, because the old view model belongs to the previous activity.
        list = start()
        app.until { list.filteredInfoFlow.value.filteredThings.isNotEmpty() }
        assertFalse(list.showsTags())
    }
}
