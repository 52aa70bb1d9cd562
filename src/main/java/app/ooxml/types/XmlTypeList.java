/*
 * Memberless XmlObject subtype returned by XmlFlagSetter.getAnchor and getDefault.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlTypeList extends XmlObject {
}
