/*
 * XML-bean interface holding one schema type constant, resolved through SchemaTypeResolver when
 * the interface is first initialized.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

import schemaloader.SchemaTypeResolver;

import xmlschema.SchemaType;

public interface PageLambdas extends XmlObject
{
    final public static SchemaType CT_CHART_SPACE_TYPE = (SchemaType) SchemaTypeResolver.resolve(PageLambdas.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "ctchartspacef9b4type");
}
