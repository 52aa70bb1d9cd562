/*
 * Holds the paints and colors for drawing a shadow. setBaseColor derives three variants of one
 * color, and the constructor prepares fill paints for the corners and the edges.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import app.color.ColorUtils;

public final class ShadowRenderer {

  public static final int[] EDGE_COLORS = new int[4];
  public static final int[] CORNER_COLORS = new int[3];
  public static final float[] CORNER_POSITIONS = {0.0F, 0.5F, 1.0F};
  public static final float[] EDGE_POSITIONS = {0.0F, 0.0F, 0.5F, 1.0F};
  public final Path path = new Path();
  public final Paint clearPaint = new Paint();
  public final Paint shadowPaint = new Paint();
  public final Paint cornerPaint;
  public final Paint edgePaint;
  public int outerAlpha;
  public int middleAlpha;
  public int innerAlpha;

  public ShadowRenderer() {
    setBaseColor(-16777216);
    this.clearPaint.setColor(0);

    this.cornerPaint = new Paint(4);
    this.cornerPaint.setStyle(Paint.Style.FILL);

    // The copy constructor makes edgePaint inherit the flags and fill style just set on
    // cornerPaint, so this line must follow that setup.
    this.edgePaint = new Paint(this.cornerPaint);
  }

  public final void setBaseColor(int baseColor) {
    this.outerAlpha = ColorUtils.withAlpha(baseColor, 68);
    this.middleAlpha = ColorUtils.withAlpha(baseColor, 20);
    this.innerAlpha = ColorUtils.withAlpha(baseColor, 0);

    // Only the variant made with 68 reaches shadowPaint; the other two are just stored.
    this.shadowPaint.setColor(this.outerAlpha);
  }
}
