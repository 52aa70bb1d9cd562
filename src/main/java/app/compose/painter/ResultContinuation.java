/*
 * Continuation used by MappingLambda.process. On resumption it stores the result, sets the sign
 * bit of label and calls process again with itself, so the suspended work continues from the saved
 * state.
 */
package app.compose.painter;

import app.thinglist.ui2.MappingLambda;

import coroutine.base.Completion;
import coroutine.support.Continuation;

public final class ResultContinuation extends Continuation {
    public int label;
    public Object result;
    public final MappingLambda owner;

    public ResultContinuation(MappingLambda mappingLambda, Completion completion) {
        super(completion);
        this.owner = mappingLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
