/*
 * Base type holding one int, resId, fixed when a subclass is constructed.
 */
package app.lorririx;

public abstract class ResourceAction {

  public final int resId;

  public ResourceAction(int resId) {
    this.resId = resId;
  }
}
