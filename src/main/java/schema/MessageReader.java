/*
 * Declares read operations over a SchemaMessage and a FieldSource: typed primitive getters
 * addressed by an int offset, string and size queries, a value read that takes an
 * ExtensionRegistry, and access to an ExtensionSchema. It declares no behavior of its own, so
 * implementations decide how offsets are interpreted.
 */
package schema;

import descriptor.SchemaMessage;
import extension.ExtensionSchema;
import internal.FieldSource;
import app.exception.ExtensionRegistry;

public interface MessageReader {
    void endMessage(SchemaMessage schemaMessage);

    Object readValue(
            SchemaMessage schemaMessage,
            int i,
            ExtensionRegistry extensionRegistry,
            Object obj
    );

    boolean getBoolean(FieldSource fieldSource, int offset);

    byte getByte(FieldSource fieldSource, int offset);

    char getChar(FieldSource fieldSource, int offset);

    double getDouble(FieldSource fieldSource, int offset);

    ExtensionSchema getExtensionSchema();

    float getFloat(FieldSource fieldSource, int offset);

    int getInt(FieldSource fieldSource, int offset);

    long getLong(FieldSource fieldSource, int offset);

    ScalarAccessor getMessageInfo(FieldSource fieldSource, int offset);

    short getShort(FieldSource fieldSource, int offset);

    String getString(SchemaMessage schemaMessage, int offset);

    int size(SchemaMessage schemaMessage);
}
