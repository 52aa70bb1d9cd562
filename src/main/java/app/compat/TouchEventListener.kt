/*
 * Forwards each MotionEvent to owner.q and returns c9.A_2.a. Both kind branches run identical
 * code, and a non-MotionEvent argument fails at the cast.
 */
package app.compat

import android.view.MotionEvent

import kotlin.jvm.internal.Lambda

class TouchEventListener(@JvmField val owner: w_2, @JvmField val kind: Int)
    : Lambda<Any?>(1), p9.c_2<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val xy = o as MotionEvent
                owner.q.invoke(xy)
                return c9.A_2.a
            }
            else -> {
                val _xy = o as MotionEvent
                owner.q.invoke(_xy)
                return c9.A_2.a
            }
        }
    }
}
