package com.veldenex.homeorganizer.presentation.composables.lorririx

import app.domain.TagDomain
import app.lorririx.LorriRixCallbacks
import app.lorririx.LorriRixEvent
import app.lorririx.LorriRixField
import app.lorririx.LorriRixUIEventParam
import app.preferences.DomainRecord
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usecase.params.GetThingWithTagsUseCase
import usecase.params.SaveThingUseCase
import usecase.params.ThingParams

/** The add/edit form over a real database: a new storage space saved, then edited. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LorriRixViewModelTest {
    private val data = FormData()
    private val saveThing = SaveThingUseCase(data.storage, data.tags, data.settings)

    @After
    fun close() = data.close()

    private fun form() = LorriRixViewModel(
        data.application.filesDir,
        File(data.application.cacheDir, "Captura.jpg"),
        Dispatchers.IO,
        Dispatchers.Main,
        saveThing,
        GetThingWithTagsUseCase(data.storage, data.database.thingTagDao()),
        data.settings,
        data.application,
    )

    private fun LorriRixViewModel.type(name: String) =
        onEvent(LorriRixEvent.OnNameChange(LorriRixUIEventParam.OnParamString(name)))

    @Test
    fun savesANewStorageWithBarcodeAndTagsThenEditsIt() {
        val tools = runBlocking {
            data.settings.setBarcodeEnabled(true)
            data.settings.setTagsEnabled(true)
            data.tags.insertTag(TagDomain(0, "Tools", 2)).getOrThrow()
        }
        val form = form()
        form.reset(null, Long.MIN_VALUE, ItemType.Storage)
        data.await(form.uiState) { it.visibleFields == setOf(LorriRixField.BARCODE, LorriRixField.TAGS) }
        form.type("Garage")
        form.onNewBarcodeAdded("4006381333931")
        form.prepareSubmit(form.uiState.value.parentId, setOf(tools))

        // "Save and close" is the stored default: the form asks to be closed.
        data.await(form.uiState) { it.onSaveCompleted && it.shouldClose }
        val garage = runBlocking { data.storage.things.first() }.single()
        assertEquals(listOf("Garage", "4006381333931", null), listOf(garage.name, garage.barcode, garage.parentId))
        assertTrue(garage.isStorage)
        assertEquals(listOf(tools), runBlocking { data.database.thingTagDao().getTagsForThing(garage.id) })

        // Edited: it comes back into the form, still a storage space, and keeps that when renamed.
        val edit = form()
        edit.reset(garage.id, Long.MIN_VALUE, ItemType.Thing)
        val loaded = data.await(edit.uiState) { it.id == garage.id }
        assertEquals(listOf("Garage", "4006381333931", true, listOf(tools)), listOf(loaded.name, loaded.barcode, loaded.hasContent, loaded.tagsIds))
        edit.type("Garage loft")
        edit.prepareSubmit(loaded.parentId, emptySet())
        data.await(edit.uiState) { it.onSaveCompleted }
        val edited = runBlocking { data.storage.things.first() }.single()
        assertEquals(listOf("Garage loft", true), listOf(edited.name, edited.isStorage))
        assertEquals(emptyList<Long>(), runBlocking { data.database.thingTagDao().getTagsForThing(garage.id) })
    }

    @Test
    fun saveAndNewEmptiesTheOpenFormAndABlankNameIsRefused() {
        runBlocking { data.settings.setSaveType(DomainRecord.SAVE_AND_NEW) }
        val form = form()
        form.reset(null, Long.MIN_VALUE, ItemType.Thing)
        data.await(form.uiState) { it.saveTypeSelected == LorriRixCallbacks.SaveAndNew }
        form.type("Spoon")
        form.prepareSubmit(null, emptySet())

        val cleared = data.await(form.uiState) { it.onSaveCompleted }
        assertEquals(listOf("", null, false), listOf(cleared.name, cleared.id, cleared.shouldClose))
        assertEquals(listOf("Spoon"), runBlocking { data.storage.things.first() }.map { it.name })

        val blank = runBlocking { saveThing(ThingParams(null, null, false, "  ", "", null, arrayListOf())) }
        assertTrue(blank.isFailure)
        assertEquals(1, runBlocking { data.storage.things.first() }.size)
    }
}
