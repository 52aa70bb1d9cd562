/*
 * Writes a version number and a list as a safe parcel object, the version as field 1 and the list
 * as field 2.
 */
package app.connect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.creator.ParcelableCreatorFactory;
import app.parcel.AbstractSafeParcelable;
import app.util.SafeParcelWriter;

/* SafeParcelable */
public final class ResultListParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ResultListParcel> CREATOR = new ParcelableCreatorFactory(16);
  public final int version;
  /**
   * Not final, unlike version, so the list can be swapped after construction; whatever it holds at
   * write time is written.
   */
  public List items;

  public ResultListParcel(int version, List list) {
    this.version = version;
    this.items = list;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int startPos = SafeParcelWriter.beginObjectHeader(20293, parcel);
    SafeParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(this.version);
    // writeList takes the field id itself, so no writeHeader call precedes it.
    SafeParcelWriter.writeList(parcel, 2, this.items);
    SafeParcelWriter.finishObjectHeader(startPos, parcel);
  }
}
