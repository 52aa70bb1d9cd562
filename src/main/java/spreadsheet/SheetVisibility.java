/*
 * Three sheet visibility states; their ordinals follow the declaration order.
 */
package spreadsheet;

public enum SheetVisibility {
    VISIBLE,
    HIDDEN,
    VERY_HIDDEN;

    SheetVisibility() {}
}
