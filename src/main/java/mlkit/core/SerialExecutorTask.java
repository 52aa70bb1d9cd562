/*
 * Runnable with two roles. Kind 1 wraps a thread's body and installs a fresh per-thread deque
 * before running it. Kind 0 adds its task to that deque and drains the queued tasks in order. A
 * task submitted from inside a running task therefore runs after the current one finishes, not
 * recursively.
 */
package mlkit.core;

import app.connect.ObjectUtils;

import java.util.ArrayDeque;
import java.util.Deque;

public final class SerialExecutorTask implements Runnable {
    public final int kind;
    public final Runnable task;

    public SerialExecutorTask(Runnable runnable, int i) {
        this.kind = i;
        this.task = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Queues the task on this thread's deque; only the first caller drains it.
                Deque deque = (Deque) TaskQueues.localQueue.get();
                // Kind 0 needs a deque installed for this thread, as kind 1 does; without one this
                // check fails.
                ObjectUtils.checkNotNull(deque);
                Deque deque2 = deque;
                Runnable runnable = this.task;
                deque2.add(runnable);
                // A size above 1 means a loop further up this thread is already draining; for
                // example, if A is running and submits B, the deque is [A, B] and this call
                // returns.
                if (deque2.size() > 1) {
                    return;
                }
                do {
                    runnable.run();
                    // A task is removed only after it has run, so while it runs it still counts
                    // toward the size check above.
                    deque2.removeFirst();
                    runnable = (Runnable) deque2.peekFirst();
                } while (runnable != null);
                return;
            default:
                TaskQueues.localQueue.set(new ArrayDeque());
                this.task.run();
                return;
        }
    }
}
