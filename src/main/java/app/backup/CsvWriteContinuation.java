package app.backup;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the exporter, builder and iterator for describeAll across suspensions.
 */
public final class CsvWriteContinuation extends ContinuationImpl {
    public DomainTextExporter exporter;
    public StringBuilder builder;
    public Iterator iterator;
    public int label;
    public final DomainTextExporter owner;
    public Object result;

    public CsvWriteContinuation(DomainTextExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so describeAll reuses it.
        this.label |= 0x80000000;
        Serializable outcome = this.owner.describeAll(this);
        // The suspended marker passes through unwrapped; only a finished outcome is wrapped.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
