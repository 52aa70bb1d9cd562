package com.veldenex.homeorganizer.presentation.lorririx

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.veldenex.homeorganizer.presentation.composables.lorririx.FormData
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.composables.tags.TagSelectorViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.params.GetThingWithTagsUseCase
import usecase.params.SaveThingUseCase

/** The form as the fragment shows it: a name typed, a new tag added from the tag field, saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LorriRixMainContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val data = FormData()

    @After
    fun close() = data.close()

    @Test
    fun aTypedNameAndANewTagAreSavedAndTheFormCloses() {
        runBlocking { data.settings.setTagsEnabled(true) }
        val form = LorriRixViewModel(
            data.application.filesDir, File(data.application.cacheDir, "Captura.jpg"), Dispatchers.IO, Dispatchers.Main,
            SaveThingUseCase(data.storage, data.tags, data.settings), GetThingWithTagsUseCase(data.storage, data.database.thingTagDao()),
            data.settings, data.application,
        )
        val tags = TagSelectorViewModel(Dispatchers.IO, Dispatchers.Main, data.tags, data.settings)
        form.reset(null, Long.MIN_VALUE, ItemType.Thing)
        tags.reset(Long.MIN_VALUE)
        var closed = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            LorriRixMainContent(form, onBack = { closed = true }, onShowQR = {}, onThingSelected = {}, tagSelectorViewModel = tags)
        }
        settle { form.uiState.value.visibleFields.isNotEmpty() }
        compose.onNodeWithText("Name").performTextInput("Hammer")
        compose.onNodeWithText("Tags").performTextInput("Tools")
        compose.onNodeWithText("Add as a new tag").performClick()
        settle { tags.selectedTags.value.isNotEmpty() }
        compose.onNodeWithText("Save").performClick()
        settle { closed }

        val hammer = runBlocking { data.storage.things.first() }.single()
        assertEquals(listOf("Hammer", true), listOf(hammer.name, closed))
        assertEquals(mapOf(hammer.id to listOf("Tools")), runBlocking { data.tags.getThingTags().first() }.mapValues { (_, t) -> t.map { it.name } })
    }

    // The view models finish their work on the main looper, which the test runs.
    private fun settle(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(10)
        }
    }
}
