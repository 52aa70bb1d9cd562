package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, which the registry
 * here does not serve), with only the members the app calls. Reports go nowhere but the log:
 * there is no Crashlytics backend to send them to.
 */
public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  /** Logs the non-fatal error that Crashlytics would have reported. */
  public void recordException(Throwable throwable) {
    Log.w("FirebaseCrashlytics", "non-fatal error (not reported: stand-in)", throwable);
  }
}
