/*
 * Runnable whose action selects the work: 0 does nothing, 1 increments a shared counter, and any
 * other value loads the emoji manager inside a trace section when one is configured.
 */
package mlkit.core;

import android.os.Trace;

import com.google.android.gms.internal.measurement.P1_2;

import emoji.EmojiManager;

import tracing.TraceSupport;

public final class StartupTask implements Runnable {
    public final int action;

    public StartupTask(int action) {
        this.action = action;
    }

    private final void noOp() {
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                return;
            case 1:
                P1_2.i_2.incrementAndGet();
                return;
            default:
                try {
                    int i = TraceSupport.sdkInt;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Nothing is loaded when no emoji manager is configured.
                    if (EmojiManager.isConfigured()) {
                        EmojiManager.get().load();
                        return;
                    }
                    return;
                } finally {
                    int i2 = TraceSupport.sdkInt;
                    // Runs even on the early return or when loading throws, which keeps
                    // beginSection and endSection paired on this thread.
                    Trace.endSection();
                }
        }
    }
}
