/*
 * Six-member enumeration of marker styles, "none" through "smoothMarker", paired with codes 1 to
 * 6. forString turns an XML string back into one of these shared instances through the table.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartMarkerEnum extends EnumBase
{
    static final int INT_NONE = 1;
    static final int INT_LINE = 2;
    static final int INT_LINE_MARKER = 3;
    static final int INT_MARKER = 4;
    static final int INT_SMOOTH = 5;
    static final int INT_SMOOTH_MARKER = 6;

    public static final EnumTable VALUES =
          new EnumTable(
            new ChartMarkerEnum[]
            {
              new ChartMarkerEnum("none", INT_NONE),
              new ChartMarkerEnum("line", INT_LINE),
              new ChartMarkerEnum("lineMarker", INT_LINE_MARKER),
              new ChartMarkerEnum("marker", INT_MARKER),
              new ChartMarkerEnum("smooth", INT_SMOOTH),
              new ChartMarkerEnum("smoothMarker", INT_SMOOTH_MARKER),
            }
        );

    public ChartMarkerEnum(String s, int i)
        { super(s, i); }

    
    /**
     * Delegates the lookup to the EnumTable and casts the result; every entry in VALUES is a
     * ChartMarkerEnum, so the cast holds for any match.
     */
    public static ChartMarkerEnum forString(String s)
    {
        return (ChartMarkerEnum)VALUES.forString(s);
    }
}
