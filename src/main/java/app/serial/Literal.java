/*
 * Abstract base for literal values whose string form is their serial name. Its companion exposes
 * the serializer held by PageSummary.
 */
package app.serial;

import app.exception.SerialWith;

@SerialWith(with = PageSummary.class)
public abstract class Literal extends Value {
  public static final LiteralCompanion Companion = new LiteralCompanion();

  public abstract String toSerialName();

  @Override public String toString() {
    return toSerialName();
  }
}
