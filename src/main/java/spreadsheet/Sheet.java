/*
 * Declares a sheet's row access, merged-region management, column width and default row height
 * queries, hyperlink list, name, and a RowModel returned by getWorkbook. It is Iterable over raw,
 * untyped elements.
 */
package spreadsheet;

import app.sheet.cell.CellRange;
import java.util.Collection;
import java.util.List;

public interface Sheet extends Iterable {
    public abstract int addMergedRegion(CellRange cellRange);

    public abstract SheetRow createRow(int i);

    public abstract float getColumnWidthInPixels(int i);

    public abstract float getDefaultRowHeightInPoints();

    public abstract int getFirstRowNum();

    public abstract List getHyperlinkList();

    public abstract int getLastRowNum();

    public abstract CellRange getMergedRegion(int i);

    public abstract List getMergedRegions();

    public abstract int getNumMergedRegions();

    public abstract SheetRow getRow(int i);

    public abstract String getSheetName();

    public abstract RowModel getWorkbook();

    /**
     * Takes a raw Collection, so element types are not checked at compile time.
     */
    public abstract void removeMergedRegions(Collection collection);

    public abstract void setColumnWidth(int i, int i2);
}
