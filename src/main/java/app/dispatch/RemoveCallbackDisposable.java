/*
 * Cancels a scheduled task by removing it from the host dispatcher's Handler queue. If the task
 * already ran or was removed, Handler.removeCallbacks does nothing.
 */
package app.dispatch;

import jobs.Disposable;
import jobs.PendingTask;

public final class RemoveCallbackDisposable implements Disposable {

    public final HandlerDispatcher host;

    public final PendingTask task;

    public RemoveCallbackDisposable(HandlerDispatcher host, PendingTask task) {
        this.host = host;
        this.task = task;
    }

    @Override // jobs.Disposable
    public final void dispose() {
        this.host.handler.removeCallbacks(this.task);
    }
}
