package app.backup;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the exporter for writePdf across suspensions.
 */
public final class PdfContinuation extends ContinuationImpl {
    public final PdfExporter owner;
    public PdfExporter exporter;
    public Object result;
    public int label;

    public PdfContinuation(PdfExporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so writePdf reuses it.
        this.label |= 0x80000000;
        Serializable outcome = this.owner.writePdf(null, this);
        // The suspended marker passes through unwrapped; only a finished result is wrapped.
        if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new c9.n_2(outcome);
    }
}
