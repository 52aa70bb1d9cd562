package com.veldenex.homeorganizer.presentation.preferences

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.domain.TagDomain
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.domain.model.ThingDomain
import com.veldenex.homeorganizer.presentation.AppStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The preferences screen from the program's start: its counts, share and privacy policy, and "delete all data". */
@RunWith(RobolectricTestRunner::class)
class PreferenceViewModelTest {
    @get:Rule
    val app = AppStart()


    private fun PreferencesFragment.click(key: String) {
        // !! fails the test at once if the key is missing.
        findPreference<Preference>(key)!!.performClick()
        app.idle()
    }

    // Things, tags and links as the database holds them.
    private fun stored() = runBlocking {
        val database = app.component.databaseProvider.get()
        // Order: things, tags, thing–tag links, compared as one list.
        listOf(database.thingDao().getAll().size, database.tagDao().getAll().first().size, database.thingTagDao().observeThingTagCrossRefs().first().size)
    }

    // "Delete all data", then the confirmation's [button].
    private fun PreferencesFragment.deleteAllData(button: Int) {
        // The confirmation is the dialog of a MessageFragment shown on top.
        click("delete_data")
        ((app.shown() as MessageFragment).dialog as AlertDialog).getButton(button).performClick()
        app.idle()
    }

    @Test
    fun showsTheCountsSharesOpensThePrivacyPolicyAndDeletesAllDataOnceConfirmed() {
        runBlocking {
            val things = app.component.storageRepository.get()
            // Box holds spoon and fork; only the spoon carries the tag, giving counts 3, 1, 1.
            val box = things.addThing(ThingDomain(name = "Box")).getOrThrow()
            val spoon = things.addThing(ThingDomain(name = "Spoon", parentId = box)).getOrThrow()
            things.addThing(ThingDomain(name = "Fork", parentId = box)).getOrThrow()
            val tag = app.component.tagRepository.get().insertTag(TagDomain(0, "Kitchen", -1)).getOrThrow()
            app.component.thingTagDao.get().addTagLinks(arrayListOf(spoon), listOf(tag)).getOrThrow()
        }
        app.start()
        val screen = app.open(R.id.preferencesFragment) as PreferencesFragment
        val total = screen.findPreference<Preference>("total_items")!!

        // The box holds things, so it counts as a storage space; spoon and fork are objects.
        app.until { total.summary == "1 storage space / 2 objects" }
        assertEquals("1.8.4", screen.findPreference<Preference>("app_version")!!.summary)

        screen.click("share")
        // The share is wrapped in a chooser; the SEND intent is inside as its extra.
        val share = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "https://play.google.com/store/apps/details?id=com.example.homeorganizer", sent.action to sent.getStringExtra(Intent.EXTRA_TEXT))
        screen.click("privacy_policy")
        val policy = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://docs.example/privacy_policy.md", policy.action to policy.dataString)
        // A device with no app that opens links: the tap leaves Settings showing
        shadowOf(app.activity.application).checkActivities(true)
        // With checkActivities on, a start that no app resolves throws. The tap must not crash and
        // must leave the screen shown.
        screen.click("privacy_policy")
        assertEquals(screen, app.shown())

        // Cancelling keeps everything: 3 things, 1 tag, 1 link.
        screen.deleteAllData(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf(3, 1, 1), stored())
        screen.deleteAllData(DialogInterface.BUTTON_POSITIVE)
        // After the delete the summary uses the plural for zero.
        app.until { total.summary == "0 storage spaces / 0 objects" }
        assertEquals(listOf(0, 0, 0), stored())
    }
}
