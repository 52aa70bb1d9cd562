package com.veldenex.homeorganizer.presentation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.patrons.local.LocalSupportServer
import com.veldenex.homeorganizer.CustomApplication
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.common.BackupOperation
import com.veldenex.homeorganizer.presentation.importexport.ImportExportDialog
import com.veldenex.homeorganizer.presentation.thinglist.ThingListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start as a device makes it: the manifest's application (CustomApplication) and
 * activity (MainActivity), every screen built through the hand-written components of app/di.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val app = AppStart()
    private val context = app.context

    @Test
    fun theLauncherOpensTheEmptyListOfThings() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = start(launch)

        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertTrue(context is CustomApplication)
        assertTrue(shown(activity) is ThingListFragment)
        val empty = context.getString(R.string.generic_empty_list)
        // The empty-list text shows only after the list's first load, hence the wait.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(empty).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun everyScreenOfTheGraphOpensFromTheList() {
        // The support screen's content server, on this machine; it holds nothing (404).
        val server = LocalSupportServer("", status = 404).apply { pointAppHere() }
        val activity = start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        val navigation = activity.findNavController(R.id.nav_host)
        // The screens that need arguments get what their callers pass.
        val arguments = mapOf(
            R.id.itemImage to bundleOf("id" to 1L, "imagePath" to "images/1.jpg", "name" to "Toolbox"),
            R.id.importExportDialog to bundleOf("operation" to BackupOperation.EXPORT),
            R.id.messageFragment to bundleOf("requestKey" to "delete_data", "message" to "Delete?"),
        )

        try {
            // Only the graph's direct destinations are visited.
            for (destination in navigation.graph) {
                // Destinations without an entry get null arguments.
                navigation.navigate(destination.id, arguments[destination.id])
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(className(destination), shown(activity).javaClass.name)
                // The list itself stays, so every destination is opened from the list.
                navigation.popBackStack(R.id.thingListFragment, false)
            }
        } finally {
            // Closed even when an assertion fails, so the server doesn't run on into the next
            // test.
            server.close()
        }
    }

    @Test
    fun openingABackupFileGoesToTheImportDialog() {
        val backup = Uri.parse("content://com.example.files/backups/things_backup.zip")
        val open = Intent(Intent.ACTION_VIEW).setDataAndType(backup, "application/octet-stream")
        // The manifest's filter picks the activity, as the system does for a file opened with the app.
        val target = context.packageManager.resolveActivity(open.setPackage(context.packageName), 0)!!.activityInfo
        // setClassName makes the intent explicit, as the resolved one would be.
        val activity = start(open.setClassName(context, target.name))

        val data = (shown(activity) as ImportExportDialog).viewModel.uiState.value.data
        assertEquals(BackupOperation.IMPORT to backup, data.operation to data.importBackupUri)

        // Turned, the activity is made again with the same intent: the restored dialog is the only one
        app.recreate()
        // Counted, not just type-checked: applying the intent again after the restore would stack
        // a second dialog.
        assertEquals(1, app.screens().count { it is ImportExportDialog })
    }

    private fun start(intent: Intent) = app.start(intent)

    private fun shown(activity: MainActivity) = app.shown()

    /**
     * Other destinations fall back to toString, which never equals a screen's class name, so the
     * graph is expected to hold only fragment and dialog destinations.
     */
    private fun className(destination: NavDestination) = when (destination) {
        is FragmentNavigator.Destination -> destination.className
        is DialogFragmentNavigator.Destination -> destination.className
        else -> destination.toString()
    }
}
