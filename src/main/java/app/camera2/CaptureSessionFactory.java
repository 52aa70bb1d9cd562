/*
 * Opens capture sessions on a camera device once every surface's future has completed, and holds
 * the state one session opening shares. The constructor checks the quirk set once. When the set
 * contains PageCardFactory, sessionResult is a future built from a SessionTask; otherwise it is
 * the ready ImmediateFutures.EMPTY result. createSession collects one future per SurfaceEntry and
 * combines them. It then chains an OpenSessionFunction onto that combined result, so the open step
 * runs only after all surfaces are ready.
 */
package app.camera2;

import camera.impl.QuirkSet;

import runner.ChainedFuture;
import runner.CombinedFuture;
import runner.ImmediateFutures;
import runner.PageLambdas;

import concurrent.Completer;

import android.hardware.camera2.CameraDevice;

import com.bumptech.glide.e_2;

import app.tasks2.ExecutableFuture;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import helpers.FutureBuilders;

import camera.session.OpenSessionFunction;
import camera.session.SessionRunnable;
import camera.session.SessionTask;
import camera.session.SurfaceEntry;

import camera.config.SessionParameters;

import quirks.PageCardFactory;

public final class CaptureSessionFactory {
    public final ExecutableFuture sessionResult;
    public final Object lock;
    public boolean isClosed;
    public final boolean isSupported;
    public Completer pendingAction;
    public final SessionRunnable timeoutTask;

    public CaptureSessionFactory(QuirkSet quirks) {
        this.lock = new Object();
        this.timeoutTask = new SessionRunnable(3, this);
        boolean supported = quirks.contains(PageCardFactory.class);
        this.isSupported = supported;
        if (supported) {
            this.sessionResult = FutureBuilders.build(new SessionTask(2, this));
        } else {
            this.sessionResult = ImmediateFutures.EMPTY;
        }
    }

    /**
     * Surfaces are read in list order, so each future in the combined list sits at the same index
     * as its surface.
     */
    public static ChainedFuture createSession(CameraDevice cameraDevice, SessionParameters sessionParameters, List list, ArrayList surfaces, SessionTask sessionTask) {
        ArrayList futures = new ArrayList();
        Iterator it = surfaces.iterator();
        while (it.hasNext()) {
            futures.add(((SurfaceEntry) it.next()).getFuture());
        }
        // The list is copied into a new ArrayList before combining, so later changes to futures do
        // not reach the combined future.
        ChainedFuture chain = ChainedFuture.from(new CombinedFuture(new ArrayList(futures), false, e_2.b()));
        OpenSessionFunction openFunction = new OpenSessionFunction(sessionTask, cameraDevice, sessionParameters, list);
        TaskExecutor executor = e_2.b();
        return PageLambdas.transform(chain, openFunction, executor);
    }
}
