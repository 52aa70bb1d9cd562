/*
 * Handles a BillingResult in one of two ways chosen by kind: kind 0 passes it to the target
 * wrapper, and any other kind passes it to a result check.
 */
package app.billing;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.support.CompatWrapper;
import app.drive.ServiceCallback;

public final class ResultConsumer
implements Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                BillingResult result = (BillingResult) object;
                ServiceCallback.checkBillingResult(result);
                return;
            }
            case 0: {
                BillingResult result = (BillingResult) object;
                // Kind 0 pairs the result with a new empty list, so the task enqueued here
                // receives no purchases.
                ArrayList list = new ArrayList<>();
                ((CompatWrapper) this.target).enqueueTask(result, list);
                return;
            }
        }
    }
}
