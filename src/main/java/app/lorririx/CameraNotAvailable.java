/*
 * Screen event that holds one ImageSource and bases equals, hashCode and toString on it alone.
 */
package app.lorririx;

public final class CameraNotAvailable implements ScreenEvent {

  public final ImageSource source;

  public CameraNotAvailable(ImageSource source) {
    this.source = source;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CameraNotAvailable)) return false;
    CameraNotAvailable that = (CameraNotAvailable) other;
    // Sources are compared by identity, so two events are equal only when they hold the very same
    // source object.
    if (this.source != that.source) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // A null source makes this throw NullPointerException.
    return source.hashCode();
  }

  @Override
  public final String toString() {
    return "CameraNotAvailable(from=" + source + ")";
  }
}
