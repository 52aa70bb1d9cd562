package analytics

/**
 * The app's analytics service under the name that the fragments and the component use (the
 * component's "AnalyticsTracker"): it is [app.backup.AnalyticsEvents], which logs the screen views
 * and item selections to Firebase Analytics.
 */
typealias Analytics = app.backup.AnalyticsEvents
