/*
 * Abstract root of the value hierarchy, serialized through ValueSerializer, with a companion
 * exposing that serializer.
 */
package app.serial;

import app.exception.SerialWith;

@SerialWith(with = ValueSerializer.class)
public abstract class Value {
  public static final ValueCompanion Companion = new ValueCompanion();
}
