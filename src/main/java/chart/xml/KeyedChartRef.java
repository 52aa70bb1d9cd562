/*
 * XML-bean view whose value is a ChartScalingEnum entry.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface KeyedChartRef extends XmlObject {
    public ChartScalingEnum getVal();
}
