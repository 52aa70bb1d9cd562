/*
 * Declares access to one value as each primitive type, as text or as a flag, plus set-state, size,
 * reader and default lookups against a SchemaMessage.
 */
package schema;

import descriptor.SchemaMessage;

public interface ScalarAccessor {
    boolean isSet();

    int getSize(SchemaMessage schemaMessage);

    MessageReader getReader(SchemaMessage schemaMessage);

    ScalarAccessor withDefault(SchemaMessage defaultSchemaMessage);

    double getDoubleValue();

    float getFloatValue();

    int getIntValue();

    long getLongValue();

    short getShortValue();

    byte getByteValue();

    char getCharacter();

    String getText();

    boolean isFlag();
}
