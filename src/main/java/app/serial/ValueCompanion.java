/*
 * Companion accessor that returns the static serializer held by ValueSerializer.
 */
package app.serial;

import app.exception.ExtensionRegistry;

public final class ValueCompanion {
  public final ExtensionRegistry serializer() {
    return ValueSerializer.serializer;
  }
}
