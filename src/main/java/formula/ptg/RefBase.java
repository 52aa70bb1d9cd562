/*
 * Stores a cell reference as a row plus a single packed column field. The constructor packs the
 * column index and two relative-reference flags from an e_2 into that field, and formatReference
 * masks them back out to build an e_2 for the text.
 */
package formula.ptg;

import Oa.e_2;
import Pa.a_2;
import Pa.b_2;

public abstract class RefBase extends ReferenceToken {
    public static final a_2 ROW_RELATIVE;
    public static final a_2 COLUMN_RELATIVE;
    public static final a_2 COLUMN_MASK;
    public int row;
    public int column;

    static {
        ROW_RELATIVE = b_2.a(0x8000);
        COLUMN_RELATIVE = b_2.a(0x4000);
        COLUMN_MASK = b_2.a(0x3FFF);
    }

    public RefBase() {
    }

    public RefBase(e_2 cellReference) {
        this.row = cellReference.b;
        // The short cast keeps the low 16 bits of the column, sign-extended back to int, before it
        // is masked.
        int columnIndex = (short)cellReference.c;
        // previous is zero in a new object, so bits outside the column mask start cleared.
        int previous = this.column;
        a_2 columnField = RefBase.COLUMN_MASK;
        // The column index shares this field with the two relative-reference flags
        this.column = columnField.a & columnIndex << columnField.b | previous & ~columnField.a;
        // Both flags are set from the negation of the reference's e and d fields. formatReference
        // negates them again on the way out, mirroring this step.
        this.column = RefBase.COLUMN_RELATIVE.b(this.column, !cellReference.e);
        this.column = RefBase.ROW_RELATIVE.b(this.column, !cellReference.d);
    }

    @Override
    public String toFormulaString() {
        return this.formatReference();
    }

    public final String formatReference() {
        Object staticRef = e_2.f;
        // Extracts the column by masking and then shifting right, and passes the two negated flag
        // bits along with the row.
        return new e_2(null, this.row, (this.column & RefBase.COLUMN_MASK.a) >>> RefBase.COLUMN_MASK.b, !RefBase.ROW_RELATIVE.a(this.column), !RefBase.COLUMN_RELATIVE.a(this.column)).e();
    }
}
