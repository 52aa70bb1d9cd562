/*
 * XML-bean view whose value is a ChartOrderEnum entry.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface StockChartRef extends XmlObject {
    public ChartOrderEnum getVal();
}
