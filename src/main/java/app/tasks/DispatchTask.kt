/*
 * Runs one of many unrelated small jobs, chosen by the integer kind and applied to the single
 * target object, which each branch casts to the type it needs. The constructors fix kind and
 * target. Two of them hard-wire kinds 24 and 26 for an upload trigger and an upload controller.
 * Some branches finish at once, such as UI tweaks, cancellations and state resets. Others loop for
 * a long time: draining a serial executor queue, running scheduled jobs, waiting on a reference
 * queue, or reposting an auto-scroll frame. queryInvalidatedIds and workOnQueue are helpers for
 * kinds 13 and 2, and a target whose type does not match its kind fails at the cast.
 */
package app.tasks

import app.db.SqlQuery

import app.billing.BillingResults
import app.billing.PendingSetup
import app.billing.UploadTrigger

import app.fragment.ListScreen
import app.fragment.ScreenDialog
import app.fragment.ScreenHost

import app.connect.Checks

import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.work.Worker

import app.autoscroll.ListAutoScroller
import app.cache.TrackedReference
import app.compose.ComposeHostView
import app.drag.DragHelper
import app.executor.PendingCallback
import app.executor.SerialExecutor
import app.futures.TrackedFuture
import app.layout.HelperViews
import app.scheduler.JobRunner
import app.scroll.ScrollbarFader
import app.signal.StartToken
import app.sync.InvalidationMonitor

import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import app.widget.StateRefreshView

import app.logging.AppLog
import app.logging.TaskLog

import app.support2.Services

import app.support3.RefHolder

import app.font.AnalyticsCore
import app.font.BackgroundTask
import app.font.BackgroundedEvent
import app.font.DelayedTask
import app.font.Flags
import app.font.LifecycleMonitor
import app.font.LocalStore
import app.font.ServiceCall
import app.font.UploadController
import app.font.UploadMonitor
import app.font.UploadPlanner
import app.font.UploadPrefs
import app.font.UploadSession
import app.font.UploadTracker

/** Runnable that performs one of several small tasks on [target], selected by [kind]. */
class DispatchTask : Runnable {

    /**
     * Selects the branch in run. Any value other than 0 through 26 falls to the final else branch,
     * which treats target as an AnalyticsCore.
     */
    val kind: Int
    /**
     * Untyped payload that each branch casts to its own type. It is mutable so that code using the
     * kind-only constructor can assign it before the task runs.
     */
    var target: Any? = null

    /**
     * Leaves target null. Every branch casts target to a non-null type, so running before target
     * is set throws at that cast.
     */
    constructor(kind: Int) { this.kind = kind }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // The second parameter only gives this constructor its own signature.
    constructor(trigger: UploadTrigger?, `$ignored`: Boolean) {
        // Fixes kind 24, whose branch asks the trigger's controller to update its schedule.
        kind = 24
        target = trigger
    }

    // The second parameter only gives this constructor its own signature.
    constructor(controller: UploadController?, `$ignored`: StartToken?) {
        // Fixes kind 26, whose branch builds and wires the controller's upload components in
        // order.
        kind = 26
        target = controller
    }

