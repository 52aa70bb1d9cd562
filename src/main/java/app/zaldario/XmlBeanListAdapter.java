/*
 * Each List operation switches on kind to call the matching XMLBeans accessor: 0 uses the visible
 * entries of CTClientDataImpl, 1 the client data of CTShapeImpl, 2 the properties of
 * CTPropertiesImpl, and any other value the columns of CTColsImpl. The target is cast on every
 * call, so it must be the class that kind picks or a ClassCastException follows. Kinds 0 and 2
 * take only null elements and return null from get, remove and set. AbstractList builds iteration
 * and the index-free add on get, size and add.
 */
package app.zaldario;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;
import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.AbstractList;

import org.apache.xmlbeans.impl.values.L_2;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;

import app.xmlschema.ClientData;

/**
 * List view over one repeated element of an XMLBeans object; {@code kind} selects
 * which element the list reads and writes.
 */
public final class XmlBeanListAdapter extends AbstractList {

  /**
   * The XMLBeans object that all reads and writes go through; its type must match kind.
   */
  public final L_2 target;
  /**
   * Fixed at construction; 3 and every other value outside 0 to 2 select the column case.
   */
  public final int kind;

  public XmlBeanListAdapter(L_2 map, int kind) {
    this.kind = kind;
    this.target = map;
  }

  @Override
  public final void add(int index, Object element) {
    switch (this.kind) {
      case 0: {
        if (element != null) {
          throw new ClassCastException();
        }

        CTClientDataImpl stub = (CTClientDataImpl) this.target;
        stub.insertVisible(index, null);
        return;
      }

      case 1: {
        // The element is cast before anything is inserted, so a wrong type fails without changing
        // the target.
        ClientData field = (ClientData) element;
        CTShapeImpl impl = (CTShapeImpl) this.target;
        // insertNewClientData creates a new element at index, which set then fills from the given
        // one.
        ClientData pElem = impl.insertNewClientData(index);
        pElem.set(field);
        return;
      }

      case 2: {
        // only null is accepted; it is inserted and then the call fails
        if (element == null) {
          CTPropertiesImpl local = (CTPropertiesImpl) this.target;
          local.insertNewProperty(index);
          throw null;
        }

        throw new ClassCastException();
      }

      // An element that is not a CTCol fails the cast before any column is inserted.
      default: {
        CTCol col = (CTCol) element;
        CTColsImpl cols = (CTColsImpl) this.target;
        CTCol pElem = cols.insertNewCol(index);
        pElem.set(col);
        return;
      }
    }
  }

  @Override
  public final Object get(int index) {
    switch (this.kind) {
      case 0: {
        ((CTClientDataImpl) this.target).getVisibleArray(index);
        return null;
      }

      case 1: {
        ClientData pValue = ((CTShapeImpl) this.target).getClientDataArray(index);
        return pValue;
      }

      case 2: {
        ((CTPropertiesImpl) this.target).getPropertyArray(index);
        return null;
      }

      default:
        CTCol pValue = ((CTColsImpl) this.target).getColArray(index);
        return pValue;
    }
  }

  @Override
  public final Object remove(int index) {
    switch (this.kind) {
      case 0: {
        CTClientDataImpl stub = (CTClientDataImpl) this.target;
        stub.getVisibleArray(index);
        stub.removeVisible(index);
        return null;
      }

      case 1: {
        CTShapeImpl stub = (CTShapeImpl) this.target;
        // Kind 1 and the default case read the element before removing it so it can be returned,
        // as List.remove expects.
        ClientData pValue = stub.getClientDataArray(index);
        stub.removeClientData(index);
        return pValue;
      }

      case 2: {
        CTPropertiesImpl stub = (CTPropertiesImpl) this.target;
        stub.getPropertyArray(index);
        stub.removeProperty(index);
        return null;
      }

      default:
        CTColsImpl stub = (CTColsImpl) this.target;
        CTCol pCol = stub.getColArray(index);
        stub.removeCol(index);
        return pCol;
    }
  }

  @Override
  public final Object set(int index, Object element) {
    switch (this.kind) {
      case 0: {
        // Only null is accepted, and the stored entry at index is then set to null.
        if (element != null) {
          throw new ClassCastException();
        }

        CTClientDataImpl stub = (CTClientDataImpl) this.target;
        stub.getVisibleArray(index);
        stub.setVisibleArray(index, null);
        return null;
      }

      case 1: {
        ClientData pValue = (ClientData) element;
        CTShapeImpl local = (CTShapeImpl) this.target;
        // The old element is fetched before the replacement so it can be returned.
        ClientData pOldValue = local.getClientDataArray(index);
        local.setClientDataArray(index, pValue);
        return pOldValue;
      }

      case 2: {
        if (element != null) {
          throw new ClassCastException();
        }

        CTPropertiesImpl local = (CTPropertiesImpl) this.target;
        local.getPropertyArray(index);
        local.setPropertyArray(index, null);
        return null;
      }

      default:
        CTCol pValue = (CTCol) element;
        CTColsImpl stub = (CTColsImpl) this.target;
        CTCol pOldValue = stub.getColArray(index);
        stub.setColArray(index, pValue);
        return pOldValue;
    }
  }

  @Override
  public final int size() {
    switch (this.kind) {
      case 0: {
        int pVisibleSize = ((CTClientDataImpl) this.target).sizeOfVisibleArray();
        return pVisibleSize;
      }

      case 1: {
        int pClientDataSize = ((CTShapeImpl) this.target).sizeOfClientDataArray();
        return pClientDataSize;
      }

      case 2: {
        int pPropertySize = ((CTPropertiesImpl) this.target).sizeOfPropertyArray();
        return pPropertySize;
      }

      default: {
        return ((CTColsImpl) this.target).sizeOfColArray();
      }
    }
  }
}
