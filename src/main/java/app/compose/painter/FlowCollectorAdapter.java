/*
 * Flow that wraps a MutableStateFlow and passes its values to a downstream collector through a
 * MappingLambda. Kind 0 builds the lambda with 8, and any other kind builds it with 9.
 */
package app.compose.painter;

import app.thinglist.flow.Flow;
import app.thinglist.flow.FlowCollector2;
import app.thinglist.flow.MutableStateFlow;

import app.thinglist.ui2.MappingLambda;

import coroutine.base.Completion;

import coroutine.signals.CoroutineSingletons;

public final class FlowCollectorAdapter implements Flow {
    public final int kind;
    public final MutableStateFlow flow;

    public FlowCollectorAdapter(MutableStateFlow mutableStateFlow, int kind) {
        this.kind = kind;
        this.flow = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector2 flowCollector2, Completion completion) {
        switch (this.kind) {
            case 0:
                MappingLambda mappingLambda = new MappingLambda(flowCollector2, 8);
                this.flow.collect(mappingLambda, completion);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                MappingLambda mappingLambda2 = new MappingLambda(flowCollector2, 9);
                this.flow.collect(mappingLambda2, completion);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
