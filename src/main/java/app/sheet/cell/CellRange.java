package app.sheet.cell;

import app.core.StringJoiner;

/**
 * A range of cells on a sheet.
 */
@SuppressWarnings("WeakerAccess")
public final class CellRange {
  public CellRange(int firstRow, int lastRow, int firstColumn, int lastColumn) {
    this.firstRow = firstRow;
    this.lastRow = lastRow;
    this.firstColumn = firstColumn;
    this.lastColumn = lastColumn;

    // Only the ordering is checked here; a single cell, with first equal to last, is allowed.
    // Bounds are checked by validate().
    if (firstRow > lastRow || firstColumn > lastColumn) {
      throw new IllegalArgumentException(StringJoiner.joinPair(lastRow, firstRow,
          "Invalid cell range, having lastRow < firstRow || lastCol < firstCol, had rows ", " >= ",
          " or cells ").append(lastColumn).append(" >= ").append(firstColumn).toString());
    }
  }

  public int firstRow;
  public int lastRow;
  public final int firstColumn;
  public final int lastColumn;

  /**
   * Checks a zero-based column index.
   *
   * @param column the zero-based column index
   * @throws IllegalArgumentException if the column value is not valid
   */
  public static void checkColumn(int column) {
    // Zero-based, so 16384 columns in all.
    if (column > 16383) {
      throw new IllegalArgumentException("Maximum column number is " + 16383);
    }
    if (column < 0) {
      throw new IllegalArgumentException("Minimum column number is 0");
    }
  }

  /**
   * Checks a zero-based row index.
   *
   * @param row the zero-based row index
   * @throws IllegalArgumentException if the row value is not valid
   */
  public static void checkRow(int row) {
    // Zero-based, so 1048576 rows in all.
    if (row > 1048575) {
      throw new IllegalArgumentException("Maximum row number is " + 1048575);
    }
    if (row < 0) {
      throw new IllegalArgumentException("Minumum row number is 0");
    }
  }

  /**
   * Creates a cell range from a string representation such as "A1:B4" or "A1".
   *
   * @param ref the string representation of the cell range, or a single cell ref.
   * @return the cell range
   */
  public static CellRange parse(String ref) {
    // Splits at the first colon; with none, the range is the single cell, so "A1" gives rows 0..0
    // and columns 0..0.
    int separatorIndex = ref.indexOf(":");
    CellAddress firstCellAddress;
    CellAddress lastCellAddress;
    if (separatorIndex == -1) {
      firstCellAddress = new CellAddress(ref);
      lastCellAddress = firstCellAddress;
    } else {
      firstCellAddress = new CellAddress(ref.substring(0, separatorIndex));
      lastCellAddress = new CellAddress(ref.substring(separatorIndex + 1));
    }
    // Columns up to 16383 fit in a short. A reversed range such as "B4:A1" makes the constructor
    // throw; bounds are not checked here.
    return new CellRange(firstCellAddress.row, lastCellAddress.row, (short) firstCellAddress.column,
        (short) lastCellAddress.column);
  }

  /**
   * Returns an area reference string for the range, for example "A1:B2". If the first and last
   * cell refs are equal, only the first ref is returned unless the range spans whole rows or
   * columns.
   *
   * @return the area reference string
   * @see CellAddress#render()
   */
  public String toRefString() {
    StringBuilder sb = new StringBuilder();
    CellAddress cellRefFrom = new CellAddress(null, firstRow, firstColumn, false, false);
    CellAddress cellRefTo = new CellAddress(null, lastRow, lastColumn, false, false);
    sb.append(cellRefFrom.render());

    // Different corners always print as "from:to".
    if (cellRefFrom.equals(cellRefTo)) {
      // single cell range case
      if ((firstRow == 0 && lastRow == 65535) || (firstRow == -1 && lastRow == -1)) {
        sb.append(':');
        sb.append(cellRefTo.render());
      } else if ((firstColumn == 0 && lastColumn == 255) || (firstColumn == -1 && lastColumn == -1)) {
        sb.append(':');
        sb.append(cellRefTo.render());
      }
    } else {
      sb.append(':');
      sb.append(cellRefTo.render());
    }
    return sb.toString();
  }

  /**
   * Bounds are inclusive: "A1:B4" gives 4 rows times 2 columns, 8 cells, and a single cell gives
   * 1.
   */
  public int size() {
    int rows = lastRow - firstRow + 1;
    int cols = lastColumn - firstColumn + 1;
    return rows * cols;
  }

  /**
   * Inclusive on all sides, so two ranges sharing a single cell overlap.
   */
  public boolean overlaps(CellRange that) {
    return this.firstRow <= that.lastRow && this.firstColumn <= that.lastColumn && that.firstRow <= this.lastRow && that.firstColumn <= this.lastColumn;
  }

  /**
   * Check to see if the given row and col are contained in this range.
   *
   * @param row The row index to check
   * @param col The col index to check
   * @return <code>true</code> if row and column are contained within this range
   */
  public boolean contains(int row, int col) {
    return (firstRow <= row) && (row <= lastRow) && (firstColumn <= col) && (col <= lastColumn);
  }

  /**
   * Validate the row and column values for this range
   *
   * @throws IllegalArgumentException if any of the values is not valid
   */
  public void validate() {
    checkRow(firstRow);
    checkRow(lastRow);
    checkColumn(firstColumn);
    checkColumn(lastColumn);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CellRange)) {
      return false;
    }

    CellRange that = (CellRange) obj;
    // Compares min and max of each pair, so a range whose first and last rows were swapped after
    // construction still equals the ordered one.
    return Math.min(this.firstRow, this.lastRow) == Math.min(that.firstRow, that.lastRow) &&
        Math.max(this.firstRow, this.lastRow) == Math.max(that.firstRow, that.lastRow) &&
        Math.min(this.firstColumn, this.lastColumn) == Math.min(that.firstColumn, that.lastColumn) &&
        Math.max(this.firstColumn, this.lastColumn) == Math.max(that.firstColumn, that.lastColumn);
  }

  @Override
  public int hashCode() {
    // Built from the same min and max values as equals, so equal ranges hash alike.
    return Math.min(firstColumn, lastColumn)
        + (Math.max(firstColumn, lastColumn) << 8)
        + (Math.min(firstRow, lastRow) << 16)
        + (Math.max(firstRow, lastRow) << 24);
  }

  @Override
  public String toString() {
    CellAddress topLeft = new CellAddress(firstRow, firstColumn);
    CellAddress bottomRight = new CellAddress(lastRow, lastColumn);

    // Always prints both corners, even for a single cell, unlike toRefString.
    return getClass().getName() + " [" + topLeft.render() + ":" + bottomRight.render() + "]";
  }
}
