/*
 * Returns the static serializer of PageSummary, the class named in Literal's SerialWith
 * annotation.
 */
package app.serial;

import app.exception.ExtensionRegistry;

public final class LiteralCompanion {
  public final ExtensionRegistry serializer() {
    return PageSummary.serializer;
  }
}