    /**
     * Collects the first column of every modification-log row flagged invalidated = 1, then runs
     * the monitor's cleanup statement only if at least one id was found. Kind 13 calls this inside
     * a write transaction, so the read and the cleanup commit or roll back together. It returns an
     * empty set when nothing is flagged.
     */
    fun queryInvalidatedIds(): Set<Int> {
        val monitor = target as InvalidationMonitor
        val invalidatedTableIds = buildSet<Int> {
            // use closes the cursor even if reading a row throws.
            monitor.database.query(SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 4), null).use { cursor ->
                while (cursor.moveToNext()) {
                    // The set removes duplicates, so two rows with the same id yield one entry.
                    add(cursor.getInt(0))
                }
            }
        }
        // Skips the write entirely when no table was flagged.
        if (invalidatedTableIds.isNotEmpty()) {
            checkNotNull((target as InvalidationMonitor).cleanupStatement)
            val statement = (target as InvalidationMonitor).cleanupStatement
            requireNotNull(statement)
            // The row count returned by the update is not used.
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    /**
     * Drains the SerialExecutor queue on the calling thread, one task at a time. Under the queue
     * lock, the first pass claims the worker role: if workerState is already 4 it returns without
     * running anything; otherwise it bumps workerRunCount and sets 4. When poll finds the queue
     * empty, workerState becomes 1 under the same lock, so a producer sees either a live worker or
     * an idle state, never a gap.
     */
    fun workOnQueue() {
        var hasStarted = false
        var interrupted = false
        try {
            while (true) {
                val task = synchronized((target as SerialExecutor).queue) {
                    if (!hasStarted) {
                        val executor = target as SerialExecutor
                        if (executor.workerState == 4) {
                            return
                        }
                        executor.workerRunCount += 1L
                        executor.workerState = 4
                        hasStarted = true
                    }
                    val next = (target as SerialExecutor).queue.poll() as Runnable?
                    if (next == null) {
                        (target as SerialExecutor).workerState = 1
                        return
                    }
                    next
                }
                // Reading Thread.interrupted clears the flag before each task, so one task's
                // interrupt does not reach the next. The flags are OR-ed together and restored in
                // finally.
                interrupted = interrupted or Thread.interrupted()
                try {
                    task.run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from one task is logged and the loop moves on to the next
                    // task. An Error escapes to kind 2.
                    AppLog.error("SequentialExecutor", "Exception while executing runnable $task", e)
                }
            }
        } finally {
            // Re-asserts any interrupt seen while draining, so the owning pool thread still
            // observes it.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // The flag is cleared first, so a later request to continue settling can schedule
                // a new frame.
                val tracker = target as SettlingTracker
                tracker.continueSettlingOnNextVsync = false
                val bottomSheetBehavior = tracker.bottomSheetBehavior as BottomSheetBehavior<*>
                val dragHelper: DragHelper? = bottomSheetBehavior.M
                // While the drag helper reports it is still settling, settling continues toward
                // targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.C(tracker.targetState)
                }
            }
            1 -> {
                val holder = target as RefHolder
                // getAndSet(null) takes the pending value atomically, so only the caller that
                // finds it non-null removes the posted callback.
                if ((holder.callback as PendingCallback).pending.getAndSet(null) != null) {
                    (holder.handler as Handler).removeCallbacks(holder.callback as PendingCallback)
                }
            }
            2 -> try {
                // If an Error escapes the drain loop, workerState is reset to 1 under the queue
                // lock. Without this the queue would stay claimed by a dead worker and later
                // submissions would never start a new one. The Error is then rethrown.
                workOnQueue()
            } catch (e: Error) {
                synchronized((target as SerialExecutor).queue) {
                    (target as SerialExecutor).workerState = 1
                }
                throw e
            }
            3 -> {
                (target as TrackedFuture<*>).cancel(true)
            }
            4 -> {
                val helper = target as HelperViews
                helper.viewsToUpdate = null
                helper.replacedViews = null
            }
            5 -> {
                val setup = target as PendingSetup
                val connection = setup.connection
                // The connection state is reset before the failure is logged, and the setup
                // finishes with the same FALLBACK result that was logged.
                connection.setConnectionState(0)
                val result = BillingResults.FALLBACK
                connection.logFailure(24, 6, result)
                setup.finish(result)
            }
            6 -> {
                val view = target as View
                val inputMethodManager =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT marks the keyboard request as implicit rather than an explicit
                // user request.
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            7 -> {
                (target as ScreenDialog).dismissNow()
            }
            8 -> {
                val listView = (target as ListScreen).listView
                // The list view reports itself as the focusable view that is now available.
                listView.focusableViewAvailable(listView)
            }
            9 -> {
                (target as ScreenHost).runPending()
            }
            10 -> {
                val holder = target as RefHolder
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each one is
                            // passed to cleanUp. Only interruption ends the loop: the flag is
                            // restored and the task returns.
                            holder.cleanUp((holder.queue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            11 -> {
                val fader = target as ScrollbarFader
                val state = fader.animationState
                val animator = fader.showHideAnimator
                // State 1 cancels the running animator first, state 2 proceeds without cancelling,
                // and any other state returns unchanged.
                if (state != 1) {
                    if (state != 2) {
                        return
                    }
                } else {
                    animator.cancel()
                }
                fader.animationState = 3
                // Animates from wherever the animator currently is down to 0 over 500 ms. For
                // example, if the value is 0.6, it fades from 0.6 to 0 in 500 ms.
                animator.setFloatValues(animator.animatedValue as Float, 0f)
                animator.setDuration(500)
                animator.start()
            }
            12 -> {
                (target as StaggeredGridLayoutManager).A0()
            }
            13 -> {
                // The read lock is released in finally, including on the early return when no
                // refresh is due.
                val lock = (target as InvalidationMonitor).database.closeLock.readLock()
                lock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    val monitor = target as InvalidationMonitor
                    // compareAndSet(true, false) lets only one run consume each refresh request.
                    // The refresh is also skipped when the writable database is already inside a
                    // transaction.
                    if (monitor.isReady() && monitor.pendingRefresh.compareAndSet(true, false) &&
                            !monitor.database.openHelper().writableDatabase().inTransaction()) {
                        val db = monitor.database.openHelper().writableDatabase()
                        db.beginTransaction()
                        try {
                            val ids = queryInvalidatedIds()
                            // Marks the transaction successful only after queryInvalidatedIds
                            // returns, so an exception there rolls back the cleanup.
                            db.markSuccessful()
                            ids
                        } finally {
                            db.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    // A database error yields an empty set, so no observer is notified for this
                    // run.
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } finally {
                    lock.unlock()
                }

                if (invalidatedTableIds.isNotEmpty()) {
                    val monitor = target as InvalidationMonitor
                    // Observers are notified after the database lock is released, while holding
                    // the observers map's monitor so it cannot change during iteration.
                    synchronized(monitor.observers) {
                        for ((_, observer) in monitor.observers) {
                            observer.notifyInvalidated(invalidatedTableIds)
                        }
                    }
                }
            }
            // Each pass waits, under the runner's monitor, for the next job. A null job ends the
            // loop and lets the thread finish.
            14 -> while (true) {
                val runner = target as JobRunner
                val job = synchronized(runner) {
                    runner.awaitJobToRun()
                }
                if (job == null) return
                val queue = job.queue!!
                val currentRunner = target as JobRunner
                // Timing is measured only when FINE logging is on; otherwise startNanos stays -1
                // and is never read.
                val loggable = JobRunner.logger.isLoggable(Level.FINE)
                val startNanos: Long
                if (loggable) {
                    startNanos = System.nanoTime()
                    TaskLog.log(job, queue, "starting")
                } else {
                    startNanos = -1L
                }
                try {
                    JobRunner.runJob(currentRunner, job)
                } catch (e: Throwable) {
                    // Hand the loop to a fresh thread before the failure propagates.
                    try {
                        (currentRunner.backend.executor as ThreadPoolExecutor).execute(this)
                        throw e
                    } finally {
                        if (loggable) {
                            val duration = System.nanoTime() - startNanos
                            TaskLog.log(job, queue, "failed a run in ${TaskLog.formatDuration(duration)}")
                        }
                    }
                }
                if (loggable) {
                    val duration = System.nanoTime() - startNanos
                    TaskLog.log(job, queue, "finished run in ${TaskLog.formatDuration(duration)}")
                }
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = target as LiveData<Any?>

                val newValue: Any?
                synchronized(liveData.a) {
                    newValue = liveData.f
                    liveData.f = LiveData.k
                }
                liveData.j(newValue)
            }
            16 -> {
                val manager = target as RequestManager
                manager.Y.g(manager)
            }
            17 -> {
                val hostView = target as ComposeHostView
                // Drops any other pending post of this runnable, so a queued copy does not resend
                // the event a second time.
                hostView.removeCallbacks(this)
                val motionEvent = hostView.previousMotionEvent
                if (motionEvent != null) {
                    val wasMouseEvent = motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val action = motionEvent.actionMasked
                    // A mouse event counts as finished on HOVER_EXIT or UP; any other tool counts
                    // as finished only on UP. Finished events are not resent.
                    if (if (wasMouseEvent) {
                                action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP
                            } else {
                                action != MotionEvent.ACTION_UP
                            }) {
                        // Hover-style events are resent as HOVER_MOVE and everything else as MOVE.
                        // For example, a touch DOWN becomes MOVE and a mouse HOVER_ENTER becomes
                        // HOVER_MOVE.
                        val simulatedAction = if (action != MotionEvent.ACTION_HOVER_MOVE && action != MotionEvent.ACTION_HOVER_ENTER) {
                            MotionEvent.ACTION_MOVE
                        } else {
                            MotionEvent.ACTION_HOVER_MOVE
                        }
                        val host = target as ComposeHostView
                        host.sendSimulatedEvent(motionEvent, simulatedAction, host.simulatedEventTime, false)
                    }
                }
            }
            18 -> {
                val autoScroller = target as ListAutoScroller
                if (autoScroller.animating) {
                    val needsReset = autoScroller.needsReset
                    val scroller = autoScroller.scroller
                    if (needsReset) {
                        // Restarts the ramp at the current time. A stopTime of -1 means no stop
                        // has been requested, and deltaTime is seeded so the first delta is
                        // measured from now.
                        autoScroller.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = startTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = startTime
                        scroller.stopValue = 0.5f
                    }
                    // Scrolling stops once a stop was requested and its ramp-down time has passed,
                    // or once shouldAnimate returns false.
                    if (scroller.stopTime > 0L &&
                            AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
                            !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false
                    } else {
                        val needsCancel = autoScroller.needsCancel
                        val view = autoScroller.targetView
                        if (needsCancel) {
                            // A single synthetic ACTION_CANCEL at (0, 0) ends the view's current
                            // touch handling. The event is recycled right after use.
                            autoScroller.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            view.onTouchEvent(event)
                            event.recycle()
                        }
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - scroller.deltaTime
                        scroller.deltaTime = currentAnimationTimeMillis
                        // The factor 4v minus 4v squared is 0 at v = 0 and at v = 1, and peaks at
                        // 1 when v = 0.5. With v = 0.5, 16 ms elapsed and a velocity of 2, the
                        // list scrolls 32 pixels; with v = 0.25 the factor drops to 0.75.
                        val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocity).toInt()
                        autoScroller.listView.scrollListBy(delta)
                        // Reposting on the next animation frame keeps the scroll running until
                        // animating turns false.
                        view.postOnAnimation(this)
                    }
                }
            }
            19 -> {
                val worker = target as Worker
                try {
                    worker.J3.k(worker.f())
                } catch (th: Throwable) {
                    worker.J3.l(th)
                    return
                }
            }
            20 -> {
                val view = target as StateRefreshView
                // The pending reference is cleared before the drawable state is refreshed.
                view.stateRunnable = null
                view.drawableStateChanged()
            }
            21 -> {
                val autoComplete = target as SearchAutoComplete
                if (autoComplete.N3) {
                    val inputMethodManager =
                            autoComplete.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(autoComplete, 0)
                    autoComplete.N3 = false
                }
            }
            22 -> {
                val actionMenuView = (target as Toolbar).q
                if (actionMenuView != null) {
                    actionMenuView.b4?.showOverflow()
                }
            }
            23 -> {
                (target as DragHelper).setDragState(0)
            }
            24 -> {
                ((target as UploadTrigger).controller as UploadController).updateSchedule()
            }
            25 -> {
                val event = target as BackgroundedEvent

                val owner = event.owner
                (owner.monitor as LifecycleMonitor).checkThread()
                val monitor = owner.monitor as LifecycleMonitor
                monitor.logger().info.log("Application going to the background")
                // The backgrounded flag is stored in settings and also kept on the monitor.
                monitor.settings().backgrounded.set(true)
                monitor.checkThread()
                monitor.inBackground = true
                val app = monitor.app as AnalyticsCore
                if (!app.config.isEngagementDisabled()) {
                    val recordFirst = app.config.isEnabled(null, Flags.recordEngagementFirst)
                    val elapsedTime = event.elapsedTime
                    val engagement = monitor.engagement
                    // Both paths record engagement and cancel the delayed task. The
                    // recordEngagementFirst flag only decides which of the two happens first.
                    if (recordFirst) {
                        engagement.recordEngagement(false, false, elapsedTime)
                        (engagement.delayedTask as DelayedTask).cancel()
                    } else {
                        (engagement.delayedTask as DelayedTask).cancel()
                        engagement.recordEngagement(false, false, elapsedTime)
                    }
                }
                val log = monitor.logger()
                val timestampMillis = event.timestampMillis
                log.debug.logValue(timestampMillis, "Application backgrounded at: timestamp_millis")

                val config = app.config
                val notifyFlag = Flags.notifyServiceOnBackground
                // The flag is checked on both the monitor's app and the service link's app.
                if (config.isEnabled(null, notifyFlag)) {
                    val link = monitor.serviceLink()
                    link.checkThread()
                    link.checkInitialized()
                    val linkApp = link.app as AnalyticsCore
                    if (linkApp.config.isEnabled(null, notifyFlag)) {
                        val client = Services.serviceClient(linkApp)
                        // Posts the call only when the client does not use a remote service, or
                        // when that service reports a versionCode of at least 242600.
                        if (!client.usesRemoteService() || client.versionInfo().versionCode() >= 242600) {
                            val client1 = Services.serviceClient(linkApp)
                            val request = client1.buildRequest(true)
                            client1.post(ServiceCall(client1, request, 1))
                        }
                    }
                }
            }
            26 -> {
                val controller = target as UploadController

                controller.worker().checkThread()

                // Each component is built, initialized and only then stored on the controller, so
                // later steps read fully initialized parts.
                controller.monitor = UploadMonitor(controller)
                val store = LocalStore(controller)
                store.initialize()
                controller.store = store
                val config = controller.config()
                val componentContext = controller.componentContext
                Checks.requireNonNull(componentContext)
                config.componentContext = componentContext

                val prefs = UploadPrefs(controller)
                prefs.initialize()
                controller.prefs = prefs

                val planner = UploadPlanner(controller)
                planner.initialize()
                controller.planner = planner

                val tracker = UploadTracker(controller, 1)
                tracker.initialize()
                controller.tracker = tracker

                val session = UploadSession(controller)
                session.initialize()
                controller.session = session

                controller.trigger = UploadTrigger(controller)
                // A mismatch between registered and initialized counts is logged, but the
                // controller is still marked initialized.
                if (controller.registeredCount != controller.initializedCount) {
                    controller.logger().errors.logValues(controller.registeredCount, controller.initializedCount,
                            "Not all upload components initialized")
                }
                controller.initialized = true
                controller.worker().checkThread()
                val maintainedStore = controller.store
                UploadController.verifyComponent(maintainedStore)
                maintainedStore.runMaintenance()

                val checkedStore = controller.store
                UploadController.verifyComponent(checkedStore)
                checkedStore.checkThread()
                checkedStore.checkInitialized()
                if (checkedStore.hasDatabase()) {
                    val maxAge = Flags.triggerUriMaxAge
                    // A max age of 0 turns the cleanup off. Otherwise rows whose timestamp differs
                    // from now by more than maxAge in either direction are deleted; with maxAge
                    // 1000, a row stamped 1500 ms ago is removed.
                    if ((maxAge.get(null) as Long) != 0L) {
                        val database = checkedStore.database()
                        val delete = database.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString()))
                        if (delete > 0) {
                            checkedStore.logger().verbose.logValue(delete, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }

                // The first run time is recorded only once, while it is still 0.
                if (controller.prefs.firstRunTime.get() == 0L) {
                    val firstRunTime = controller.prefs.firstRunTime
                    firstRunTime.set(System.currentTimeMillis())
                }

                // Runs last, after every component and the first run time are in place.
                controller.updateSchedule()
            }
            else -> {
                val app = target as AnalyticsCore

                val eligibility = app.eligibility
                AnalyticsCore.verifyEligibility(eligibility)
                eligibility.checkThread()
                // Only eligibility state 1 starts a new thread that runs BackgroundTask(3) against
                // the service link; any other state logs a warning instead.
                if (eligibility.eligibilityState() == 1L) {
                    val link = app.serviceLink
                    AnalyticsCore.verifyServiceLink(link)
                    val task = BackgroundTask(3)
                    task.target = link
                    Thread(task).start()
                } else {
                    val log = app.eventLog
                    AnalyticsCore.verifyEventLog(log)
                    log.warnings.log("registerTrigger called but app not eligible")
                }
            }
        }
    }
}
