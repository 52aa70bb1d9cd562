/*
 * XmlObject subtype with no members, returned by the getLayout methods of LayoutRef and
 * ValueAxisRef.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface TextBoundsRef extends XmlObject {
    
}
