/*
 * Runs one of thirty deferred UI and background actions chosen by an integer kind, so a single
 * Runnable class can be posted to handlers and executors for unrelated jobs. Each instance holds
 * the kind and an untyped payload. run() casts the payload to the type that kind expects and calls
 * into it, so the two must be paired correctly when the task is built. The largest branch diffs
 * the current semantics tree against stored snapshots, reports text changes to a content-capture
 * controller, then replaces the snapshots. Other branches settle sheets, recreate activities,
 * flush crash-log keys and dispatch process lifecycle events.
 */
package app.core

import pipeline.DeferredAction
import pipeline.DeferredCallback
import pipeline.DeferredNotifier
import pipeline.ScheduledAction
import pipeline.StatusTask
import pipeline.StatusToken

import sync.RefreshController

import executors.SerialExecutor

import capture.CloseableResource
import capture.PendingRequest
import capture.RequestEntry
import capture.RequestMap
import capture.RequestTracker

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker

import com.google.android.material.sidesheet.SideSheetBehavior

import ui.ComposeView
import ui.NodeWithBounds
import ui.SemanticsDelegate
import ui.SemanticsSnapshot

import actions.ActionLambda
import contentcapture.ContentCaptureController
import crashlog.KeyValueStore
import crashlog.MetadataWriter
import endicon.ClearTextDelegate
import endicon.DropdownDelegate
import errors.Failures
import futures.CancellableFuture
import futures.IndexedRunnable
import hooks.IndexedHook
import listutil.ListFunctions
import metadata.MetadataSync
import recreate.ActivityRestarter
import recreate.LifecycleWatcher
import richtext.StyledText
import screens.DrawExecutor
import screens.ScreenHost
import semantics.Properties
import session.SessionWriter
import sheetui.SheetRunner
import sidepanel.StateSettler
import threads.ThreadChecks
import workfutures.CancellationMarker

import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import updates.UpdateTask

import common.ValueBox

import sheet.SheetCallback
import sheet.SheetController

