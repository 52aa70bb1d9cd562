/*
 * Memberless XmlObject subtype returned by getLayout, getAlternate and getSettings accessors.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlLayoutContent extends XmlObject {
}
