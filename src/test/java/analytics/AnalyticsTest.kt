package analytics

import android.os.Bundle
import app.di.CrashReportingTree
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.IgnoredException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

/** Screen views reach Firebase Analytics; Timber's errors, and only they, reach crash reporting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTest {

    @After
    fun uprootTrees() = Timber.uprootAll()

    @Test
    @Config(shadows = [RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun aScreenViewReachesFirebaseAnalytics() {
        Analytics(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())).logScreen("Preferences", "PreferencesFragment")

        val (name, params) = RecordingFirebaseAnalytics.events.single()
        assertEquals("screen_view", name)
        assertEquals("Preferences" to "PreferencesFragment", params!!.getString("screen_name") to params.getString("screen_class"))
    }

    @Test
    fun onlyTimberErrorsReachTheCrashReporter() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val before = crashlytics.recordedExceptions.size
        Timber.plant(CrashReportingTree(crashlytics))
        val error = IllegalStateException("broken")

        Timber.w(IllegalArgumentException("a warning"))
        Timber.e(IgnoredException("expected"))
        Timber.e(error)

        assertEquals(listOf(error), crashlytics.recordedExceptions.drop(before))
    }
}
