/*
 * Suspend block that installs an ObserveTouchCoroutine for the same DragObserver inside the
 * pointer scope held in label. It follows a two-state resume scheme: state 0 starts awaitScope,
 * state 1 only checks the resumed result, and any other value throws.
 */
package app.input

import base.Empty
import common.PointerScopes
import continuations.Resumable
import coroutines.SuspendBlock
import functions.Action2
import intrinsics.SuspendMarker
import pointer.PointerScope
import app.support2.Results
import scope.TaskScope

class RefreshCoroutine(
    val label: PointerScope,
    private val viewModel: DragObserver,
    completion: Resumable?
) : SuspendBlock(2, completion), Action2 {
    private var result = 0

    override fun create(completion: Resumable, obj: Any?): Resumable? {
        return RefreshCoroutine(label, viewModel, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Resumable, p1 as TaskScope) as RefreshCoroutine).runStep(Empty.VALUE)
    }

    override fun runStep(obj: Any?): Any? {
        var coroutineSuspended: Any = SuspendMarker.COROUTINE_SUSPENDED
        when (result) {
            0 -> {
                Results.check(obj)
                // Advancing result before the call makes a resume after suspension land in state
                // 1, so the touch block is installed once.
                result = 1
                val b0 = ObserveTouchCoroutine(viewModel, null)
                val obj2 = PointerScopes.awaitScope(label, b0, this)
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
