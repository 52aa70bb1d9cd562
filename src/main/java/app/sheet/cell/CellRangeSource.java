package app.sheet.cell;

/** Provides cell ranges. */
public abstract class CellRangeSource {
  /**
   * Each call supplies the source's ranges as an array.
   */
  public abstract CellRange[] ranges();
}
