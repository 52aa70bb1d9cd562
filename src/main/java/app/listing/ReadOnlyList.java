/*
 * Combines java.util.List with Kotlin's mapped-collection marker and declares no members.
 */
package app.listing;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

public interface ReadOnlyList extends List, KMappedMarker {
}
