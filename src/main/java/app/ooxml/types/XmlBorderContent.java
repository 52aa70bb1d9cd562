/*
 * Memberless XmlObject subtype; XmlTextRunProperties.getBorder returns values of this type.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlBorderContent extends XmlObject {
}