/**
 * Nothing is checked at construction; a payload of the wrong type for its kind only fails with
 * ClassCastException when run() executes. Any kind outside 0..28 falls to the last branch and
 * treats the payload as a StatusTask.
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run() and stays fixed after construction.
     */
    @JvmField
    val kind: Int

    /**
     * The object the chosen branch acts on. Every branch casts it to a non-null type, so a null
     * payload throws when the task runs.
     */
    @JvmField
    val payload: Any?

    constructor(taskKind: Int, taskPayload: Any?) {
        kind = taskKind
        payload = taskPayload
    }

    /**
     * Always produces kind 29, which matches no numbered branch, so run() completes the given
     * StatusTask; a null statusUpdateToken makes that cast throw.
     */
    constructor(statusUpdateToken: StatusTask?, token: StatusToken?) {
        val f0Payload = statusUpdateToken
        kind = 29
        payload = f0Payload
    }

    override fun run() {
        val task = kind

        when (task) {
            0 -> {
                (payload as DeferredJob).start()
            }
            1 -> {
                val p = payload as SheetCallback
                // Only a controller currently in state 2 is told to update, with false; in any
                // other state the task does nothing.
                if (p.controller.state == 2) {
                    p.controller.updateState(false)
                }
            }
            2 -> {
                val t = payload as SheetRunner
                // Settles only when the controller is in state 4, so a post that runs after the
                // state has changed is a no-op.
                if ((t.controller as SheetController).state == 4) {
                    (t.controller as SheetController).settle()
                }
            }
            3 -> {
                val future = payload as CancellableFuture<*>
                future.cancel(true)
            }
            4 -> {
                (payload as ActionLambda).invoke()
            }
            5 -> {
                val action = payload as ActionLambda
                action.invoke()
            }
            6 -> {
                val controller = payload as RefreshController
                // The refresh is not done here: the controller is wrapped in an IndexedTask tagged
                // 6 and queued on the controller's serial executor, so the work runs there in
                // submission order.
                val refresh = IndexedTask(6, controller)
                (controller.executor as SerialExecutor).submit(refresh)
            }
            7 -> {
                val controller = payload as ContentCaptureController
                // When capture is disabled nothing runs and pendingChanges keeps its value, so the
                // stored snapshots stay as they were.
                if (controller.isEnabled()) {
                    val view = controller.view
                    // Layout is forced first so the semantics tree read below reflects the latest
                    // measurements.
                    view.measureAndLayout(true)
                    // Appear and disappear events compare against previousRoot, which is only
                    // replaced at the end of this branch, so these calls must come before that
                    // assignment.
                    controller.sendAppearEvents(view.getSemanticsOwner().rootNode(), controller.previousRoot)
                    controller.sendDisappearEvents(view.getSemanticsOwner().rootNode(), controller.previousRoot)
                    val currentNodes = controller.currentNodes()
                    val keys = currentNodes.keys
                    val states = currentNodes.metadata
                    // The index of the last metadata word to scan. A metadata array of fewer than
                    // two words gives a negative value and skips the scan. For example, 3 words
                    // give lastGroup 1, so groups 0 and 1 are scanned.
                    val lastGroup = states.size - 2
                    val previousNodes = controller.previousNodes
                    var idx = 0
                    if (lastGroup >= 0) {
                        while (true) {
                            // Each metadata word packs eight slot markers, one per byte, lowest
                            // byte first. The test below skips the whole group when every byte has
                            // its top bit set and its lowest bit clear.
                            var c = states[idx]
                            // A metadata byte below 0x80 marks an occupied slot
                            if ((c.inv() shl 7) and c and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup
                                // itself, because (idx - lastGroup).inv() is negative only when
                                // idx equals lastGroup. With lastGroup 1, group 0 scans 8 slots
                                // and group 1 scans 7, and then the break below ends the loop.
                                val slotCount = 8 - ((idx - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((c and 0xffL) < 128L) {
                                        // The slot index is the group times eight plus the slot
                                        // within the group, so keys and values share one flat
                                        // index.
                                        val id = keys[(idx shl 3) + slot]
                                        val previous = previousNodes.get(id) as SemanticsSnapshot?
                                        val current = currentNodes.get(id) as NodeWithBounds?
                                        val node = current?.node
                                        // A key marked occupied must have a value. Reaching here
                                        // with none reports the failure and throws rather than
                                        // skipping the node.
                                        if (node == null) {
                                            Failures.fail("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val properties = node.properties
                                        val nodeId = node.id
                                        val entries = properties.entries
                                        // No snapshot means the node is new since the last pass,
                                        // so its current text is sent unconditionally.
                                        if (previous == null) {
                                            for (entry in properties as Iterable<Map.Entry<*, *>>) {
                                                val key = entry.key
                                                val textKey = Properties.text
                                                if (key == textKey) {
                                                    val list = entries.get(textKey) as List<*>?
                                                    controller.updateText(
                                                        nodeId,
                                                        (if (list != null) ListFunctions.firstOrNull(list) as StyledText? else null).toString()
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in properties as Iterable<Map.Entry<*, *>>) {
                                                val key = entry.key
                                                val textKey = Properties.text
                                                if (key == textKey) {
                                                    val previousList = previous.configuration.entries.get(textKey) as List<*>?
                                                    val previousText =
                                                        if (previousList != null) ListFunctions.firstOrNull(previousList) as StyledText? else null
                                                    val currentList = entries.get(textKey) as List<*>?
                                                    val currentText =
                                                        if (currentList != null) ListFunctions.firstOrNull(currentList) as StyledText? else null
                                                    // Text is sent only when the first StyledText
                                                    // differs, by equals, from the stored snapshot's, so
                                                    // unchanged nodes produce no update.
                                                    if (previousText != currentText) {
                                                        controller.updateText(nodeId, currentText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifting moves the next slot's marker into the low byte
                                    // tested above.
                                    c = c shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (idx == lastGroup) {
                                break
                            }
                            idx++
                        }
                    }
                    // Cleared only after the diff, because the loop above reads the old snapshots;
                    // the loop below refills the map from the current nodes.
                    previousNodes.clear()

                    val latestNodes = controller.currentNodes()
                    val latestKeys = latestNodes.keys
                    val metadata = latestNodes.values
                    val latestStates = latestNodes.metadata
                    val loadFactor = latestStates.size - 2
                    if (loadFactor >= 0) {
                        var group = 0
                        while (true) {
                            var c = latestStates[group]
                            if ((c.inv() shl 7) and c and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val importSet = 8 - ((group - loadFactor).inv() ushr 31)
                                for (slot in 0 until importSet) {
                                    if ((c and 0xffL) < 128L) {
                                        val absoluteIndex = (group shl 3) + slot
                                        val f = latestKeys[absoluteIndex]
                                        val p = metadata[absoluteIndex] as NodeWithBounds
                                        // Each current node gets a fresh snapshot under the same
                                        // id, so the next pass diffs against this state.
                                        previousNodes.set(f, SemanticsSnapshot(p.node, controller.currentNodes()))
                                    }
                                    c = c shr 8
                                }
                                if (importSet != 8) {
                                    break
                                }
                            }
                            if (group == loadFactor) {
                                break
                            }
                            group++
                        }
                    }

                    // Replaced last so the next pass's appear and disappear events compare against
                    // this tree.
                    controller.previousRoot = SemanticsSnapshot(
                        view.getSemanticsOwner().rootNode(),
                        controller.currentNodes()
                    )
                    // Reset only after the whole pass, so a throw earlier in the branch leaves it
                    // set.
                    controller.pendingChanges = false
                }
            }
            8 -> {
                val resource = payload as CloseableResource
                resource.close()
            }
            9 -> {
                val request = payload as PendingRequest
                // completed is set before update() so the update sees the request as finished.
                request.completed = true
                request.update()
            }
            10 -> {
                (payload as DeferredAction).perform()
            }
            11 -> {
                val tracker = payload as RequestTracker
                tracker.resume()
            }
            12 -> {
                val callback = payload as DeferredCallback
                callback.dispatch()
            }
            13 -> {
                val box = payload as ValueBox
                // A null map leaves the task with nothing to do.
                val requests = box.value as RequestMap?
                if (requests != null) {
                    for (m in requests.values) {
                        val request = m as RequestEntry
                        // The check runs before every stop, so no request is stopped unless the
                        // check passes first.
                        ThreadChecks.check()
                        request.stop()
                        // Set only after stop() returns, so a stop that throws leaves this request
                        // unmarked and skips the remaining ones.
                        request.stopped = true
                    }
                }
            }
            14 -> {
                val globalScope = payload as MetadataSync
                (globalScope.queuedWrite as AtomicReference<Any?>).set(null)
                var extendVars: Map<*, *>? = null

                synchronized(globalScope) {
                    // Only a marked reference has keys still to write; an unmarked one leaves
                    // extendVars null and nothing is written.
                    val keysReference = globalScope.keysReference as AtomicMarkableReference<KeyValueStore?>
                    if (keysReference.isMarked) {
                        val keys = keysReference.reference as KeyValueStore
                        synchronized(keys) {
                            // Copied into a new map under the store's own lock and wrapped
                            // read-only, so the write below works on a fixed snapshot even if the
                            // store changes meanwhile.
                            extendVars = Collections.unmodifiableMap(HashMap(keys.keys))
                        }
                        // Clears the mark but keeps the same store, so running this task again
                        // without a new mark writes nothing.
                        keysReference.set(keysReference.reference, false)
                    }
                }

                // The write happens outside both locks.
                if (extendVars != null) {
                    val activeNode = globalScope.writer as SessionWriter
                    val x = globalScope.isInternal
                    val writer = activeNode.metadataWriter as MetadataWriter
                    writer.writeKeys(activeNode.sessionId as String, extendVars, x)
                }
            }
            15 -> {
                (payload as DeferredNotifier).fire()
            }
            16 -> {
                val activity = payload as Activity
                // A finishing activity is left alone.
                if (!(activity.isFinishing)) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 on, recreate() is used directly.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // API 26/27 relaunch through the activity thread; any failure falls back to recreate()
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunch = ActivityRestarter.relaunchMethod
                        var handled = false
                        // The relaunch path needs the relaunch method on API 26/27 and at least
                        // one stop method on any version; otherwise the code goes straight to
                        // recreate() below.
                        if ((!needsRelaunch || relaunch != null) &&
                            (ActivityRestarter.stopActivityWithReasonMethod != null || ActivityRestarter.stopActivityMethod != null)
                        ) {
                            try {
                                // The token and the activity thread are read by reflection. If
                                // either is null, handled stays false and recreate() runs below.
                                val token = ActivityRestarter.tokenField.get(activity)
                                val activityThread = if (token != null) ActivityRestarter.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val watcher = LifecycleWatcher(activity)
                                    // The watcher is registered before the relaunch or recreate
                                    // call so it is in place for the callbacks that follow.
                                    application.registerActivityLifecycleCallbacks(watcher)
                                    val handler = ActivityRestarter.mainHandler
                                    // Posted to the main handler before the call below, so it runs
                                    // only after this task returns.
                                    handler.post(IndexedRunnable(watcher, 8, token))
                                    try {
                                        if (needsRelaunch) {
                                            // On API 26/27 the activity thread is relaunched by
                                            // reflection with the token; below API 26 this same
                                            // path calls recreate() instead.
                                            relaunch.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Posted in finally, so it is queued even when the call
                                        // above throws.
                                        handler.post(IndexedHook(application, 8, watcher))
                                    }
                                    // Set only after the call returns. A throw skips this line, is
                                    // swallowed by the catch, and leads to the recreate()
                                    // fallback.
                                    handled = true
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        if (!handled) {
                            activity.recreate()
                        }
                    }
                }
            }
            17 -> {
                val settler = payload as StateSettler
                // Cleared first so a new settle can be posted while this one runs.
                settler.posted = false
                val behavior = settler.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i_2
                // While the drag helper still reports settling, settleTo is called again with the
                // same target.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settleTo(settler.targetState)
                } else if (behavior.h == 2) {
                    behavior.r(settler.targetState)
                }
            }
            18 -> {
                val delegate = payload as ClearTextDelegate
                delegate.updateIcon(true)
            }
            19 -> {
                val delegate = payload as DropdownDelegate
                // The checked state and popupShowing both follow whether the popup is showing at
                // this moment.
                val flag = delegate.autoCompleteTextView.isPopupShowing
                delegate.setChecked(flag)
                delegate.popupShowing = flag
            }
            20 -> {
                val editText = payload as View
                val context = editText.context
                // "input_method" is the system service name for InputMethodManager; flag 0 asks
                // for the keyboard with no extra options.
                val service = context.getSystemService("input_method")
                (service as InputMethodManager).showSoftInput(editText, 0)
            }
            21 -> {
                val owner = payload as ProcessLifecycleOwner
                val resumed = owner.resumedCounter
                val registry = owner.registry
                // ON_PAUSE is dispatched only if no activity is resumed when this runs, so a
                // resume in the meantime suppresses it.
                if (resumed == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }

                // ON_STOP requires that the pause was already sent and nothing is started, which
                // keeps pause ahead of stop.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            22 -> {
                val executor = payload as DrawExecutor
                val pending = executor.pendingRunnable
                if (pending != null) {
                    // Cleared only after running, so a runnable that throws stays pending.
                    pending.run()
                    executor.pendingRunnable = null
                }
            }
            23 -> {
                ScreenHost.handle(payload as ScreenHost)
            }
            24 -> {
                val view = payload as ComposeView

                view.hoverExitPending = false

                val hoverEvent = view.previousMotionEvent
                // The saved event must be a hover exit (action 10). A null event throws from the
                // !! and any other action throws the IllegalStateException.
                if (hoverEvent!!.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.replayHoverEvent(hoverEvent)
            }
            25 -> {
                val m = payload as SemanticsDelegate
                // Layout runs before the semantics check so the check sees current bounds. Each
                // trace section is closed in finally even when its work throws.
                Trace.beginSection("measureAndLayout")
                try {
                    m.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    m.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Set false only after both steps finish, so a throw leaves the check marked
                // pending.
                m.semanticsCheckPending = false
            }
            26 -> {
                val worker = payload as CoroutineWorker
                // The job is cancelled only when the future holds a CancellationMarker; otherwise
                // this does nothing.
                if (worker.future.value is CancellationMarker) {
                    worker.job.cancel(null)
                }
            }
            27 -> {
                UpdateTask.runPending(payload as UpdateTask)
            }
            28 -> {
                val p = payload as ScheduledAction
                p.execute()
            }
            else -> {
                val s = payload as StatusTask
                s.complete()
            }
        }
    }
}
