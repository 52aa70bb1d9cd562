/*
 * Routes handwriting gestures for an input target to the shared DownloadBackupAction and reports
 * the int result to an optional callback. Dispatch with no target reports 3 without running the
 * gesture. With an executor, the report runs as a task on that executor; otherwise it runs on the
 * calling thread. Preview returns false when there is no target.
 */
package input.handwriting;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import functions.ItemAction;

import inputsession.InputSession;

import runnables.PageContentFactory;

import textfield.InputTarget;

import ui.GestureContext;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingDispatcher {

	public static final HandwritingDispatcher INSTANCE = new HandwritingDispatcher();

    /** Dispatches the gesture. */
    public final void dispatchGesture(
            InputTarget inputTarget,
            InputSession inputSession,
            HandwritingGesture gesture,
            GestureContext gestureContext,
            Executor executor,
            IntConsumer consumer,
            ItemAction onHandwritingGesturePerformed) {
        int i;
        if (inputTarget != null) {
        	i = DownloadBackupAction.INSTANCE.dispatchGesture(inputTarget, gesture, inputSession, gestureContext, onHandwritingGesturePerformed);
        } else {
            // 3 is the result reported when there is no input target to act on.
            i = 3;
        }
        // With no consumer the result is dropped, after the gesture has already run.
        if (consumer == null) return;
        if (executor != null) {
            executor.execute(new PageContentFactory(consumer, i, 2));
        } else {
            consumer.accept(i);
        }
    }

    public final boolean previewGesture(
            InputTarget inputTarget,
            InputSession inputSession,
            PreviewableHandwritingGesture gesture,
            CancellationSignal cancellationSignal) {
        return inputTarget != null
                && DownloadBackupAction.INSTANCE.previewGesture(
                        inputTarget, gesture, inputSession, cancellationSignal);
    }

}
