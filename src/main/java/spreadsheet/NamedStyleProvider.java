/*
 * Supplies a name and a CellStyle obtained from a given StyleRegistry.
 */
package spreadsheet;

public interface NamedStyleProvider {
    String getName();

    CellStyle getStyle(StyleRegistry styleRegistry);
}
