package app.drive;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceRetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public BillingRepository previousService;
    public final BillingRepository service;

    public ServiceRetryContinuation(BillingRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The top bit of label is set before re-entering queryProductDetails. Its
        // result is returned directly, without wrapping in n_2.
        return this.service.queryProductDetails(this);
    }
}
