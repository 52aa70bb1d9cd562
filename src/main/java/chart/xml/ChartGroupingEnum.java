/*
 * Two-member enumeration that maps "between" to 1 and "midCat" to 2 through a static EnumTable
 * built when the class loads.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartGroupingEnum extends EnumBase {
    static final int INT_BETWEEN = 1;
    static final int INT_MID_CAT = 2;

    public static final EnumTable VALUES =
          new EnumTable(
            new ChartGroupingEnum[]
            {
              new ChartGroupingEnum("between", INT_BETWEEN),
              new ChartGroupingEnum("midCat", INT_MID_CAT),
            }
        );
    
    public ChartGroupingEnum(String s, int i)
        { super(s, i); }
}
