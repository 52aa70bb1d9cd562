package app.drive;

import coroutine.support.c_2;

public final class ServiceCallContinuation extends c_2 {
    public int label;
    public Object result;
    public BillingRepository previousService;
    public final BillingRepository service;

    public ServiceCallContinuation(BillingRepository service, c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The top bit of label is set before re-entering the static refreshPurchases. Its result,
        // suspended or not, is returned without wrapping.
        return BillingRepository.refreshPurchases(this.service, this);
    }
}
