/*
 * Declares no members and acts only as a type tag.
 */
package spreadsheet;

public interface SheetMarker {
}
