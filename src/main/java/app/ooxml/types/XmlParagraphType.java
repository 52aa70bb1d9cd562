/*
 * XMLBeans text paragraph type; CT_TEXT_PARAGRAPH_TYPE resolves its schema type by name from the
 * shared type system on interface initialization.
 */
package app.ooxml.types;

import app.core.SchemaTypeResolver;
import app.schema.SchemaTypeInfo;

import org.apache.xmlbeans.XmlObject;

public interface XmlParagraphType extends XmlObject {
    public static final SchemaTypeInfo CT_TEXT_PARAGRAPH_TYPE = (SchemaTypeInfo) SchemaTypeResolver.resolve(XmlParagraphType.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "cttextparagraphcaf2type");
}
