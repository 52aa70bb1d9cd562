/*
 * XML-bean view whose value is a ChartBarTypeEnum entry.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface BarChartRef extends XmlObject {
    public ChartBarTypeEnum getVal();
}
