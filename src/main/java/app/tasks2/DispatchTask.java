/*
 * Runs one of about two dozen small, unrelated jobs through a single Runnable type. The final kind
 * chosen at construction picks the branch that run() takes, and the public primary and secondary
 * fields carry that branch's two arguments, which the branch casts to the types it expects. The
 * branches complete futures and callbacks, drain a serial executor's queue, release a scanner
 * session and log telemetry, report failed billing calls, animate view changes, do measurement
 * trigger, session and property work, and hand tasks to queues. For kind 4, drainQueue also uses
 * secondary as a scratch slot, so toString can show the runnable being executed.
 */
package app.tasks2;

import payloads.EventPayload;

import runtime.BackgroundExecutor;
import runtime.ReleaseGuard;
import runtime.TrackedReference;

import futures.ChainedFuture;
import futures.FutureUtils;

import builders.EventBuilder;

import executor.SerialExecutor;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingResults;
import billing.IndexedTask;

import scanning.OptionsConverter;
import scanning.ScannerSession;

import relay.ResultRelay;

import engine.CallbackEntry;
import engine.CallbackException;
import engine.CallbackList;
import engine.LoadJob;

import checks.Checks;

import animation.ChangeAnimator;
import animation.ChangeListener;
import animation.ChangeRecord;
import animation.ItemHolder;

import logtasks.LogEventTask;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.work.Worker;

import listeners.BillingListener;

import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

import worklog.WorkLogger;
import worklog.WorkResult;

import workrunner.WorkRunner;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import handlers.CallbackHandler;

import registry.ClientRegistry;
import registry.ModelRegistry;
import registry.ThreadChecks;

import telemetry.AggregatedEvent;
import telemetry.EventName;
import telemetry.FutureResults;
import telemetry.GroupedValues;
import telemetry.KeyView;
import telemetry.LatencySummary;
import telemetry.ModelType;
import telemetry.OptionsRecord;
import telemetry.RandomAccessValues;
import telemetry.StatsEntry;
import telemetry.StatsKey;
import telemetry.TelemetryLogger;
import telemetry.ValuesView;

import support.CoroutineSupport;
import support.ResultFactory;
import support.ServiceLocator;

import callbacks.TriggerUriCallback;

import measurement.AppInfo;
import measurement.ClientConnection;
import measurement.ConditionalProperty;
import measurement.ConsentType;
import measurement.DelayedTask;
import app.font.EventRecord;
import measurement.MeasurementCore;
import measurement.MeasurementFlags;
import measurement.MeasurementHelper;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementUtils;
import measurement.RemoteMeasurementService;
import measurement.ScheduledComponent;
import measurement.ServiceClient;
import measurement.TaskQueue;
import measurement.TriggerUri;
import measurement.UserPropertyRecord;

import results.ResultFuture;

import options.OptionsHolder;

import session.SessionTracker;

import lifecycle.ActivityTracker;

import request.ResourceRequest;

import pools.ExecutorUtils;

import threads.ThreadConfig;

import fonts.FontCallback;

import holders.TaggedHolder;

import text.DescriptionBuilder;

import coroutines.SuspendedCall;

import completion.Completer;

