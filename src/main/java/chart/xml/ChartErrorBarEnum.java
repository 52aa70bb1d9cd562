/*
 * Two-member enumeration that pairs "edge" with 1 and "factor" with 2, both held in a static
 * EnumTable built when the class loads.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartErrorBarEnum extends EnumBase
{
    static final int INT_EDGE = 1;
    static final int INT_FACTOR = 2;

    public static final EnumTable VALUES =
          new EnumTable(
            new ChartErrorBarEnum[]
            {
              new ChartErrorBarEnum("edge", INT_EDGE),
              new ChartErrorBarEnum("factor", INT_FACTOR),
            }
        );
    
    public ChartErrorBarEnum(String s, int i)
        { super(s, i); }

}
