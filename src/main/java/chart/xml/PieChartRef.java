/*
 * XML-bean view whose value is a ChartLabelPositionEnum entry.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface PieChartRef extends XmlObject {
    public ChartLabelPositionEnum getVal();
}
