package formula.ptg;

/**
 * Extends a sheet reference with a last sheet name, which an implementation may leave null.
 */
public interface ExternSheetRef extends SheetRef {
    String getLastSheetName();

    void setLastSheetName(String lastSheetName);
}
