/*
 * Acts as one flow collector whose behaviour is picked by the integer q, with X holding that
 * case's target. Each emitted value is routed to the target after X is cast to the type that case
 * expects, so a mismatched X throws ClassCastException.
 */
package C9

import android.os.Build
import android.view.View
import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel
import domain.CloudState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * q selects the branch in emit, and any value outside 0 to 5 falls to the last branch.
 */
class B_2(
    val q: Int,
    val X: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (q) {
            0 -> {
                // Stores the value and aborts the collection
                (X as Ref.ObjectRef<Any?>).element = value
                throw D9.a_2(this)
            }

            1 -> {
                val floatValue = (value as Number).toFloat()
                (X as f1.z0_2).q.i(floatValue)
            }

            2 -> {
                val target = X as j0.t_2
                // Below API level 34 this branch does nothing, so emitted values are ignored
                // there.
                if (Build.VERSION.SDK_INT >= 34) {
                    j0.h_2.a.a(target.o(), target.Y as View)
                }
            }

            3 -> {
                val item = value as m7.n_2
                (X as sessions.C_2).c.set(item)
            }

            4 -> {
                val cloudState = value as CloudState
                val model = X as TorraTraViewModel
                val uiState = model.uiState
                // Compare-and-set loop: if another writer changed uiState between the read and the
                // write, it re-reads and re-copies, so no concurrent update is lost.
                while (true) {
                    val current = uiState.value
                    val new = current.copy(cloudState = cloudState)
                    if (uiState.compareAndSet(current, new)) {
                        break
                    }
                }
                // refresh runs only once the new cloud state is in uiState.
                model.refresh()
            }

            5 -> {
                val scope = X as B9.r_2
                suspendCoroutineUninterceptedOrReturn<Any?> { cont -> scope.Z.i(cont, value) }
            }

            else -> {
                val target = X as p2.N_2
                // Suspends only when target.g.j() is not a p2.O_2, and the emitted value itself is
                // never used here.
                if (target.g.j() !is p2.O_2) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { cont -> p2.N_2.c(target, true, cont) }
                }
            }
        }
    }
}
