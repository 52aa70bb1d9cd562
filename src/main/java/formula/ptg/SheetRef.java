package formula.ptg;

/**
 * Reference tied to a sheet by name, with a workbook index alongside it.
 */
public interface SheetRef {
    int getBookIndex();

    String getSheetName();

    void setSheetName(String sheetName);
}
