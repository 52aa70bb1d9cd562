package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, which the registry
 * here does not serve), with only the members the app calls. Reports go nowhere but the log:
 * there is no Crashlytics backend to send them to. It keeps what it is handed in
 * {@link #getRecordedExceptions()}, so that a test can read what would have been reported.
 */
public final class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  /** Logs the non-fatal error that Crashlytics would have reported, and keeps it. */
  public void recordException(Throwable throwable) {
    // A null is kept and logged here, where Crashlytics ignores a null throwable.
    recorded.add(throwable);
    Log.w("FirebaseCrashlytics", "non-fatal error (not reported: stand-in)", throwable);
  }

  /** The errors handed to {@link #recordException}, oldest first. */
  public List<Throwable> getRecordedExceptions() {
    return new ArrayList<>(recorded);
  }
}
