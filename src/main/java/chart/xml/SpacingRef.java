/*
 * XmlObject subtype that declares no members of its own.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface SpacingRef extends XmlObject {
    
}
