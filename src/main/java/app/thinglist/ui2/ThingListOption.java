/*
 * Marker type with no members for thing list options.
 */
package app.thinglist.ui2;

public interface ThingListOption {
}
