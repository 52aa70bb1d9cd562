/*
 * Read view of text run properties: every getter has a matching isSet check so callers can test
 * presence before reading, while isSetHyperlink has no getter. Spacing, indent, level and baseline
 * come back as plain ints; the rest return typed XMLBeans objects such as XmlFontSet,
 * XmlColorContent or XmlEnumBase.
 */
package app.ooxml.types;

import org.apache.xmlbeans.XmlObject;

public interface XmlTextRunProperties extends XmlObject {
    XmlEnumBase getSize();

    boolean isSetSize();

    boolean isSetSpacing();

    boolean isSetColor();

    int getSpacing();

    XmlColorContent getColor();

    boolean isSetLayout();

    boolean isSetEffects();

    boolean isSetBorder();

    boolean isSetFonts();

    boolean isSetFallbackFonts();

    XmlLayoutContent getLayout();

    boolean isSetSymbolFonts();

    boolean isSetLevel();

    XmlEffectSet getEffects();

    boolean isSetStyle();

    XmlBorderContent getBorder();

    boolean isSetBaseline();

    int getIndent();

    XmlFontSet getFonts();

    boolean isSetIndent();

    XmlFontSet getFallbackFonts();

    int getLevel();

    boolean isSetValue();

    boolean isSetFont();

    XmlEnumBase getStyle();

    XmlFontSet getSymbolFonts();

    int getBaseline();

    boolean isSetRun();

    boolean isSetHyperlink();

    XmlValueContent getValue();

    XmlFontContent getFont();

    XmlRunContent getRun();
}
