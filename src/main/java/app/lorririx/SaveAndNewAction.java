/*
 * Counterpart of SaveAndCloseAction with its own resId, hash and text; any two SaveAndNewAction
 * objects compare equal whatever resId they carry.
 */
package app.lorririx;

public final class SaveAndNewAction extends ResourceAction {

  public static final SaveAndNewAction instance = new SaveAndNewAction(2131952026);

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SaveAndNewAction)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1929194268;
  }

  @Override
  public final String toString() {
    return "SaveAndNew";
  }

  public SaveAndNewAction(int resId) {
    super(resId);
  }
}
