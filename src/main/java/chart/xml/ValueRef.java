/*
 * XML-bean view whose value is a ChartTickMarkEnum entry.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface ValueRef extends XmlObject {
    public ChartTickMarkEnum getVal();
}
