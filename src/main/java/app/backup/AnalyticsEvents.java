/*
 * Logs two analytics events, select_item and screen_view, through the FirebaseAnalytics instance
 * given at construction. Each method puts its two string arguments into a fresh Bundle under that
 * event's parameter keys and passes it to logEvent, and no other state is kept between calls.
 */
package app.backup;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsEvents {
    public final FirebaseAnalytics analytics;

    public AnalyticsEvents(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public final void logSelectItem(String itemId, String itemName) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        params.putString("item_name", itemName);
        this.analytics.logEvent("select_item", params);
    }

    public final void logScreenView(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        this.analytics.logEvent("screen_view", params);
    }
}
