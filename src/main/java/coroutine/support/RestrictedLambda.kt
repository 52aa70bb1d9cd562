package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for restricted suspending lambdas with a fixed arity.
 */
public abstract class RestrictedLambda public constructor(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedCoroutine(completion), FunctionBase<Any?> {

    /**
     * A null completion marks a bare lambda, rendered by reflection; otherwise it prints as a
     * coroutine.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) // this is lambda
        else super.toString() // this is coroutine
}
