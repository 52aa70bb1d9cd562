package app.drive;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public BillingRepository previousService;
    public final BillingRepository service;

    public ServiceCallContinuation(BillingRepository service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The top bit of label is set before re-entering refreshPurchases. Its result,
        // suspended or not, is returned without wrapping.
        return this.service.refreshPurchases(this);
    }
}
