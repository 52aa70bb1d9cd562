/*
 * Draws debug lines over a carousel RecyclerView. On each draw pass it first sets the stroke width
 * from a dimension resource. Then, for every entry in lines, it blends two fixed ARGB colors
 * channel by channel and draws a vertical line at x 0. Each line runs from the carousel layout
 * manager's E() value down to the bottom of its padded height.
 */
package carousel.ui;

import colors.ColorHelper;

import recycler.ItemDecorator;
import recycler.RecyclerLayout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws a line for each recorded alignment.
 */
public final class CarouselDebugDecoration extends ItemDecorator {
    /**
     * One paint is reused for every line. The constructor gives it a starting stroke and color,
     * and onDraw overwrites both.
     */
    public final Paint paint = new Paint();
    public final List lines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        Paint paint = this.paint;
        // On every draw, the resource dimension replaces the stroke width of 5 set in the
        // constructor.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(2131099888));
        for (ConnectionFailureListener line : (List<ConnectionFailureListener>) this.lines) {
            line.getClass();
            ThreadLocal tempArray = ColorHelper.tempArray;
            // The blend fraction is 0, so the first color has weight 1 and the second has weight
            // 0. Each channel below is therefore the first color's channel; for example alpha = a1
            // * 1 + a2 * 0 = a1.
            float f = 1.0f - 0.0f;
            float alpha = (((float) Color.alpha(-65281)) * f) + (((float) Color.alpha(-16776961)) * 0.0f);
            float red = (((float) Color.red(-65281)) * f) + (((float) Color.red(-16776961)) * 0.0f);
            float green = (((float) Color.green(-65281)) * f) + (((float) Color.green(-16776961)) * 0.0f);
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) ((((float) Color.blue(-65281)) * f) + (((float) Color.blue(-16776961)) * 0.0f))));
            float top = ((CarouselLayoutManager) recyclerView.getLayoutManager()).E();
            RecyclerLayout layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            // The line ends at the layout height minus the bottom padding, so it stops above the
            // padding.
            canvas.drawLine(0.0f, top, 0.0f, (float) (layoutManager.height - layoutManager.getPaddingBottom()), paint);
        }
    }
}
