/*
 * Memberless XmlObject subtype returned by XmlTextRunProperties.getColor as run color.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlColorContent extends XmlObject {
}
