/*
 * Singleton literal whose serial name is the text null. Its serializer is built lazily on the
 * first request and then read from the same holder.
 */
package app.serial;

import app.exception.ExtensionRegistry;
import app.exception.SerialWith;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.support2.LazyFactoryKt;
import app.thinglist.ui.NullFactory;

/** Literal value {@code null}. */
@SerialWith(with = RestoreSessionAction.class)
public final class NullLiteral extends Literal {
  public static final NullLiteral INSTANCE = new NullLiteral();

  /**
   * A lazy holder whose value is produced by NullFactory(7) when getValue is first called.
   */
  public static final Object $cachedSerializer$delegate =
      LazyFactoryKt.createLazyImpl(LazyMode.PUBLICATION, new NullFactory(7));

  @Override
  public final String toSerialName() {
    return "null";
  }

  public final ExtensionRegistry serializer() {
    // If the lazy holder yields anything other than an ExtensionRegistry, this cast throws
    // ClassCastException at run time.
    return (ExtensionRegistry) ((LazyValue) $cachedSerializer$delegate).getValue();
  }
}
