/*
 * Marker subtype of XmlObject that declares no members of its own.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlSpacedContent extends XmlObject {
}
