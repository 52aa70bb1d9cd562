/*
 * Declares accessors over an XML client-data element: addNew methods append child entries, and
 * indexed get and set methods read or replace the entry at position i for anchors, rows and
 * columns.
 */
package app.drawing;

import app.schema.ThingListState;
import app.schema.XmlAnnotatedType;

import java.math.BigInteger;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML client data element with object type, anchor, row and column entries.
 */
public interface ClientData extends XmlObject {

    ObjectType getObjectType();

    void setObjectType(ObjectType document);

    /**
     * A new anchor is added as a ThingListState, but anchors are read and written back as strings
     * by index.
     */
    ThingListState addNewAnchor();

    String getAnchorArray(int i);

    void setAnchorArray(int i, String anchor);

    CellAnchorType addNewMoveWithCells();

    CellAnchorType addNewSizeWithCells();

    CellAnchorType addNewAutoFill();

    BigInteger getRowArray(int i);

    XmlAnnotatedType addNewRow();

    void setRowArray(int i, BigInteger docId);

    BigInteger getColumnArray(int i);

    XmlAnnotatedType addNewColumn();

    void setColumnArray(int i, BigInteger docId);
}
