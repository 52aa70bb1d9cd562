/*
 * Companion accessor that returns the serializer held statically by PageCardFactory.
 */
package app.serial;

import app.exception.ExtensionRegistry;

public final class BaseCompanion {
  public final ExtensionRegistry serializer() {
    return PageCardFactory.serializer;
  }
}
