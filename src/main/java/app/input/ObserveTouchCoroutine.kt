/*
 * Restricted suspend block that reports one pointer's press to DragObserver. It awaits a down and
 * calls onDown, then reads Main-pass events until no change for that pointer is still pressed, and
 * then calls onUp. label holds the resume point, obj the EventScope and lastEvent the down change.
 * These fields keep state across suspensions, because locals are lost whenever runStep returns the
 * suspend marker.
 */
package app.input

import base.Empty
import continuations.Resumable
import coroutines.RestrictedSuspendBlock
import functions.Action2
import gestures.Gestures
import intrinsics.SuspendMarker
import pointer.EventScope
import pointer.PointerChange
import pointer.PointerEvent
import pointer.PointerIds
import pointer.PointerPass
import app.support2.Results

class ObserveTouchCoroutine(
    private val viewModel: DragObserver,
    completion: Resumable?
) : RestrictedSuspendBlock(2, completion), Action2 {
    private var label = 0
    private var lastEvent: PointerChange? = null
    private var obj: Any? = null

    override fun create(completion: Resumable, obj: Any?): Resumable? {
        val coroutine = ObserveTouchCoroutine(viewModel, completion)
        // The receiver passed through invoke is stored here, because state 0 of runStep reads the
        // EventScope from obj.
        coroutine.obj = obj
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = p1 as EventScope
        return (create(p2 as Resumable, c) as ObserveTouchCoroutine).runStep(Empty.VALUE)
    }

    override fun runStep(obj: Any?): Any? {
        val coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED
        var result = obj
        val c: EventScope
        val r: PointerChange
        var inLoop = false

        // State 0 starts the wait for a down, and state 1 resumes with that down. State 2 resumes
        // with a later event while the pointer is tracked and goes straight to the loop.
        when (label) {
            0 -> {
                Results.check(result)
                c = this.obj as EventScope
                this.obj = c
                label = 1
                result = Gestures.awaitDown(c, null, this, 2)
                if (result === coroutineSuspended) return coroutineSuspended
                r = result as PointerChange
            }
            1 -> {
                c = this.obj as EventScope
                Results.check(result)
                r = result as PointerChange
            }
            2 -> {
                r = lastEvent as PointerChange
                c = this.obj as EventScope
                Results.check(result)
                inLoop = true
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (!inLoop) {
            val ts = r.uptime
            viewModel.onDown()
            this.obj = c
            this.lastEvent = r
            label = 2
            result = c.awaitEvent(PointerPass.Main, this)
            if (result === coroutineSuspended) return coroutineSuspended
        }

        // Keep waiting while the pointer that went down is still pressed.
        outer@ while (true) {
            val changes = (result as PointerEvent).changes as List<*>
            val size = changes.size
            for (i in 0 until size) {
                val r1 = changes[i] as PointerChange
                // A pointer counts as still down only if its id appears pressed. For a down with
                // id 7, an event whose id-7 change is released, or that lacks id 7, ends the loop
                // and triggers onUp.
                if (PointerIds.same(r1.id, r.id) && r1.pressed) {
                    this.obj = c
                    this.lastEvent = r
                    label = 2
                    result = c.awaitEvent(PointerPass.Main, this)
                    if (result === coroutineSuspended) return coroutineSuspended
                    continue@outer
                }
            }
            viewModel.onUp()
            return Empty.VALUE
        }
    }
}
