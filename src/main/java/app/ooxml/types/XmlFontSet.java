/*
 * Memberless XmlObject subtype returned by getFonts, getFallbackFonts and getSymbolFonts.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlFontSet extends XmlObject {
}
