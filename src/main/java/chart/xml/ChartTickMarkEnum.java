/*
 * Four-member enumeration of tick-mark values, "cross", "in", "none" and "out", coded 1 to 4 in
 * the static VALUES table.
 */
package chart.xml;

import xmlschema.EnumBase;
import xmlschema.EnumTable;

public final class ChartTickMarkEnum extends EnumBase
{
    static final int INT_CROSS = 1;
    static final int INT_IN = 2;
    /**
     * The constant is named INT_NONE_TICK_MARK, but its entry is stored under the plain string
     * "none".
     */
    static final int INT_NONE_TICK_MARK = 3;
    static final int INT_OUT = 4;

    public static final EnumTable VALUES =
            new EnumTable(
                new ChartTickMarkEnum[]
            {
              new ChartTickMarkEnum("cross", INT_CROSS),
              new ChartTickMarkEnum("in", INT_IN),
              new ChartTickMarkEnum("none", INT_NONE_TICK_MARK),
              new ChartTickMarkEnum("out", INT_OUT),
            }
            );

    public ChartTickMarkEnum(String s, int i)
        { super(s, i); }


}
