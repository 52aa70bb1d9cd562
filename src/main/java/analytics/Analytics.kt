package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * The app's analytics service, which the fragments receive by injection; its events go to
 * Firebase Analytics. The events that other screens log are added with those screens.
 */
class Analytics @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    /** A screen came into view: its name and the class that shows it. */
    fun logScreenView(screenName: String, screenClass: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
