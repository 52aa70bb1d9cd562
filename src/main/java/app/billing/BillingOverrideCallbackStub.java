/*
 * Binder stub that registers itself under the billing override service callback descriptor and
 * keeps the callback object it was given.
 */
package app.billing;

import app.binder.BaseBinderStub;

import com.google.android.gms.internal.play_billing.w2_2;

public final class BillingOverrideCallbackStub
extends BaseBinderStub {
    public final w2_2 callback;

    public BillingOverrideCallbackStub(w2_2 callback) {
        super(1);
        this.attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = callback;
    }
}
