/*
 * XML-bean view whose value is a ChartErrorBarEnum entry.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface LineChartRef extends XmlObject {
 public ChartErrorBarEnum getVal();
}
