/*
 * Five-member enumeration of legend-position codes, each a short string paired with an int from 1
 * to 5 and held in the static VALUES table.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartLegendPositionEnum extends EnumBase {
    static final int INT_B = 1;
    static final int INT_TR = 2;
    static final int INT_L = 3;
    static final int INT_R = 4;
    static final int INT_T = 5;

    /**
     * Table order follows the int codes, so "tr" comes second with code 2, between "b" and "l".
     */
    public static final EnumTable VALUES =
          new EnumTable(
            new ChartLegendPositionEnum[]
            {
              new ChartLegendPositionEnum("b", INT_B),
              new ChartLegendPositionEnum("tr", INT_TR),
              new ChartLegendPositionEnum("l", INT_L),
              new ChartLegendPositionEnum("r", INT_R),
              new ChartLegendPositionEnum("t", INT_T),
            }
        );
    
    public ChartLegendPositionEnum(String s, int i)
        { super(s, i); }

}
