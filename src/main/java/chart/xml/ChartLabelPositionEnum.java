/*
 * Two-member enumeration that pairs "inner" with 1 and "outer" with 2, both registered in the
 * static VALUES table.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartLabelPositionEnum extends EnumBase
{
 static final int INT_INNER = 1;
 static final int INT_OUTER = 2;

 public static final EnumTable VALUES =
       new EnumTable(
         new ChartLabelPositionEnum[]
         {
           new ChartLabelPositionEnum("inner", INT_INNER),
           new ChartLabelPositionEnum("outer", INT_OUTER),
         }
     );
 
 public ChartLabelPositionEnum(String s, int i)
     { super(s, i); }

}
