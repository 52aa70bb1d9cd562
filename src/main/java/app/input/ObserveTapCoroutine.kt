/*
 * Suspend block that runs a TapDetector inside the pointer scope held in label, with the
 * DragObserver's callbacks wired into it. result records the resume point. State 0 builds the
 * detector and awaits PointerScopes.awaitScope, state 1 only checks the resumed result, and any
 * other value throws.
 */
package app.input

import adapters.IndexedAction
import adapters.IndexedWrapper
import base.Empty
import common.PointerScopes
import continuations.Resumable
import coroutines.SuspendBlock
import functions.Action2
import gestures.GestureDefaults
import gestures.NoPress
import gestures.TapDetector
import intrinsics.SuspendMarker
import pointer.PointerScope
import app.support2.Results
import scope.TaskScope
import util.IndexedCallback

class ObserveTapCoroutine(
    val label: PointerScope,
    private val viewModel: DragObserver,
    completion: Resumable?
) : SuspendBlock(2, completion), Action2 {
    private var result = 0

    override fun create(completion: Resumable, obj: Any?): Resumable? {
        return ObserveTapCoroutine(label, viewModel, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Resumable, p1 as TaskScope) as ObserveTapCoroutine).runStep(Empty.VALUE)
    }

    override fun runStep(obj: Any?): Any? {
        var coroutineSuspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        when (result) {
            0 -> {
                Results.check(obj)
                // result is advanced before awaitScope, so a resume after suspension enters state
                // 1 instead of rebuilding the detector.
                result = 1
                val e0Var = viewModel
                // PointerEventCallback kind 0 forwards to onStart, VoidCallback kind 0 to onStop
                // and kind 1 to onCancel. The start and stop callbacks are wrapped again before
                // they reach TapDetector.
                val z = PointerEventCallback(e0Var, 0)
                val a0 = VoidCallback(e0Var, 0)
                val a = VoidCallback(e0Var, 1)
                val a1 = IndexedAction(11, e0Var)
                val slop = GestureDefaults.slop
                val r = IndexedCallback(1, z)
                val g = IndexedWrapper(17, a0)
                val press = NoPress.INSTANCE
                val w = kotlin.jvm.internal.w_2()
                val detector = TapDetector(press, w, null, r, a1, a, g, null)

                val obj2 = PointerScopes.awaitScope(label, detector, this)
                // When awaitScope finishes without suspending, Empty.VALUE is returned as the
                // completed result.
                if (obj2 !== coroutineSuspended) {
                    coroutineSuspended = Empty.VALUE
                }
                return coroutineSuspended
            }
            1 -> {
                Results.check(obj)
                return Empty.VALUE
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
