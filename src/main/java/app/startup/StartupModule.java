package app.startup;

/**
 * Module of the bindings the application needs when it starts: the crash-reporting Timber tree,
 * Crashlytics and analytics. It holds no state; SwitchingProvider builds what its provide methods
 * return.
 */
public final class StartupModule {
}
