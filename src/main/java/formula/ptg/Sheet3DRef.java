/*
 * Cell reference qualified by an optional workbook index and a sheet name, with an optional last
 * sheet name. The constructor takes the first name from the identifier and sets a last name only
 * when the identifier is a J_2. toFormulaString assembles the book prefix, the names through
 * H_2.a, a ! and the cell, while toString gives a labelled debug form.
 */
package formula.ptg;

public final class Sheet3DRef extends RefBase implements ExternSheetRef {
    /**
     * A negative index means no workbook prefix is written by either string method.
     */
    public final int bookIndex;
    public String sheetName;
    public String lastSheetName;

    public Sheet3DRef(int bookIndex, org.apache.poi.ss.formula.G_2 sheetIdentifier, Oa.e_2 cellReference) {
        super(cellReference);
        this.bookIndex = bookIndex;
        this.sheetName = sheetIdentifier.b.b;
        if(sheetIdentifier instanceof org.apache.poi.ss.formula.J_2) {
            // Only the J_2 form supplies a last sheet name. Every other identifier leaves it null.
            this.lastSheetName = ((org.apache.poi.ss.formula.J_2)sheetIdentifier).c.b;
            return;
        }
        this.lastSheetName = null;
    }

    @Override
    public final void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    @Override
    public final void setLastSheetName(String lastSheetName) {
        this.lastSheetName = lastSheetName;
    }

    @Override
    public final int getBookIndex() {
        return this.bookIndex;
    }

    @Override
    public final String getLastSheetName() {
        return this.lastSheetName;
    }

    @Override
    public final String getSheetName() {
        return this.sheetName;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final String toFormulaString() {
        StringBuffer buffer = new StringBuffer();
        int index = this.bookIndex;
        // With index 1, the text begins [1] before any sheet name. With -1, it starts directly
        // with the name.
        if(index >= 0) {
            buffer.append('[');
            buffer.append(index);
            buffer.append(']');
        }
        // A null sheet name is skipped, so the text can begin with ! when there is also no book
        // prefix.
        if(this.sheetName != null) {
            org.apache.poi.ss.formula.H_2.a(this.sheetName, buffer);
        }
        String lastName = this.lastSheetName;
        // A last sheet name is appended after a colon, giving first:last before the !.
        if(lastName != null) {
            buffer.append(':');
            org.apache.poi.ss.formula.H_2.a(lastName, buffer);
        }
        // The ! separator is written in every case, even with no sheet name and no book index.
        buffer.append('!');
        buffer.append(this.formatReference());
        return buffer.toString();
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Sheet3DRef.class.getName());
        buffer.append(" [");
        int index = this.bookIndex;
        if(index >= 0) {
            buffer.append(" [workbook=");
            buffer.append(index);
            buffer.append("] ");
        }
        buffer.append("sheet=");
        // Unlike toFormulaString, a null sheet name prints here as sheet=null, because
        // StringBuffer appends null as that text.
        buffer.append(this.sheetName);
        String lastName = this.lastSheetName;
        if(lastName != null) {
            buffer.append(" : sheet=");
            buffer.append(lastName);
        }
        buffer.append(" ! ");
        buffer.append(this.formatReference());
        buffer.append("]");
        return buffer.toString();
    }
}
