/*
 * XMLBeans theme document type whose constant resolves the schema type named themefd26doctype when
 * the interface first initializes.
 */
package app.ooxml.types;

import app.core.SchemaTypeResolver;
import app.schema.SchemaTypeInfo;

import org.apache.xmlbeans.XmlObject;

public interface ThemeDocument extends XmlObject {
    public static final SchemaTypeInfo THEME_DOCUMENT_TYPE = (SchemaTypeInfo) SchemaTypeResolver.resolve(ThemeDocument.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "themefd26doctype");
}
