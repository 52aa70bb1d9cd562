/*
 * Immutable record of nine values written as a safe parcel, with fields numbered 1 to 9 in
 * declaration order between an opening header and its closing call.
 */
package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreatorFactory;
import app.parcel.AbstractSafeParcelable;
import app.util.SafeParcelWriter;

/* SafeParcelable */
public final class TelemetryParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<TelemetryParcel> CREATOR = new ParcelableCreatorFactory(17);
  public final int version;
  public final int level;
  public final int flags;
  public final long startMillis;
  public final long endMillis;
  public final String label;
  public final String detail;
  public final int count;
  public final int total;

  public TelemetryParcel(int version, int level, int flags,
      long startMillis, long endMillis, String label, String detail, int count,
      int total) {
    this.version = version;
    this.level = level;
    this.flags = flags;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.label = label;
    this.detail = detail;
    this.count = count;
    this.total = total;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int startPosition = SafeParcelWriter.beginObjectHeader(20293, parcel);
    SafeParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.version);
    SafeParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(this.level);
    SafeParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(this.flags);
    // Long values get a size of 8 in their header, while ints get a size of 4.
    SafeParcelWriter.writeHeader(parcel, 4, 8);
    parcel.writeLong(this.startMillis);
    SafeParcelWriter.writeHeader(parcel, 5, 8);
    parcel.writeLong(this.endMillis);
    // Strings go through writeString, which takes the field id itself instead of a separate
    // writeHeader call; label is field 6 and detail field 7.
    SafeParcelWriter.writeString(parcel, 6, this.label);
    SafeParcelWriter.writeString(parcel, 7, this.detail);
    SafeParcelWriter.writeHeader(parcel, 8, 4);
    parcel.writeInt(this.count);
    SafeParcelWriter.writeHeader(parcel, 9, 4);
    parcel.writeInt(this.total);
    // Closes the object using the start position returned by beginObjectHeader.
    SafeParcelWriter.finishObjectHeader(startPosition, parcel);
  }
}
