/*
 * Continuation base pinned to the empty coroutine context. Construction rejects any non-null
 * completion that has another context, and getContext always returns the empty one.
 */
package coroutine.support;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

/**
 * Continuation base that only accepts completions running in the empty coroutine context.
 */
public abstract class RestrictedCoroutine extends BaseContinuation {

    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // A null completion passes without a check. The context is compared by identity with the
        // singleton, not by equality.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
