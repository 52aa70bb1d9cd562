/*
 * Memberless XmlObject subtype returned by XmlTextRunProperties.getRun for run content.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlRunContent extends XmlObject {
}
