/*
 * XML-bean view whose value is a ChartLegendPositionEnum entry.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface ScatterChartRef extends XmlObject
{   
    public ChartLegendPositionEnum getVal();
}
