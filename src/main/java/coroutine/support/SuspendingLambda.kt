package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for coroutines implemented via a suspending lambda.
 */
public abstract class SuspendingLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : InterceptableContinuation(completion), FunctionBase<Any?> {

    /**
     * Without a completion this is the lambda, shown via reflection; with one, a running
     * coroutine.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) // this is lambda
        else super.toString() // this is coroutine
}
