/*
 * Companion accessor that returns the serializer held statically by PageCardFactoryLambda.
 */
package app.serial;

import app.exception.ExtensionRegistry;

public final class RecordCompanion {
  public final ExtensionRegistry serializer() {
    return PageCardFactoryLambda.serializer;
  }
}
