/*
 * Resume point for a suspended Repository.fetch call. It stores the resumed value, sets the top
 * bit of label, and re-enters fetch with itself as the continuation.
 */
package usecase.params;

import core.Result;

import coroutine.ContinuationImpl;

import data.Repository;

import intrinsics.CoroutineSingletons;

public final class RepositoryContinuation extends ContinuationImpl {
    public Repository source;
    public final Repository repository;

    public RepositoryContinuation(Repository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.fetch(this);
        // The suspension marker passes through unwrapped, and any other value comes back wrapped
        // in a Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }

    public Object result;

    public int label;
}
