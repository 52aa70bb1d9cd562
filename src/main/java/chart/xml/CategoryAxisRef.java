/*
 * XML-bean view that returns a ValueAxisRef through getNumFmt and has a refresh hook.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface CategoryAxisRef extends XmlObject {
    public ValueAxisRef getNumFmt();
    public void refresh();
}
