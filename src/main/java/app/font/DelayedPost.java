/*
 * Posts one TaskRunnable built around this object onto a main-looper Handler shared by every
 * instance. schedule replaces any pending post and cancel removes it. lastRunTime holds the
 * wall-clock time of the latest schedule and is reset to 0 on cancel.
 */
package app.font;

import android.os.Handler;
import app.connect.Preconditions;
import app.tasks2.TaskRunnable;
import com.google.android.gms.internal.measurement.P_2;

public abstract class DelayedPost {
    public static volatile P_2 mainHandler;
    public final AppContext appContext;
    public final TaskRunnable runnable;
    public volatile long lastRunTime;

    public abstract void onTick();

    public DelayedPost(AppContext appContext) {
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
        this.runnable = new TaskRunnable(17, this, appContext, false);
    }

    public final void cancel() {
        this.lastRunTime = 0;
        this.getHandler().removeCallbacks(this.runnable);
    }

    /**
     * Cancelling first keeps at most one pending post, so a negative delay just cancels.
     */
    public final void schedule(long delayMs) {
        this.cancel();
        if (delayMs < 0) {
            return;
        }
        this.appContext.getClock().getClass();
        this.lastRunTime = System.currentTimeMillis();
        if (!this.getHandler().postDelayed(this.runnable, delayMs)) {
            this.appContext.getLogger().warning.log(delayMs, "Failed to schedule delayed post. time");
        }
    }

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        P_2 handler;
        // Double-checked locking on the class, together with the volatile field, creates the
        // shared handler once even with concurrent callers.
        synchronized (DelayedPost.class) {
            if (mainHandler == null) {
                mainHandler = new P_2(this.appContext.getContext().getMainLooper(), 0);
            }
            handler = mainHandler;
            return handler;
        }
    }

}
