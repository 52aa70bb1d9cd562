/*
 * XML-bean interface holding one schema type constant, resolved through SchemaTypeResolver the
 * first time the interface initializes.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

import schemaloader.SchemaTypeResolver;

import xmlschema.SchemaType;

public interface TextSeriesRef extends XmlObject
{    
    final public static SchemaType CT_TEXT_SERIES_TYPE = (SchemaType) SchemaTypeResolver.resolve(TextSeriesRef.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "ctsertxd722type");
}
