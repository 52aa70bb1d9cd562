package app.connect;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds a read-only view of the given set, created with
 * Collections.unmodifiableSet, so modifying it throws UnsupportedOperationException.
 */
public final class ImmutableSetWrapper {

  public final Set readOnlyItems;

  public ImmutableSetWrapper(HashSet items) {
    // Only a view: changes made later to the passed HashSet still show through it.
    this.readOnlyItems = Collections.unmodifiableSet(items);
  }
}
