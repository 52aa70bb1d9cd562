/*
 * Resume point for a suspended ListUseCase.invoke call on the owning use case. It stores the
 * resumed value in result, sets the top bit of label, and re-enters invoke with a null argument
 * and itself as the continuation.
 */
package usecase.params;

import core.Result;

import java.util.Iterator;
import java.util.List;

import domain.ListUseCase;

import coroutine.ContinuationImpl;

import intrinsics.CoroutineSingletons;

public final class UseCaseListContinuation extends ContinuationImpl {
    public long elapsed;
    public List list;
    public final ListUseCase this$0;
    public long startedAt;
    public ListUseCase useCase;
    public Iterator iterator;

    public UseCaseListContinuation(ListUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.invoke(null, this);
        // Only values that did not suspend are wrapped in a Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }

    public Object current;

    public Object result;

    public int label;
}
