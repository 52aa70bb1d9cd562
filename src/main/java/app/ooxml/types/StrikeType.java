/*
 * Strike-through enum values noStrike, sngStrike and dblStrike, numbered 1 to 3, held in one
 * lookup table.
 */
package app.ooxml.types;

import app.schema.EnumBase;
import app.schema.EnumTable;

public final class StrikeType extends EnumBase {
    public static final EnumTable STRIKE_VALUES = new EnumTable(new StrikeType[]{new StrikeType("noStrike", 1), new StrikeType("sngStrike", 2), new StrikeType("dblStrike", 3)});

    public StrikeType(String str, int i) {
        super(str, i);
    }
}
