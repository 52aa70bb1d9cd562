/*
 * Holds one static ComposableContent wrapping TorraTraMessage.INSTANCE, built once when the class
 * initializes.
 */
package app.torratra;

import composables.ComposableContent;

public abstract class TorraTraMessageCache {

  public static final ComposableContent cachedLambda =
      new ComposableContent(1577007471, TorraTraMessage.INSTANCE, false);
}
