/*
 * Ties the text strike type to its schema type when the interface initializes. Interface fields
 * initialize in source order, so DEFAULT_STRIKE gets 0 from initDefaultStrike before
 * initStrikeValues runs its lookups. INITIALIZED is always true; reading it only forces that
 * initialization.
 */
package app.ooxml.types;

import app.core.SchemaTypeResolver;
import app.schema.EnumTable;
import app.schema.SchemaTypeInfo;
import app.schema.XmlValueType;

public interface StrikeTypeAnnotation extends XmlValueType {
    int DEFAULT_STRIKE = initDefaultStrike();

    boolean INITIALIZED = initStrikeValues();

    // Resolves the schema type and looks up every strike value.
    static boolean initStrikeValues() {
        SchemaTypeInfo schemaType = (SchemaTypeInfo) SchemaTypeResolver.resolve(StrikeTypeAnnotation.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "sttextstriketype4744type");
        EnumTable enumTable = StrikeType.STRIKE_VALUES;
        StrikeType noStrike = (StrikeType) enumTable.forString("noStrike");
        StrikeType singleStrike = (StrikeType) enumTable.forString("sngStrike");
        StrikeType doubleStrike = (StrikeType) enumTable.forString("dblStrike");
        return true;
    }

    public static int initDefaultStrike() {
        return 0;
    }
}
