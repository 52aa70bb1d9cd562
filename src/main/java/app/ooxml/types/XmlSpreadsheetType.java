/*
 * Extends XmlAnnotatedType instead of XmlObject and adds no members.
 */
package app.ooxml.types;

import app.schema.XmlAnnotatedType;

public interface XmlSpreadsheetType extends XmlAnnotatedType {
}
