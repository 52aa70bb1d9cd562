/*
 * XML-bean view that exposes one category-axis view and one value-axis view.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface PlotAreaRef extends XmlObject
{
    public CategoryAxisRef getCatAxis();
    
    public ValueAxisRef getValAxis();
}
