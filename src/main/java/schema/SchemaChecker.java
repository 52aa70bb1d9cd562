/*
 * Declares a support test for a descriptor and an initialization step for a message.
 */
package schema;

import descriptor.SchemaMessage;
import internal.GeneratedSerialDescriptor;

public interface SchemaChecker {
    boolean isSupported(GeneratedSerialDescriptor descriptor);

    void initialize(SchemaMessage message);
}
