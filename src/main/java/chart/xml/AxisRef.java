/*
 * XML-bean view that gives an axis layout and has a refresh hook.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface AxisRef extends XmlObject
{
    public LayoutRef getAxisLayout();
    
    public void refresh();
    
}
