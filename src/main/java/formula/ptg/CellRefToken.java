/*
 * Plain cell reference token with a fixed size of five. It relies on RefBase for the packed row
 * and column, and toString shows the class name followed by the formatted reference in brackets.
 */
package formula.ptg;

import Oa.e_2;

public final class CellRefToken extends RefBase {
    public CellRefToken() {
    }

    public CellRefToken(e_2 cellReference) {
        super(cellReference);
    }

    @Override
    public final int getSize() {
        return 5;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(CellRefToken.class.getName());
        buffer.append(" [");
        buffer.append(this.formatReference());
        buffer.append("]");
        return buffer.toString();
    }
}
