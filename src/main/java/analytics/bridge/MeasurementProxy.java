/*
 * Implements ThingListState by forwarding every call to one h0_2 dispatcher. Each method packs its
 * arguments into a task object and passes it to dispatcher.b. Methods returning void end there.
 * Query methods also create a fresh S_2 receiver and hand it to the task. They then read the
 * answer through receiver.D with a per-method number and convert it with S_2.E to the expected
 * class, substituting a default where the code supplies one.
 */
package analytics.bridge;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.m0;
import com.google.android.gms.internal.measurement.n0;
import com.google.android.gms.internal.measurement.o0;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.font.ThingListState;

public final class MeasurementProxy implements ThingListState {
    /**
     * Every method reads this field and passes it into its task, so all calls share one
     * dispatcher.
     */
    public final h0_2 dispatcher;

    public MeasurementProxy(h0_2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // app.font.ThingListState
    public final void logEvent(String origin, String name, Bundle params) {
        h0_2 sdk = this.dispatcher;
        // Returns without waiting for any result. The same k0_2 class is also built by
        // getConditionalUserProperties, with a receiver and a trailing 0; here it gets the params
        // bundle and 1.
        sdk.b(new k0_2(sdk, origin, name, params, 1));
    }

    @Override // app.font.ThingListState
    public final int getMaxUserProperties(String origin) {
        h0_2 sdk = this.dispatcher;
        // The receiver is created per call, so concurrent queries never share a result slot.
        S_2 receiver = new S_2();
        sdk.b(new d0_2(sdk, origin, receiver, 1));
        Integer num = (Integer) S_2.E(receiver.D(10000L), Integer.class);
        // When S_2.E yields null the limit falls back to 25; otherwise the returned Integer is
        // unboxed.
        return num == null ? 25 : num.intValue();
    }

    @Override // app.font.ThingListState
    public final void setDefaultEventParameters(Bundle params) {
        h0_2 sdk = this.dispatcher;
        sdk.b(new i0_2(sdk, params, 0));
    }

    @Override // app.font.ThingListState
    public final void clearConditionalUserProperty(String name) {
        h0_2 sdk = this.dispatcher;
        sdk.b(new m0(sdk, name, 0));
    }

    @Override // app.font.ThingListState
    public final String getAppInstanceId() {
        h0_2 sdk = this.dispatcher;
        S_2 receiver = new S_2();
        sdk.b(new n0(sdk, receiver, 4));
        return (String) S_2.E(receiver.D(500L), String.class);
    }

    @Override // app.font.ThingListState
    public final long generateEventId() {
        h0_2 sdk = this.dispatcher;
        S_2 receiver = new S_2();
        sdk.b(new n0(sdk, receiver, 3));
        Long eventId = (Long) S_2.E(receiver.D(500L), Long.class);
        // A value from the dispatcher is used whenever present; the local fallback below runs only
        // when the lookup yields null.
        if (eventId != null) {
            return eventId.longValue();
        }
        long nanoTime = System.nanoTime();
        // Calling getClass() on sdk.b throws NullPointerException if that field is null, before
        // any ID is made.
        sdk.b.getClass();
        // The fallback seed XORs the monotonic nanosecond clock with wall-clock milliseconds, so
        // two calls rarely share a seed.
        long seed = nanoTime ^ System.currentTimeMillis();
        // Pre-incrementing sdk.f adds 1 on the first fallback, 2 on the second and so on. The
        // counter lives on the dispatcher and persists across calls, and the sum wraps on overflow
        // like any long.
        return new Random(seed).nextLong() + ++sdk.f;
    }

    @Override // app.font.ThingListState
    public final String getCurrentScreenName() {
        h0_2 sdk = this.dispatcher;
        S_2 receiver = new S_2();
        sdk.b(new n0(sdk, receiver, 1));
        return (String) S_2.E(receiver.D(500L), String.class);
    }

    @Override // app.font.ThingListState
    public final void setUserIdentifier(String value) {
        h0_2 sdk = this.dispatcher;
        sdk.b(new m0(sdk, value, 1));
    }

    @Override // app.font.ThingListState
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        h0_2 sdk = this.dispatcher;
        S_2 receiver = new S_2();
        sdk.b(new o0(sdk, origin, name, includeInternal, receiver));
        BaseBundle bundle = receiver.D(5000L);
        // A null or empty bundle gives an immutable empty map rather than null.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap properties = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only Double, Long and String values are copied. Keys holding any other type, Integer
            // or Boolean for example, are dropped without notice.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                properties.put(key, value);
            }
        }
        return properties;
    }

    @Override // app.font.ThingListState
    public final String getGmpAppId() {
        h0_2 sdk = this.dispatcher;
        S_2 receiver = new S_2();
        sdk.b(new n0(sdk, receiver, 2));
        return (String) S_2.E(receiver.D(500L), String.class);
    }

    @Override // app.font.ThingListState
    public final void setConditionalUserProperty(String origin, String name, Bundle params) {
        h0_2 sdk = this.dispatcher;
        sdk.b(new o0(sdk, origin, name, params, true));
    }

    @Override // app.font.ThingListState
    public final String getAppIdOrigin() {
        h0_2 sdk = this.dispatcher;
        S_2 receiver = new S_2();
        sdk.b(new n0(sdk, receiver, 0));
        return (String) S_2.E(receiver.D(50L), String.class);
    }

    @Override // app.font.ThingListState
    public final List getConditionalUserProperties(String origin, String name) {
        h0_2 sdk = this.dispatcher;
        S_2 receiver = new S_2();
        sdk.b(new k0_2(sdk, origin, name, receiver, 0));
        List list = (List) S_2.E(receiver.D(5000L), List.class);
        // A null list is replaced by an immutable empty list, so callers can iterate without a
        // null check.
        return list == null ? Collections.emptyList() : list;
    }
}
