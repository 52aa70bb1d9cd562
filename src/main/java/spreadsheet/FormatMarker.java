/*
 * Declares no members, so implementing it only tags a type.
 */
package spreadsheet;

public interface FormatMarker {
}
