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

    /** A select_item, e.g. the click on a menu entry or a dialog's button. */
    fun track(itemId: String, itemName: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params)
    }

    /**
     * A select_content with the outcome of a task, e.g. a finished backup: [contentType] groups
     * the outcomes, and a backup adds how many things it holds and whether its photos are in it.
     */
    fun logEvent(
        itemId: String,
        itemName: String,
        contentType: String,
        itemCount: Int? = null,
        withImages: Boolean? = null,
    ) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        itemCount?.let { params.putLong("item_count", it.toLong()) }
        withImages?.let { params.putString("with_images", it.toString()) }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }
}
