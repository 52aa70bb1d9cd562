/*
 * Serializer subclass that adds no behaviour and passes the element serializer and element
 * descriptor straight to ConnectionFailureListener.
 */
package app.serial;

import app.schema.ExtensionSchema;

public final class SequenceSerializer extends ConnectionFailureListener {
  public SequenceSerializer(SerialDescriptor elementSerializer, ExtensionSchema elementDesc) { super(elementSerializer, elementDesc); }
}
