/*
 * Holds shared size constants as plain floats, plus two PendingDelete style pairs built from
 * DimenValue sizes. The normal pair uses 28 and 2, and the focused pair uses 32 and the
 * borderWidth of 4.
 */
package app.ui4;

import core.PendingDelete;

import units.DimenValue;

public abstract class UiDimens {

    public static final float defaultSize;

    public static final float largeSize;

    public static final float borderWidth;

    public static final float paddingSmall;

    public static final float paddingLarge;

    public static final float spacingMedium;

    public static final float baseSize;

    public static final float spacingSmall;

    public static final PendingDelete normalStyle;
    public static final PendingDelete focusedStyle;

    static {
        baseSize = 56f;
        // Assigned after baseSize, so defaultSize is 56, the value FocusRequestEffect compares the
        // focus state against.
        defaultSize = baseSize;
        largeSize = 68f;
        borderWidth = 4f;
        paddingSmall = 16f;
        paddingLarge = 24f;
        spacingMedium = 20f;
        spacingSmall = 8f;
        DimenValue normalIconSizeDimen = new DimenValue(28f);
        DimenValue normalBorderWidthDimen = new DimenValue(2f);
        normalStyle = new PendingDelete(normalIconSizeDimen, normalBorderWidthDimen);
        DimenValue focusedIconSizeDimen = new DimenValue(32f);
        // Reads borderWidth, assigned above, so the focused pair's second size is 4 while the
        // normal pair's is 2.
        DimenValue borderWidthDimen = new DimenValue(borderWidth);
        focusedStyle = new PendingDelete(focusedIconSizeDimen, borderWidthDimen);
    }
}
