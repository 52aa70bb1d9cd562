/*
 * XML-bean view whose two getters return XmlObject subtypes that have no members.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface SeriesRef extends XmlObject
{
    public PageCardFactoryLambda getSpPr();
    
    public PageContentLambda getMarkerRef();
}
