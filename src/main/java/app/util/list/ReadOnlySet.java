/*
 * Interface joining Set with Kotlin's mutable-list marker; it declares no members of its own.
 */
package app.util.list;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableList;

public interface ReadOnlySet extends Set, Collection, KMutableList {
}
