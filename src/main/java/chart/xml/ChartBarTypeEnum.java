/*
 * Closed set of four bar-type values, each pairing a short string with an int code from 1 to 4,
 * all registered in one shared EnumTable.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartBarTypeEnum extends EnumBase {
    static final int INT_B = 1;
    static final int INT_L = 2;
    static final int INT_R = 3;
    static final int INT_T = 4;

    /**
     * Each entry takes its string and int from the constants above, so changing a constant changes
     * the code stored in the table.
     */
    public static final EnumTable VALUES =
          new EnumTable(
            new ChartBarTypeEnum[]
            {
              new ChartBarTypeEnum("b", INT_B),
              new ChartBarTypeEnum("l", INT_L),
              new ChartBarTypeEnum("r", INT_R),
              new ChartBarTypeEnum("t", INT_T),
            }
        );
    
    public ChartBarTypeEnum(String s, int i)
        { super(s, i); }
}
