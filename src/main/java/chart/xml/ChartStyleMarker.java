/*
 * Interface whose two constants run static initializers. STYLE_INDEX is always 0, and validated
 * resolves a schema type, then looks up each of the six marker strings.
 */
package chart.xml;

import schemaloader.SchemaTypeResolver;

import xmlschema.SchemaType;
import xmlschema.ThingListState;

public interface ChartStyleMarker extends ThingListState {
    public static final int STYLE_INDEX = initStyleIndex();
    static int initStyleIndex() {
        return 0;
    }
    /**
     * Calling ChartMarkerEnum.forString makes that class and its table initialize together with
     * this interface; the value is always true.
     */
    public static final boolean validated = validate();
    static boolean validate() {
        SchemaType type = (SchemaType) SchemaTypeResolver.resolve(ChartStyleMarker.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "stscatterstyle9eb9type");
        ChartMarkerEnum.forString("none");
        ChartMarkerEnum.forString("line");
        ChartMarkerEnum.forString("lineMarker");
        ChartMarkerEnum.forString("marker");
        ChartMarkerEnum.forString("smooth");
        ChartMarkerEnum.forString("smoothMarker");
        return true;
    }
        
}
