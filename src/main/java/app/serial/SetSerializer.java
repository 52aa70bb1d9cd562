/*
 * Serializer subclass with no behaviour of its own; its constructor hands both element arguments
 * unchanged to ConnectionFailureListener.
 */
package app.serial;

import app.schema.ExtensionSchema;

public final class SetSerializer extends ConnectionFailureListener {
  public SetSerializer(SerialDescriptor elementSerializer, ExtensionSchema elementDesc) { super(elementSerializer, elementDesc); }
}
