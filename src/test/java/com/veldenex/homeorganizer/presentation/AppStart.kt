package com.veldenex.homeorganizer.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.children
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.ComponentEntryPoint
import com.veldenex.homeorganizer.CustomApplication
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.composables.lorririx.LorriRixViewModel
import com.veldenex.homeorganizer.presentation.lorririx.LorriRixFragment
import com.veldenex.homeorganizer.presentation.preferences.PreferencesFragment
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import timber.log.Timber

/**
 * The program's start for the job tests: the manifest's application (CustomApplication) and its
 * launcher activity (MainActivity), every screen built through the hand-written components of
 * app/di. As a rule it closes the activity after each test.
 */
class AppStart : ExternalResource() {
    val context: Context = ApplicationProvider.getApplicationContext()
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Valid only after start(); before that, the !! throws.
     */
    val activity: MainActivity get() = controller!!.get()
    val navigation: NavController get() = activity.findNavController(R.id.nav_host)

    /** The app's singleton component, out of which the screens get their database, stores and repositories. */
    val component: ComponentEntryPoint get() = (context as CustomApplication).generatedComponent() as ComponentEntryPoint

    /** Launches MainActivity as the launcher does (or with the given intent) and lets it settle. */
    fun start(intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!): MainActivity {
        // A phone's touch screen: out of touch mode the search field would take the first focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // setup() runs create, start, resume and visible, so the activity is fully shown before it
        // settles.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return activity
    }

    /** Makes the activity again, as turning the device does, and lets it settle. */
    fun recreate() {
        // The same intent and saved state are used again, as on a configuration change.
        controller!!.recreate()
        idle()
    }

    /** Opens a destination of the graph, as the screens' own actions do, and returns its screen. */
    fun open(destination: Int, arguments: Bundle? = null): Fragment {
        navigation.navigate(destination, arguments)
        idle()
        return shown()
    }

    /** The screens that the nav host holds, the one on top last (a dialog stays over the list). */
    fun screens(): List<Fragment> =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments

    /** The screen on top. */
    fun shown(): Fragment = screens().last()

    /** The add bar's "Full form" switch, which shows while the bar is open. */
    val fullForm get() = hasContentDescription(context.getString(R.string.add_bar_full_form))

    /**
     * Taps the row titled [title] of Settings, which the list's overflow menu opens unless Settings
     * shows; returns the screen that opens.
     */
    fun settings(compose: ComposeTestRule, title: Int): Fragment {
        // Going through the menu only when needed lets a second call work from Settings itself.
        if (shown() !is PreferencesFragment) {
            compose.onNodeWithContentDescription(context.getString(R.string.thinglist_more)).performClick()
            compose.onNodeWithText(context.getString(R.string.menu_settings)).performClick()
            idle()
        }
        val list = (shown() as PreferencesFragment).listView
        // Only laid-out children are searched, because the list holds views just for the rows on
        // screen.
        val row = { list.children.firstOrNull { it.findViewById<TextView>(android.R.id.title)?.text == context.getString(title) } }
        // The rows below the screen's end are laid out once the list is scrolled to them.
        while (row() == null && list.canScrollVertically(1)) {
            // Half a screen per step, so no row is skipped between two looks.
            list.scrollBy(0, list.height / 2)
            idle()
        }
        // Throws if no row has the title, even after scrolling to the end.
        row()!!.performClick()
        idle()
        return shown()
    }

    /** Opens the list's add bar by its add button: the lower of the list's two buttons without a word. */
    fun openAddBar(compose: ComposeTestRule) {
        // Any text or description contains the empty substring, so these matchers keep only
        // clickable nodes with neither. onLast takes the lower button by tree order.
        compose.onAllNodes(hasClickAction() and !hasContentDescription("", substring = true) and !hasText("", substring = true)).onLast().performClick()
        // The bar is open once its "Full form" switch shows
        compose.waitUntil(5_000) { idle(); compose.onAllNodes(fullForm).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Opens the add bar's choice of type ("Tap to change the type") and picks [type]. */
    fun chooseType(compose: ComposeTestRule, type: String) {
        // The type button is matched by the label of its click action.
        compose.onNode(SemanticsMatcher("the type button") { it.config.getOrNull(SemanticsActions.OnClick)?.label == context.getString(R.string.item_type_change) }).performClick()
        // The type's name can match more than one node; the last one is tapped.
        compose.onAllNodesWithText(type).onLast().performClick()
        idle()
    }

    /**
     * Opens the full add/edit form from the list by taps: the add bar's "Full form" switch on, then
     * Edit on the shown thing [edit], selected by a long press, or else a new thing of [type] in the
     * open storage space. Returns the form's view model.
     */
    fun form(compose: ComposeTestRule, type: String = context.getString(R.string.radio_thing), edit: String? = null): LorriRixViewModel {
        if (compose.onAllNodes(fullForm).fetchSemanticsNodes().isEmpty()) openAddBar(compose)
        // Tapped only while off, since tapping the switch when on would turn it off.
        if (compose.onAllNodes(fullForm and isOff()).fetchSemanticsNodes().isNotEmpty()) compose.onNode(fullForm).performClick()
        if (edit == null) {
            chooseType(compose, type)
        } else {
            // The bar closed, so that it covers none of the list
            compose.onNodeWithContentDescription(context.getString(R.string.close)).performClick()
            idle()
            compose.onNodeWithText(edit).performTouchInput { longClick() }
            idle()
            compose.onNodeWithContentDescription(context.getString(R.string.edit)).performClick()
        }
        // idle() inside the wait drives the navigation that opens the form.
        compose.waitUntil(10_000) { idle(); shown() is LorriRixFragment }
        return ViewModelProvider(shown())[LorriRixViewModel::class.java]
    }

    /**
     * Runs the tasks due on the main looper; work on other threads is not waited for.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done]: the screens' view models work on other threads. */
    fun until(done: () -> Boolean) {
        // A 10 s cap turns a condition that never holds into a failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    override fun after() {
        // A test that never started the activity has no controller, so nothing is closed.
        controller?.pause()?.stop()?.destroy()
        // Lets the destroyed screens' recomposers wind down before the next test's Compose starts.
        idle()
        // What outlives this test's application in the test process: the crash-reporting tree it
        // planted in Timber's forest, and FileProvider's folders of the app's authority.
        Timber.uprootAll()
        // The cache is private and static, so reflection is the only way to empty it. Left full,
        // the next test would reuse folders resolved for this test's application.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}
