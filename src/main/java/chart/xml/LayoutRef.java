/*
 * XML-bean view that returns a TextBoundsRef through getLayout.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface LayoutRef extends XmlObject {
    public TextBoundsRef getLayout();
}
