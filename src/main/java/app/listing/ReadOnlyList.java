package app.listing;

import app.markers.CollectionMarker;

import java.util.List;

/**
 * A List that also carries CollectionMarker; declares no methods of its own.
 */
public interface ReadOnlyList extends List, CollectionMarker {
}
