/*
 * A RemoteService built from an IBinder, a string and an int, all handed unchanged to D_2.
 */
package ipc.client;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.D_2;

public final class BinderServiceClient extends D_2 implements RemoteService {
    public BinderServiceClient(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
