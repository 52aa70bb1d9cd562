/*
 * Wraps System.currentTimeMillis as a no-argument ClickAction whose invoke returns the current
 * wall-clock time in milliseconds; CURRENT_TIME is the shared instance describing that JVM method.
 */
package app.imageload

import app.function.ClickAction
import kotlin.jvm.internal.j_2

class CurrentTimeMillisRef(arity: Int, owner: Class<*>, name: String, descriptor: String, flags: Int) : j_2(arity, owner, name, descriptor, flags), ClickAction {
    override fun invoke() = System.currentTimeMillis()

    companion object {
        public val CURRENT_TIME: CurrentTimeMillisRef = CurrentTimeMillisRef(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
