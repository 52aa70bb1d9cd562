/*
 * Resume point for a suspended PageLambdas.invoke call. It records the resumed value in output,
 * sets the top bit of label, and calls invoke again with a null argument and itself as the
 * continuation.
 */
package usecase.params;

import core.Result;

import com.veldenex.homeorganizer.domain.model.ThingDomain;

import coroutine.ContinuationImpl;

import intrinsics.CoroutineSingletons;

public final class SaveThingContinuation extends ContinuationImpl {
    public Object thing;
    public ThingDomain thingDomain;
    public final PageLambdas useCase;

    public SaveThingContinuation(PageLambdas useCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.output = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.useCase.invoke(null, this);
        // A finished value is wrapped in a Result, and the suspension marker is returned as is.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }

    public Object input;

    public Object output;

    public int label;
}
