/*
 * XMLBeans view with presence checks for an alternate and settings layout, two type-list getters,
 * and clearing operations.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlFlagSetter extends XmlObject {
    boolean hasAlternate();

    XmlLayoutContent getAlternate();

    XmlTypeList getAnchor();

    XmlLayoutContent getSettings();

    void clearAll();

    void reset();

    void removeAnchor();

    XmlTypeList getDefault();

    boolean hasSettings();
}
