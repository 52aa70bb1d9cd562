package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldenex.homeorganizer.CustomApplication
import com.veldenex.homeorganizer.R
import com.veldenex.homeorganizer.presentation.AppStart
import errors.IgnoredException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import timber.log.Timber

/**
 * Records what reaches Firebase Analytics (the served library: without a Google services
 * configuration it sends nothing, so the test reads the events here).
 */
@Implements(FirebaseAnalytics::class)
class RecordingFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}

/** From the program's start: screen views reach Firebase Analytics; Timber's errors, and only they, reach crash reporting. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AnalyticsTest {
    @get:Rule
    val app = AppStart()

    @Test
    fun twoScreensLogTheirViewsAndATimberErrorReachesTheCrashReporter() {
        RecordingFirebaseAnalytics.events.clear()
        app.start()
        app.open(R.id.preferencesFragment)

        val screens = RecordingFirebaseAnalytics.events.filter { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }
            .map { (_, params) -> params!!.getString("screen_name") to params.getString("screen_class") }
        assertEquals(listOf("Things list" to "ThingListFragment", "Preferences" to "PreferencesFragment"), screens)

        // The crash reporter of the app's component, which CustomApplication's Timber tree reports to.
        val crashlytics = app.component.crashlyticsProvider.get()
        val before = crashlytics.recordedExceptions.size
        val error = IllegalStateException("broken")
        Timber.w(IllegalArgumentException("a warning"))
        Timber.e(IgnoredException("expected"))
        Timber.e(error)
        assertEquals(listOf(error), crashlytics.recordedExceptions.drop(before))
    }
}
