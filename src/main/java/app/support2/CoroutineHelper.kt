/*
 * Pointer-input helpers run inside an AwaitPointerEventScope: awaitReady yields an event whose
 * pointers have all just gone down, and that event feeds either the mouse path or the long-press
 * path. The mouse path counts repeated clicks in a shared ClicksCounter to choose word or
 * paragraph selection before dragging. The long-press path drags text only after a long press near
 * the down position. The last check reports whether all pointers in an event are mice.
 */
package app.support2

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach
import kotlinx.coroutines.CancellationException

object CoroutineHelper {

    // Waits until every pointer of an event has just gone down.
    suspend fun AwaitPointerEventScope.awaitReady(): PointerEvent {
        var event: PointerEvent
        // Events with any pointer that is not a fresh down, such as moves or ups, are skipped;
        // consumed downs still count.
        do {
            event = awaitPointerEvent(PointerEventPass.Main)
        } while (!event.changes.fastAll { it.changedToDownIgnoreConsumed() })
        return event
    }

    suspend fun AwaitPointerEventScope.processPendingItems(
        observer: MouseSelectionObserver,
        clicksCounter: ClicksCounter,
        down: PointerEvent
    ) {
        // A click counts as a repeat when it comes within the double-tap
        // timeout and stays within the pointer slop of the previous one.
        val previousClick = clicksCounter.prevClick
        val newClick = down.changes[0]
        if (previousClick != null) {
            val viewConfiguration = clicksCounter.viewConfiguration
            if (newClick.uptimeMillis - previousClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
                val slop = viewConfiguration.pointerSlop(previousClick.type)
                if ((previousClick.position - newClick.position).getDistance() < slop) {
                    clicksCounter.clicks++
                } else {
                    clicksCounter.clicks = 1
                }
            } else {
                clicksCounter.clicks = 1
            }
        } else {
            clicksCounter.clicks = 1
        }
        // Stored on every down, so three quick nearby clicks give clicks 1, 2, 3, and a fourth
        // gives 4, which still maps to Paragraph.
        clicksCounter.prevClick = newClick

        val downChange = down.changes[0]
        val adjustment = when (clicksCounter.clicks) {
            1 -> SelectionAdjustment.None
            2 -> SelectionAdjustment.Word
            else -> SelectionAdjustment.Paragraph
        }
        // If the observer declines the start, no drag runs and onDragDone is not called.
        if (!observer.onStart(downChange.position, adjustment)) return

        val dragCompleted = drag(downChange.id) {
            if (observer.onDrag(it.position, adjustment)) it.consume()
        }
        // drag returns true when the pointer lifted normally; consuming that up marks it as
        // handled for other pointer handlers.
        if (dragCompleted) {
            currentEvent.changes.fastForEach {
                if (it.changedToUp()) it.consume()
            }
        }
        // Called whether the drag completed or was cancelled.
        observer.onDragDone()
    }

    suspend fun AwaitPointerEventScope.runWithCancellation(
        observer: TextDragObserver,
        down: PointerEvent
    ) {
        try {
            val firstDown = down.changes.first()
            val longPress = awaitLongPressOrCancellation(firstDown.id)
            // null means the pointer lifted or was cancelled before the long-press timeout, so
            // nothing is reported.
            if (longPress != null) {
                val position = longPress.position
                val slop = viewConfiguration.pointerSlop(firstDown.type)
                // A press that drifted a slop or more from its down position is ignored, and the
                // observer is never started.
                if ((firstDown.position - position).getDistance() < slop) {
                    observer.onStart(position)

                    val dragCompleted = drag(longPress.id) {
                        observer.onDrag(it.positionChange())
                        it.consume()
                    }
                    if (dragCompleted) {
                        currentEvent.changes.fastForEach {
                            if (it.changedToUp()) it.consume()
                        }
                        observer.onStop()
                    } else {
                        observer.onCancel()
                    }
                }
            }
        } catch (e: CancellationException) {
            // Also fires when cancellation arrives before onStart; rethrowing keeps the
            // coroutine's cancellation intact.
            observer.onCancel()
            throw e
        }
    }

    fun allHighPriority(state: PointerEvent): Boolean {
        // An event with no changes also returns true.
        return state.changes.all { it.type == PointerType.Mouse }
    }
}