// Runnable whose work is selected by kind; primary and secondary hold that work's arguments.
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run() and toString(); any value that no case matches goes to the
     * default branch, which resumes a suspended call with a failure.
     */
    public final int kind;
    public Object primary;
    /**
     * For kind 4 this holds the runnable that drainQueue is running, and null between tasks, in
     * addition to being an argument slot.
     */
    public Object secondary;

    /**
     * Fixes kind 19 with both fields null, so primary must be given a list of triggers and
     * secondary a MeasurementHelper before run(), or the casts in that branch fail.
     */
    public DispatchTask() {
        this.kind = 19;
    }

    /**
     * The flag argument is not stored, and these fields are assigned in the same order as the
     * parameters.
     */
    public DispatchTask(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same as the four-argument form except that secondary comes first; callers must keep the
     * argument order straight, because both slots take any Object.
     */
    public DispatchTask(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Builds the kind 15 task: the logger goes in secondary and the handler in primary, and both
     * are read back under those slots when aggregated stats are flushed.
     */
    public DispatchTask(TelemetryLogger logger, CallbackHandler handler) {
        this.kind = 15;
        this.secondary = logger;
        this.primary = handler;
    }

    /**
     * Builds the kind 4 worker; secondary starts null and is only filled while drainQueue is
     * executing a task.
     */
    public DispatchTask(SerialExecutor serialExecutor) {
        this.kind = 4;
        this.primary = serialExecutor;
    }

    /**
     * Runs primary and then releases the guard in secondary, even if the run throws; the exception
     * still propagates after the release.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) primary).run();
        } finally {
            // The release takes the guard's own lock, so it is ordered with any other code that
            // synchronizes on that lock.
            synchronized (((ReleaseGuard) secondary).lock) {
                ((ReleaseGuard) secondary).release();
            }
        }
    }

    /**
     * Marks the connection as no longer connecting, and attaches secondary as the client's remote
     * service only if the client is not yet connected. A second delivery after connection changes
     * nothing except the flag.
     */
    private final void applyConnectedService() {
        synchronized ((ClientConnection) primary) {
            ((ClientConnection) primary).connecting = false;
            if (!((ClientConnection) primary).client.isConnected()) {
                ((ClientConnection) primary).client.log().verbose.log("Connected to remote service");
                ServiceClient client = ((ClientConnection) primary).client;
                RemoteMeasurementService service = (RemoteMeasurementService) secondary;
                // The worker-thread check comes before the service is stored, and the queue is
                // processed only after onServiceAttached, so queued work runs against the new
                // service.
                client.checkOnWorker();
                client.service = service;
                client.onServiceAttached();
                client.processQueue();
            }
        }
    }

    // Runs queued tasks of the serial executor until its queue is empty.
    public void drainQueue() {
        // Set once this worker has claimed the executor; the claim happens on the first pass only,
        // under the queue lock.
        boolean started = false;
        // Collects any interrupt status cleared between tasks, so that it can be restored on the
        // thread when draining stops.
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SerialExecutor) primary).queue) {
                    if (!started) {
                        SerialExecutor serialExecutor = (SerialExecutor) primary;
                        // State 4 is shown as RUNNING by toString; if another worker already holds
                        // it, this one returns without touching the queue or the count.
                        if (serialExecutor.state == 4) {
                            return;
                        }
                        // runCount rises once for each successful claim, not once for each task
                        // run.
                        serialExecutor.runCount += 1L;
                        serialExecutor.state = 4;
                        started = true;
                    }
                    // The poll happens under the same lock as the state change, and an empty queue
                    // resets the state to 1 (IDLE) before the lock is released. A task offered
                    // after that point finds the executor idle rather than being stranded.
                    if ((secondary = (Runnable) ((SerialExecutor) primary).queue.poll()) == null) {
                        ((SerialExecutor) primary).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag, so an interrupt left by one task does not
                // reach the next; OR-ing keeps the fact that one happened.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) secondary).run();
                } catch (RuntimeException e) {
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) secondary, e);
                } finally {
                    // Clearing the slot after every task makes toString report the executor state
                    // instead of a finished runnable.
                    secondary = null;
                }
            }
        } finally {
            if (interrupted) {
                // Re-asserts the interrupt collected during draining, so callers up the stack
                // still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Only kind 22 reads this, as the condition passed to checkStateWithMessage.
        boolean allowed = true;
        switch (kind) {
            case 0: {
                TriggerUriCallback callback = (TriggerUriCallback) primary;
                ExecutableFuture future = (ExecutableFuture) secondary;
                // getDone expects secondary to be complete already. An ExecutionException is
                // unwrapped to its cause, and any other throwable, such as a cancellation, goes to
                // onFailure as it is; either way the success path is skipped.
                try {
                    FutureResults.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    callback.onFailure(th);
                    return;
                }
                MeasurementHelper helper = (MeasurementHelper) callback.helper;
                helper.checkOnWorker();
                // The flag decides whether the trigger's timestamp is stored per source before the
                // pending triggers are flushed.
                boolean trackTimestamps = ((MeasurementCore) helper.owner).config.isFlagEnabled(null, MeasurementFlags.TRIGGER_TIMESTAMPS);
                TriggerUri trigger = (TriggerUri) callback.trigger;
                String uri = trigger.uri;
                if (trackTimestamps) {
                    SparseArray<Long> timestamps = helper.preferences().triggerTimestamps();
                    Long timestamp = trigger.timestamp;
                    // The timestamp is keyed by source, so a later registration from the same
                    // source overwrites the earlier time before the map is saved back.
                    timestamps.put(trigger.source, timestamp);
                    helper.preferences().saveTriggerTimestamps(timestamps);
                    // Both paths clear registeringTrigger before flushTriggers is called.
                    helper.registeringTrigger = false;
                    helper.triggerStatus = 1;
                    helper.log().verbose.logValue(uri, "Successfully registered trigger URI");
                    helper.flushTriggers();
                } else {
                    helper.registeringTrigger = false;
                    helper.flushTriggers();
                    helper.log().verbose.logValue(uri, "registerTriggerAsync ran. uri");
                }
                return;
            }
            case 1: {
                Set set = (Set) primary;
                ReferenceQueue referenceQueue = (ReferenceQueue) secondary;
                // The loop blocks in remove() and rechecks the set only after a reference arrives,
                // so it ends only once the set has emptied. Interrupts are swallowed and the wait
                // starts again.
                while (!set.isEmpty()) {
                    try {
                        TrackedReference reference = (TrackedReference) referenceQueue.remove();
                        // A reference is cleaned only if this call removes it from its registry;
                        // one that is already gone is skipped.
                        if (reference.registry.remove(reference)) {
                            reference.clear();
                            // Only checks that cleanup is not null.
                            reference.cleanup.getClass();
                        } else {
                            continue;
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            }
            case 2: {
                ScannerSession scanner = (ScannerSession) secondary;
                TaskCompletionSource resultSource = (TaskCompletionSource) primary;
                // Each run gives up one reference, and checkState requires the count never to go
                // below zero. Only the call that brings it to 0 closes the detector and logs the
                // close event.
                int decrementAndGet = scanner.refCount.decrementAndGet();
                Checks.checkState(decrementAndGet >= 0);
                if (decrementAndGet == 0) {
                    synchronized (scanner) {
                        scanner.detector.close();
                        // released is static, so the flag is shared by all sessions rather than
                        // kept per scanner.
                        ScannerSession.released = true;
                        EventBuilder builder = new EventBuilder(6);
                        // A thick-model session is reported as TYPE_THICK and any other as
                        // TYPE_THIN.
                        ModelType modelType = scanner.thickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
                        TelemetryLogger logger = scanner.logger;
                        builder.leadValue = modelType;
                        OptionsHolder optionsHolder = new OptionsHolder(8, false);
                        optionsHolder.value = OptionsConverter.convert(scanner.options);
                        builder.lowerValue = new OptionsRecord(optionsHolder);
                        EventPayload payload = new EventPayload(builder, 0);
                        EventName eventName = EventName.ON_DEVICE_BARCODE_CLOSE;
                        String tag = logger.sessionTag();
                        // Logging is handed to the background executor so the close path does not
                        // wait on it.
                        BackgroundExecutor.INSTANCE.execute(new LogEventTask(logger, payload, eventName, tag, 3));
                    }
                    // Cleared outside the scanner lock, after the close event has been queued.
                    scanner.initialized.set(false);
                }
                // The registries are cleared and the result completes with null on every run,
                // whether or not this was the last reference.
                ModelRegistry.instances.clear();
                ClientRegistry.instances.clear();
                resultSource.setResult(null);
                return;
            }
            case 3:
                try {
                    ChainedFuture chained = ((ChainedFuture) primary);
                    // Waits for secondary without reacting to interrupts. Success sets the value,
                    // a cancelled source cancels the chained future without interrupting, and a
                    // failure passes on its cause. A null completer skips the handoff in both
                    // cases.
                    Object value = FutureUtils.getUninterruptibly((ExecutableFuture) secondary);
                    Completer completer = chained.completer;
                    if (completer != null) {
                        completer.set(value);
                    }
                } catch (CancellationException ignored) {
                    ((ChainedFuture) primary).cancel(false);
                } catch (ExecutionException e) {
                    ChainedFuture chained = ((ChainedFuture) primary);
                    Throwable cause = e.getCause();
                    Completer completer = chained.completer;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((ChainedFuture) primary).source = null;
                }
                return;
            case 4: {
                SerialExecutor serialExecutor = (SerialExecutor) primary;
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (serialExecutor.queue) {
                        serialExecutor.state = 1;
                        throw e;
                    }
                }
            }
            case 5: {
                // Kinds 5, 6 and 7 each record the FAILURE outcome with the same first code and a
                // second code that differs by kind. They then deliver it to that kind's callback:
                // a relay, a handler with an empty list, or the static listener entry.
                BillingConnection connection = (BillingConnection) secondary;
                // Only checks that the connection is not null.
                connection.getClass();
                BillingOutcome outcome = BillingResults.FAILURE;
                connection.recordResult(24, 9, outcome);
                ((ResultRelay) primary).deliver(outcome, T_2.J3);
                return;
            }
            case 6: {
                BillingConnection connection = (BillingConnection) secondary;
                BillingOutcome outcome = BillingResults.FAILURE;
                connection.recordResult(24, 7, outcome);
                ((CallbackHandler) primary).handleResult(outcome, new ArrayList());
                return;
            }
            case 7: {
                BillingConnection connection = (BillingConnection) secondary;
                BillingOutcome outcome = BillingResults.FAILURE;
                connection.recordResult(24, 3, outcome);
                ((BillingListener) primary).getClass();
                BillingListener.onResult(outcome);
                return;
            }
            case 8:
                ((Application) secondary).unregisterActivityLifecycleCallbacks((ActivityTracker) primary);
                return;
            case 9: {
                ResourceRequest resourceRequest = (ResourceRequest) secondary;
                // The state is checked before any lock is taken; then the request's lock is
                // acquired, followed by the job's monitor.
                resourceRequest.stateVerifier.verify();
                synchronized (resourceRequest.lock) {
                    synchronized (((LoadJob) primary)) {
                        CallbackList callbackList = ((LoadJob) primary).callbacks;
                        ResourceRequest sameRequest = (ResourceRequest) secondary;
                        callbackList.getClass();
                        // The resource is delivered only if an entry for this request with the
                        // direct executor is still registered, so a request that was removed in
                        // the meantime is not notified.
                        if (((ArrayList) callbackList.entries).contains(new CallbackEntry(sameRequest, ExecutorUtils.DIRECT))) {
                            LoadJob job = (LoadJob) primary;
                            ResourceRequest target = (ResourceRequest) secondary;
                            job.getClass();
                            try {
                                target.onResourceReady(job.resource, 5);
                            } catch (Throwable th) {
                                // Anything the callback throws is wrapped in CallbackException and
                                // propagates, which skips decrementPending below.
                                throw new CallbackException(th);
                            }
                        }
                        ((LoadJob) primary).decrementPending();
                    }
                }
                return;
            }
            case 10: {
                ThreadConfig threadConfig = (ThreadConfig) primary;
                boolean preventNetwork = threadConfig.preventNetwork;
                // StrictMode policies apply to the current thread, so the policy is installed
                // before the task runs. Any network access in the task then ends the process
                // because of penaltyDeath.
                if (preventNetwork) {
                    StrictMode.ThreadPolicy.Builder detectNetwork = new StrictMode.ThreadPolicy.Builder().detectNetwork();
                    detectNetwork.penaltyDeath();
                    StrictMode.setThreadPolicy(detectNetwork.build());
                }
                try {
                    ((Runnable) secondary).run();
                    return;
                } catch (Throwable th) {
                    // Only checks that a handler is set; the handler itself is not called.
                    threadConfig.uncaughtHandler.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                        return;
                    }
                    return;
                }
            }
            case 11: {
                ArrayList changes = (ArrayList) secondary;
                Iterator it = changes.iterator();
                while (it.hasNext()) {
                    // For each change, the old view slides by its offset and fades out while the
                    // new view slides back to zero translation and fades in, both over
                    // changeDuration.
                    ChangeRecord change = (ChangeRecord) it.next();
                    ((ChangeAnimator) primary).getClass();
                    ItemHolder oldHolder = change.oldHolder;
                    View newView = null;
                    View view = oldHolder == null ? null : oldHolder.itemView;
                    ItemHolder newHolder = change.newHolder;
                    if (newHolder != null) {
                        newView = newHolder.itemView;
                    }
                    ChangeAnimator changeAnimator = (ChangeAnimator) primary;
                    long duration = changeAnimator.changeDuration;
                    if (view != null) {
                        ViewPropertyAnimator animate = view.animate();
                        animate.setDuration(duration);
                        // The holder is added to runningChanges before the animation starts, so it
                        // is tracked from the first frame.
                        changeAnimator.runningChanges.add(change.oldHolder);
                        // The translation is the target offset; for example, fromX 10 and toX 40
                        // move the old view 30 pixels to the right.
                        animate.translationX(change.toX - change.fromX);
                        animate.translationY(change.toY - change.fromY);
                        // The last listener argument tells the two sides apart: 0 for the old view
                        // and 1 for the new one.
                        animate.alpha(0.0f).setListener(new ChangeListener((ChangeAnimator) primary, change, animate, view, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator animateNew = newView.animate();
                        ChangeAnimator newAnimator = (ChangeAnimator) primary;
                        newAnimator.runningChanges.add(change.newHolder);
                        animateNew.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ChangeListener((ChangeAnimator) primary, change, animateNew, newView, 1)).start();
                    }
                }
                // The batch is emptied and then removed from the pending lists, so the same
                // changes cannot be animated twice.
                changes.clear();
                ((ChangeAnimator) primary).pendingChangeLists.remove(changes);
                return;
            }
            case 12: {
                // The typeface in primary goes to the relay's target; if the target is null, the
                // result is dropped.
                FontCallback fontCallback = (FontCallback) ((ResultRelay) secondary).target;
                if (fontCallback != null) {
                    fontCallback.onLoaded((Typeface) primary);
                    return;
                }
                return;
            }
            case 13:
                // This always ends by failing the result future with the thrown
                // IllegalStateException; if the worker is null, the getClass check throws first
                // and that is passed to fail instead.
                try {
                    ((Worker) primary).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable th) {
                    ((ResultFuture) secondary).fail(th);
                    return;
                }
            case 14: {
                String workDescription = (String) secondary;
                try {
                    try {
                        // Blocks until the worker's future is done. A null result is only warned
                        // about and leaves result unchanged, while a non-null one is stored in the
                        // runner.
                        WorkResult workResult = (WorkResult) ((WorkRunner) primary).future.get();
                        if (workResult == null) {
                            WorkLogger.get().warning(WorkRunner.TAG, ((WorkRunner) primary).spec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        } else {
                            WorkLogger.get().debug(WorkRunner.TAG, ((WorkRunner) primary).spec.workerClassName + " returned a " + workResult + ".");
                            ((WorkRunner) primary).result = workResult;
                            return;
                        }
                    } catch (CancellationException e) {
                        WorkLogger workLogger = WorkLogger.get();
                        String tag = WorkRunner.TAG;
                        String message = workDescription + " was cancelled";
                        // The cancellation is logged at info only when the logger's minimum level
                        // allows level 4 (Log.INFO) or lower.
                        if (workLogger.minLevel <= 4) {
                            Log.i(tag, message, e);
                        }
                        return;
                    }
                } catch (InterruptedException | ExecutionException e) {
                    WorkLogger.get().error(WorkRunner.TAG, workDescription + " failed because it threw an exception/error", e);
                    return;
                } finally {
                    ((WorkRunner) primary).finish();
                }
            }
            case 15: {
                TelemetryLogger telemetryLogger = (TelemetryLogger) secondary;
                HashMap pendingStats = telemetryLogger.pending;
                EventName eventName = EventName.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                // When the aggregated detection event has pending stats, each group key gets its
                // own summary event, and afterwards the event's whole entry is removed so the same
                // latencies are not sent again.
                GroupedValues grouped = (GroupedValues) pendingStats.get(eventName);
                if (grouped != null) {
                    for (Object key : (KeyView) grouped.keys()) {
                        Collection collection = (Collection) grouped.groups.get(key);
                        if (collection == null) {
                            collection = new ArrayList(3);
                        }
                        List values = (List) collection;
                        // The group's values are copied into a new list before sorting, so the
                        // sort does not reorder the grouped store.
                        ArrayList latencies = new ArrayList<>(values instanceof RandomAccess
                                ? new RandomAccessValues(grouped, key, values, null)
                                : new ValuesView(grouped, key, values, null));
                        Collections.sort(latencies);
                        EventBuilder summaryBuilder = new EventBuilder(5);
                        long total = 0L;
                        for (Long latency : (ArrayList<Long>) latencies) {
                            // The mean uses integer division: latencies 1 and 2 total 3, giving a
                            // mean of 1.
                            total = latency + total;
                        }
                        // Masking with Long.MAX_VALUE clears the sign bit, so each stored value is
                        // non-negative; the same applies to the count masked with
                        // Integer.MAX_VALUE below.
                        summaryBuilder.leadValue = (total / latencies.size()) & Long.MAX_VALUE;
                        // The percentiles are taken from the sorted list at 100, 75, 50, 25 and 0.
                        summaryBuilder.maxValue = TelemetryLogger.percentile(latencies, 100.0d) & Long.MAX_VALUE;
                        summaryBuilder.upperValue = TelemetryLogger.percentile(latencies, 75.0d) & Long.MAX_VALUE;
                        summaryBuilder.middleValue = TelemetryLogger.percentile(latencies, 50.0d) & Long.MAX_VALUE;
                        summaryBuilder.lowerValue = TelemetryLogger.percentile(latencies, 25.0d) & Long.MAX_VALUE;
                        summaryBuilder.minValue = TelemetryLogger.percentile(latencies, 0.0d) & Long.MAX_VALUE;
                        LatencySummary summary = new LatencySummary(summaryBuilder);
                        int size = latencies.size();
                        CallbackHandler handler = (CallbackHandler) primary;
                        StatsKey statsKey = (StatsKey) key;
                        EventBuilder eventBuilder = new EventBuilder(6);
                        // The model type comes from the handler's owning scanner session, the same
                        // rule as the close event in kind 2.
                        eventBuilder.leadValue = ((ScannerSession) handler.owner).thickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
                        StatsEntry entry = new StatsEntry();
                        entry.count = size & Integer.MAX_VALUE;
                        entry.key = statsKey;
                        entry.latency = summary;
                        eventBuilder.upperValue = new AggregatedEvent(entry);
                        EventPayload payload = new EventPayload(eventBuilder, 0);
                        String tag = telemetryLogger.sessionTag();
                        // Each key's event is logged on the background executor with the logger's
                        // current session tag.
                        BackgroundExecutor.INSTANCE.execute(new LogEventTask(telemetryLogger, payload, eventName, tag, 3));
                    }
                    pendingStats.remove(eventName);
                    return;
                }
                return;
            }
            case 16:
                runAndRelease();
                return;
            case 17: {
                ((ScheduledComponent) secondary).prepare();
                if (ThreadChecks.isMainThread()) {
                    ((ScheduledComponent) secondary).scheduler().post(this);
                    return;
                }
                // The scheduled time is read and zeroed before executing, so a second run of the
                // same task finds zero and does nothing.
                boolean wasScheduled = ((DelayedTask) primary).scheduledTime != 0L;
                ((DelayedTask) primary).scheduledTime = 0L;
                if (wasScheduled) {
                    ((DelayedTask) primary).execute();
                    return;
                }
                return;
            }
            case 18: {
                ServiceClient client = ServiceLocator.clientOf(((AppMeasurementDynamiteService) primary).c);
                // Builds the app info and enqueues the indexed task with the receiver from
                // secondary on the service client.
                AppInfo appInfo = client.createAppInfo(false);
                client.enqueue(new IndexedTask(13, client, appInfo, (V_2) secondary, false));
                return;
            }
            case 19: {
                MeasurementHelper helper = (MeasurementHelper) secondary;
                helper.checkOnWorker();
                // Nothing happens below API level 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray<Long> timestamps = helper.preferences().triggerTimestamps();
                    for (TriggerUri trigger : (List<TriggerUri>) primary) {
                        // A trigger is queued if its source has no stored timestamp or an older
                        // one. For example, with 100 stored for source 2, a trigger from source 2
                        // at 150 is queued and one at 100 is skipped.
                        if (!timestamps.contains(trigger.source) || timestamps.get(trigger.source).longValue() < trigger.timestamp) {
                            helper.pendingTriggers().add(trigger);
                        }
                    }
                    helper.flushTriggers();
                    return;
                }
                return;
            }
            case 20: {
                MeasurementHelper helper = (MeasurementHelper) primary;
                helper.checkOnWorker();
                helper.ensureReady();
                Bundle bundle = (Bundle) secondary;
                String string = bundle.getString("name");
                // The property name must be non-empty; when measurement is disabled, the request
                // is only logged and nothing is sent.
                Checks.checkNotEmpty(string);
                MeasurementCore core = (MeasurementCore) helper.owner;
                if (!core.isEnabled()) {
                    helper.log().info.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                UserPropertyRecord property = new UserPropertyRecord(0L, null, string, "");
                EventRecord expiredEvent;
                try {
                    MeasurementUtils utils = helper.utils();
                    bundle.getString("app_id");
                    // An IllegalArgumentException while building the expiry event abandons the
                    // whole clear without logging.
                    expiredEvent = utils.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException ignored) {
                    return;
                }
                // The conditional property is assembled from the bundle's app id, timestamps,
                // active flag, trigger name and timeouts, plus the expiry event, and then sent
                // through the service client.
                ConditionalProperty conditionalProperty = new ConditionalProperty(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                core.serviceClient().sendConditionalProperty(conditionalProperty);
                return;
            }
            case 21: {
                MeasurementHelper helper = (MeasurementHelper) primary;
                SessionTracker tracker = helper.sessionTracker();
                Long sessionId;
                // A session id is returned only when analytics storage consent is granted, the
                // session has not expired at the current time and the stored id is non-zero;
                // otherwise the receiver gets null.
                if (!tracker.preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    tracker.log().warning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementPrefs prefs = tracker.preferences();
                    ((MeasurementCore) tracker.owner).clock.getClass();
                    if (!prefs.isSessionExpired(System.currentTimeMillis()) && tracker.preferences().sessionId.get() != 0L) {
                        sessionId = tracker.preferences().sessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementCore core = (MeasurementCore) helper.owner;
                V_2 receiver = (V_2) secondary;
                if (sessionId != null) {
                    MeasurementUtils utils = core.utils;
                    MeasurementCore.requireUtils(utils);
                    // A found id is delivered through the measurement utils; a null one goes
                    // straight to the receiver, and a RemoteException from that call is logged.
                    utils.deliverLong(receiver, sessionId);
                    return;
                }
                try {
                    receiver.f(null);
                    return;
                } catch (RemoteException e) {
                    MeasurementLog logger = core.logger;
                    MeasurementCore.requireLog(logger);
                    logger.error.logValue(e, "getSessionId failed with exception");
                    return;
                }
            }
            case 22: {
                MeasurementHelper helper = ((AppMeasurementDynamiteService) primary).c.measurementHelper;
                MeasurementCore.requireHelper(helper);
                TaggedHolder interceptor = (TaggedHolder) secondary;
                helper.checkOnWorker();
                helper.ensureReady();
                TaggedHolder current = helper.eventInterceptor;
                // The new interceptor is accepted if it is the current one or none is set. For
                // example, with A set, passing B or null fails the state check, while passing A
                // again succeeds.
                if (interceptor != current) {
                    if (current != null) {
                        allowed = false;
                    }
                    Checks.checkStateWithMessage("EventInterceptor already set.", allowed);
                }
                helper.eventInterceptor = interceptor;
                return;
            }
            case 23:
                applyConnectedService();
                return;
            case 24: {
                TaskQueue taskQueue = (TaskQueue) secondary;
                // The queue must be started and on its worker before the list is created lazily on
                // first use; the task is then appended and flushed.
                taskQueue.ensureStarted();
                taskQueue.scheduler().checkOnWorker();
                if (taskQueue.pendingTasks == null) {
                    taskQueue.pendingTasks = new ArrayList();
                }
                taskQueue.pendingTasks.add((Runnable) primary);
                taskQueue.flushPending();
                return;
            }
            default:
                // Resumes the intercepted suspended call with a failure that carries the exception
                // in primary.
                CoroutineSupport.intercept((SuspendedCall) secondary).resume(ResultFactory.failure((Exception) primary));
                return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                // Kind 0 describes itself as the class name followed by a linked holder that
                // carries the trigger callback.
                DescriptionBuilder description = new DescriptionBuilder(DispatchTask.class.getSimpleName(), 24);
                TaggedHolder holder = new TaggedHolder(26, false);
                ((TaggedHolder) description.last).link = holder;
                description.last = holder;
                holder.value = (TriggerUriCallback) primary;
                return description.toString();
            }
            case 4: {
                Runnable runnable = (Runnable) secondary;
                // While drainQueue is running a task, the description names that runnable;
                // otherwise it shows the executor state.
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                int state = ((SerialExecutor) primary).state;
                String str = "null";
                // States 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING; any other value prints
                // "null".
                if (state == 1) {
                    str = "IDLE";
                } else if (state == 2) {
                    str = "QUEUING";
                } else if (state == 3) {
                    str = "QUEUED";
                } else if (state == 4) {
                    str = "RUNNING";
                }
                builder.append(str);
                builder.append("}");
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
