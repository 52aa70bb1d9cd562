/*
 * Two-member enumeration that pairs "maxMin" with 1 and "minMax" with 2 in the static VALUES
 * table.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartOrderEnum extends EnumBase
{
    static final int INT_MAX_MIN = 1;
    static final int INT_MIN_MAX = 2;

    public static final EnumTable VALUES =
          new EnumTable(
            new ChartOrderEnum[]
            {
              new ChartOrderEnum("maxMin", INT_MAX_MIN),
              new ChartOrderEnum("minMax", INT_MIN_MAX),
            }
        );

    public ChartOrderEnum(String s, int i)
        { super(s, i); }

}
