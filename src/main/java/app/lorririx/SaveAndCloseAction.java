/*
 * Data-less ResourceAction with a shared instance. Equality depends only on the class, so two
 * instances are equal even when built with different resIds, and the hash and text never change.
 */
package app.lorririx;

public final class SaveAndCloseAction extends ResourceAction {

  public static final SaveAndCloseAction instance = new SaveAndCloseAction(2131951665);

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SaveAndCloseAction)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1460226108;
  }

  @Override
  public final String toString() {
    return "SaveAndClose";
  }

  public SaveAndCloseAction(int resId) {
    super(resId);
  }
}
