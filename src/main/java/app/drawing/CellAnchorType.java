/*
 * Adds no members to ThingListState; ClientData's cell-anchor adders return it.
 */
package app.drawing;

import app.schema.ThingListState;

public interface CellAnchorType extends ThingListState {
}
