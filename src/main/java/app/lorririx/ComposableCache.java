/*
 * Holds eleven shared ComposableContent objects, made once at class load, each pairing a fixed
 * integer key with a content function and false. Two wrap the primary and secondary labels of
 * LorriRixTextButtonContent and nine wrap the ContentSlot instances, so callers reuse these
 * objects instead of building new ones.
 */
package app.lorririx;

import ui.lambda.ComposableContent;

public abstract class ComposableCache {

  public static final ComposableContent cacheEntry0 = new ComposableContent(1238253822, LorriRixTextButtonContent.PRIMARY_LABEL, false);

  public static final ComposableContent cacheEntry1 = new ComposableContent(-166937856, LorriRixTextButtonContent.SECONDARY_LABEL, false);

  public static final ComposableContent cacheEntry2 = new ComposableContent(-900015995, ContentSlot.labelSlot2, false);

  public static final ComposableContent cacheEntry3 = new ComposableContent(-1602611834, ContentSlot.labelSlot3, false);

  public static final ComposableContent cacheEntry4 = new ComposableContent(-459100878, ContentSlot.labelSlot4, false);

  public static final ComposableContent cacheEntry5 = new ComposableContent(-515966224, ContentSlot.labelSlot5, false);

  public static final ComposableContent cacheEntry6 = new ComposableContent(83720183, ContentSlot.labelSlot6, false);

  public static final ComposableContent cacheEntry7 = new ComposableContent(-1087517231, ContentSlot.labelSlot7, false);

  public static final ComposableContent cacheEntry8 = new ComposableContent(972457096, ContentSlot.labelSlot8, false);

  /**
   * Entry numbers do not follow slot numbers: entries 9 and 10 hold slots 0 and 1, while entries 2
   * to 8 hold slots 2 to 8.
   */
  public static final ComposableContent cacheEntry9 = new ComposableContent(-64765993, ContentSlot.labelSlot0, false);

  public static final ComposableContent cacheEntry10 = new ComposableContent(-1567864299, ContentSlot.labelSlot1, false);
}
