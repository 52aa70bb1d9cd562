/*
 * Supplies four shared factory instances that differ only by kind, each resolving an Executor from
 * the container given to e and wrapping it in S_2.
 */
package app.backup.ui

import E6.e_2
import E6.u_2
import E6.w_2
import java.util.concurrent.Executor
import z9.S_2

/** Looks up the executor registered under one of four qualifier annotations and wraps it in [S_2]. */
class ExecutorFactory(@JvmField val kind: Int) : e_2 {

    /**
     * Kind 0 uses D6.a_2, kind 1 D6.c_2 and kind 2 D6.b_2; any other value, including 3 or a
     * negative, falls to D6.d_2. The cast throws if the container returns null or a non-Executor.
     */
    override fun e(container: w_2): Any {
        return when (kind) {
            0 -> {
                val executor = container.f(u_2(D6.a_2::class.java, Executor::class.java)) as Executor
                S_2(executor)
            }
            1 -> {
                val executor = container.f(u_2(D6.c_2::class.java, Executor::class.java)) as Executor
                S_2(executor)
            }
            2 -> {
                val executor = container.f(u_2(D6.b_2::class.java, Executor::class.java)) as Executor
                S_2(executor)
            }
            else -> {
                val executor = container.f(u_2(D6.d_2::class.java, Executor::class.java)) as Executor
                S_2(executor)
            }
        }
    }

    companion object {
        @JvmField
        val FIRST = ExecutorFactory(0)

        @JvmField
        val SECOND = ExecutorFactory(1)

        @JvmField
        val THIRD = ExecutorFactory(2)

        @JvmField
        val FOURTH = ExecutorFactory(3)
    }
}
