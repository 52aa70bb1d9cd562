/*
 * XML-bean view whose four getters return axis, category-axis, value-axis and layout views.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface ChartAreaRef extends XmlObject
{
    public AxisRef getTitle();
    
    public CategoryAxisRef getLegend();
    
    public ValueAxisRef getPlotArea();
    
    public LayoutRef getLayoutRef();
}
