package app.sheet.cell;

import java.util.Locale;

import org.apache.poi.xssf.usermodel.XSSFCell;

/** References a single Cell on a Worksheet */
public final class CellReference implements Comparable {
  public final int row, column;

  public CellReference(int row, int column) {
    this.row = row;
    this.column = column;
  }

  /**
   * Create a cell ref from a string representation such as "A1".
   *
   * @param ref the string representation of the cell ref
   * @throws IllegalArgumentException if the string does not contain a valid row number
   */
  public CellReference(String ref) {
    // Letters run up to the first digit; the rest is the 1-based row, so "B12" gives row 11 and
    // the column of "B".
    int rowAlphaPartEnd = 0;
    int len = ref.length();
    for (; rowAlphaPartEnd < len; rowAlphaPartEnd++) {
      if (Character.isDigit(ref.charAt(rowAlphaPartEnd))) {
        break;
      }
    }
    // Locale.ROOT keeps upper-casing independent of the device locale.
    String alpha = ref.substring(0, rowAlphaPartEnd).toUpperCase(Locale.ROOT);
    String number = ref.substring(rowAlphaPartEnd);
    // With no digits, or with any non-digit after them, parseInt throws NumberFormatException, an
    // IllegalArgumentException.
    this.row = Integer.parseInt(number) - 1;
    this.column = CellAddress.columnFromLetters(alpha);
  }

  public CellReference(XSSFCell cell) {
    this(cell.getRowIndex(), cell.getColumnIndex());
  }

  /**
   * Row goes back to 1-based, so row 11 prints as "12".
   */
  public String toAddress() {
    return CellAddress.columnToLetters(column) + (row + 1);
  }

  /**
   * Orders by row first and only then by column; returns 0 exactly when equals is true.
   */
  @Override
  public int compareTo(Object o) {
    CellReference otherRef = (CellReference) o;
    int difference = row - otherRef.row;
    if (difference == 0) {
      difference = column - otherRef.column;
      if (difference == 0) {
        return 0;
      }
    }
    return difference;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CellReference)) return false;
    CellReference ref = (CellReference) o;
    return row == ref.row && column == ref.column;
  }

  @Override
  public int hashCode() {
    // Depends only on row and column, so equal references hash alike.
    return (row + column) << 16;
  }

  @Override
  public String toString() {
    return toAddress();
  }
}
