package analytics

import android.os.Bundle
import app.backup.AnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * The app's analytics service under the name that the fragments and the component use (the
 * component's "AnalyticsTracker"). Screen views and item selections go through
 * [AnalyticsEvents]; the outcome of a task (a finished backup, an import that failed) is a
 * select_content event.
 */
class Analytics @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Shares the injected FirebaseAnalytics instance with the select_content events below.
     */
    private val events = AnalyticsEvents(firebaseAnalytics)

    /** A screen_view of the screen [screenName], shown by the class [screenClass]. */
    fun logScreen(screenName: String, screenClass: String) = events.logScreenView(screenName, screenClass)

    /** A select_item, e.g. the click on a menu entry or a dialog's button. */
    fun track(itemId: String, itemName: String) = events.logSelectItem(itemId, itemName)

    /**
     * Without [contentType], a select_item like [track]; with it, a select_content with the outcome
     * of a task: [contentType] groups the outcomes, and a backup adds how many things it holds and
     * whether its photos are in it.
     */
    fun logEvent(
        itemId: String,
        itemName: String,
        contentType: String? = null,
        itemCount: Int? = null,
        withImages: Boolean? = null,
    ) {
        // Without a content type, itemCount and withImages are ignored.
        if (contentType == null) return track(itemId, itemName)
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        // Optional parameters are sent only when given. item_count is sent as a long, and
        // with_images as the text "true" or "false".
        itemCount?.let { params.putLong("item_count", it.toLong()) }
        withImages?.let { params.putString("with_images", it.toString()) }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }
}
