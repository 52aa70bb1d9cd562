/*
 * Forwards connection events to one wrapped listener object, casting it on each call to the
 * callback interface that event belongs to. It also exposes a lazily created shared instance and a
 * default config parcel whose values are all zero or false.
 */
package app.connect;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import app.common.ConnectionResult;

public final class ConnectionCallbackAdapter implements ConnectionListener, ConnectionFailureListener {

  public static final ConnectionConfigParcel defaultOptions = new ConnectionConfigParcel(0,
      0, 0, false, false);
  public static ConnectionCallbackAdapter instance;
  /**
   * Must implement ConnectionCallbacks for connect and suspend events and
   * OnConnectionFailedListener for failures, or the cast in that callback throws
   * ClassCastException.
   */
  public Object listener;

  public ConnectionCallbackAdapter(Object listener) {
    this.listener = listener;
  }

  public ConnectionCallbackAdapter() {
  }

  public static synchronized ConnectionCallbackAdapter getInstance() {
    if (instance == null) {
      instance = new ConnectionCallbackAdapter();
    }
    return instance;
  }

  @Override
  public void onConnected2() {
    ((ConnectionCallbacks) this.listener).onConnected(null);
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    ((OnConnectionFailedListener) this.listener).onConnectionFailed(connectionResult);
  }

  @Override
  public void onConnectionSuspended(int cause) {
    ((ConnectionCallbacks) this.listener).onConnectionSuspended(cause);
  }
}
