/*
 * Three-member enumeration of scaling values, "autoZero", "max" and "min", coded 1 to 3 and
 * registered in one static EnumTable.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartScalingEnum extends EnumBase
{
    static final int INT_AUTO_ZERO = 1;
    static final int INT_MAX = 2;
    static final int INT_MIN = 3;

    public static final EnumTable VALUES =
          new EnumTable(
            new ChartScalingEnum[]
            {
              new ChartScalingEnum("autoZero", INT_AUTO_ZERO),
              new ChartScalingEnum("max", INT_MAX),
              new ChartScalingEnum("min", INT_MIN),
            }
        );

    public ChartScalingEnum(String s, int i)
        { super(s, i); }   
}
