/*
 * Holds a set of pending entries and checks, on the main thread only, that the set is empty.
 */
package app.viewmodel2;

import app.core.StringJoiner;
import app.util.ImageAttachment;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadRegistry {
  public final HashSet pending = new HashSet<>();

  public final void requireEmptyOnMain() {
    // Looks up the main looper's thread and caches it on the first call, so later calls compare
    // against the stored thread.
    if (ImageAttachment.mainThread == null) {
      ImageAttachment.mainThread = Looper.getMainLooper().getThread();
    }
    if (Thread.currentThread() != ImageAttachment.mainThread) {
      throw new IllegalStateException("Must be called on the Main thread.");
    }
    // Any registered entry is rejected.
    Iterator iterator = pending.iterator();
    if (iterator.hasNext()) {
      // The iterator has not been advanced, so fail receives it at the first entry, and the
      // exception it returns is thrown here.
      throw StringJoiner.fail(iterator);
    }
  }
}
