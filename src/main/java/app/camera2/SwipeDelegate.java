/*
 * One class serves several callback interfaces, and the int kind decides how target is read and
 * what each callback does. A constructor either stores a given target, wraps an EditText as kind
 * 1, or fills target from the kind alone. Kind 2 gets a fresh SharedState, and any other kind gets
 * the UploadBackupContinuation from the quirk registry. createFor builds a kind 2 delegate and
 * registers it with a ListenerHost through a DispatchingHandler. As a result callback, kind 4
 * closes its CloseableSession on failure and ignores success, while other kinds run their Task on
 * success.
 */
package app.camera2;

import app.core.DispatchingHandler;
import app.support.CompatWrapper;

import camera.impl.Disposable;
import camera.impl.ListenerHost;
import camera.impl.SharedState;

import jobs.Task;

import views.ViewRegistry;

import android.view.View;
import android.widget.EditText;

import actions.DownloadBackupAction;

import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import quirks.QuirkRegistry;
import quirks.UploadBackupContinuation;

import capture.CloseableSession;
import capture.FetchAccountAction;

import runner.ResultCallback;

public final class SwipeDelegate implements FetchAccountAction, DownloadBackupAction, ResultCallback {
    public final int kind;
    public final Object target;

    public SwipeDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public SwipeDelegate(EditText editText) {
        this.kind = 1;
        this.target = new J1_2(editText);
    }

    public SwipeDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.target = SharedState.create();
                return;
            default:
                this.target = (UploadBackupContinuation) QuirkRegistry.instance.get(UploadBackupContinuation.class);
                return;
        }
    }

    /**
     * The same delegate is both returned and wrapped into the host's listener, so the caller and
     * the host share its SharedState target.
     */
    public static SwipeDelegate createFor(ListenerHost source) {
        SwipeDelegate swipeDelegate = new SwipeDelegate(2);
        source.addListener(new DispatchingHandler(swipeDelegate, 13, source));
        return swipeDelegate;
    }

    /**
     * Expects target to be a SwipeDismissBehavior, and returns false without touching the view
     * when r(view) is false. Otherwise the view is moved one full width sideways and made fully
     * transparent. It moves left for direction 0 in a right-to-left layout, or direction 1 in a
     * left-to-right one, and moves right in every other case. Example: a 200 px wide view with
     * direction 0 and layout direction 1 (right-to-left) is offset by -200.
     */
    @Override
    public boolean swipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (!swipeDismissBehavior.r(view)) {
            return false;
        }
        boolean isRtl = false;
        WeakHashMap viewMap = ViewRegistry.viewMap;
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        }
        int direction = swipeDismissBehavior.e;
        view.offsetLeftAndRight((!(direction == 0 && isRtl) && (direction != 1 || isRtl)) ? view.getWidth() : -view.getWidth());
        view.setAlpha(0.0f);
        // The wrapper is optional; when it is null the view is still moved and faded, only
        // hideView is skipped.
        CompatWrapper compatWrapper = swipeDismissBehavior.b;
        if (compatWrapper != null) {
            compatWrapper.hideView(view);
        }
        return true;
    }

    @Override
    public Disposable getDisposable() {
        throw null;
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * A throwable from close is rethrown through sneakyThrow, so a checked exception escapes
     * without a throws clause.
     */
    @Override
    public void onFailure(Throwable th) {
        try {
            switch (this.kind) {
                case 4:
                    ((CloseableSession) this.target).close();
                    return;
                default:
                    return;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 4:
                return;
            default:
                ((Task) this.target).run();
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
