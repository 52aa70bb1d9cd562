package formula.ptg;

import spreadsheet.ErrorCode;

/**
 * Renders the REF error text in place of a reference; size 5, the same as CellRefToken.
 */
public final class RefErrorToken extends ReferenceToken {
    @Override
    public final int getSize() {
        return 5;
    }

    @Override
    public final String toFormulaString() {
        return ErrorCode.REF.text;
    }

    @Override
    public final String toString() {
        return RefErrorToken.class.getName();
    }
}
