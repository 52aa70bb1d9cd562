/*
 * Base Binder that registers itself as the local IInterface for its descriptor. It checks incoming
 * transactions and passes them to a subclass's dispatchTransaction.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceBinder extends Binder implements IInterface {
    public InterfaceBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    // Handles every transaction that Binder itself did not consume.
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    public final boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION (16777215) are system transactions. Binder
        // handles the ones it knows, and the rest still fall through to dispatchTransaction.
        if (what > 16777215) {
            if (super.onTransact(what, data, reply, flags)) {
                return true;
            }
        } else {
            // User codes must carry this binder's descriptor token, and enforceInterface throws
            // SecurityException when the caller wrote a different one.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(what, data, reply, flags);
    }
}
