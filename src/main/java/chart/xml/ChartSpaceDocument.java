/*
 * XML-bean document type whose schema type is resolved through SchemaTypeResolver once, when the
 * interface's constant is first initialized.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

import schemaloader.SchemaTypeResolver;

import xmlschema.SchemaType;

public interface ChartSpaceDocument extends XmlObject
{
    public static final SchemaType CHART_SPACE_TYPE = (SchemaType)
        SchemaTypeResolver.resolve(ChartSpaceDocument.class, "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2", "chartspace36e0doctype");
}
