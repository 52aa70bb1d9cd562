/*
 * Immutable connection settings written as a safe parcel: five int-sized values go out as numbered
 * fields between an opening header and its closing call.
 */
package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreatorFactory;
import app.parcel.AbstractSafeParcelable;
import app.util.SafeParcelWriter;

/* SafeParcelable */
public final class ConnectionConfigParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ConnectionConfigParcel> CREATOR = new ParcelableCreatorFactory(20);
  public final int version;
  public final boolean autoConnect;
  public final boolean allowRetry;
  public final int timeoutMs;
  public final int retryCount;

  /**
   * The argument order differs from the parcel order: the booleans come last here but are written
   * as fields 2 and 3.
   */
  public ConnectionConfigParcel(int version,
      int timeoutMs, int retryCount, boolean autoConnect,
      boolean allowRetry) {
    this.version = version;
    this.autoConnect = autoConnect;
    this.allowRetry = allowRetry;
    this.timeoutMs = timeoutMs;
    this.retryCount = retryCount;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The returned start position must be passed to finishObjectHeader once all fields are
    // written.
    int startPos = SafeParcelWriter.beginObjectHeader(20293, parcel);
    SafeParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.version);
    SafeParcelWriter.writeHeader(parcel, 2, 4);
    // Booleans go out as ints, 1 for true and 0 for false, each under a header of size 4.
    parcel.writeInt(this.autoConnect ? 1 : 0);
    SafeParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(this.allowRetry ? 1 : 0);
    SafeParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(this.timeoutMs);
    SafeParcelWriter.writeHeader(parcel, 5, 4);
    parcel.writeInt(this.retryCount);
    SafeParcelWriter.finishObjectHeader(startPos, parcel);
  }
}
