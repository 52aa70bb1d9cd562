/*
 * XMLBeans object type that adds a single operation, clear().
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface ClearableXml extends XmlObject {
    void clear();
}
