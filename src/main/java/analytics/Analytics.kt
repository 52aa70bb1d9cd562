package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * The app's analytics service, which the fragments receive by injection. The scanner screen only
 * takes it; the events that other screens log are added with those screens. Events go to Firebase
 * Analytics under its predefined names.
 */
class Analytics @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    /** A screen_view of the screen [screenName], shown by the class [screenClass]. */
    fun logScreen(screenName: String, screenClass: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
