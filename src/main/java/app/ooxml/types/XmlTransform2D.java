/*
 * XMLBeans 2D transform type; CT_TRANSFORM2D_TYPE resolves its schema type by name from the shared
 * type system at initialization.
 */
package app.ooxml.types;

import app.core.SchemaTypeResolver;
import app.schema.SchemaTypeInfo;

import org.apache.xmlbeans.XmlObject;

public interface XmlTransform2D extends XmlObject {
    public static final SchemaTypeInfo CT_TRANSFORM2D_TYPE = (SchemaTypeInfo) SchemaTypeResolver.resolve(XmlTransform2D.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "cttransform2d5deftype");
}
