package app.drive;

import coroutine.support.c_2;

public final class ServiceRetryContinuation extends c_2 {
    public int label;
    public Object result;
    public BillingRepository previousService;
    public final BillingRepository service;

    public ServiceRetryContinuation(BillingRepository service, c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The top bit of label is set before re-entering the static queryProductDetails. Its
        // result is returned directly, without wrapping in n_2.
        return BillingRepository.queryProductDetails(this.service, this);
    }
}
