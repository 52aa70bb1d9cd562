/*
 * Base continuation that holds a coroutine context and, on release, returns any intercepted
 * continuation other than itself to the context's interceptor, then marks the slot as released.
 */
package coroutine.support

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class InterceptableContinuation(
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val contextOrNull: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * Takes the context from completion, so a null completion leaves the context null.
     */
    public constructor(completion: kotlin.coroutines.Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws a NullPointerException if no context was supplied.
     */
    override val context: CoroutineContext
        get()  = contextOrNull!!

    @Transient
    private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Marks the intercepted continuation as released.
        this.intercepted = ReleasedContinuation
    }
}
