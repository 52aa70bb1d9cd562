/*
 * Smooth scroller whose behaviour is picked by mode, with owner read as a different type in each
 * mode. Mode 1 treats owner as a PageContentLambda: it speeds up per-pixel scrolling and caps
 * scroll time at 100. When the target is found, mode 1 fills the action with a decelerating scroll
 * over the distance the owner computes. Mode 0 casts owner to CarouselLayoutManager, and other
 * modes defer to the superclass.
 */
package carousel.ui;

import recycler.PageContentLambda;
import recycler.ScrollAction;
import recycler.SignOutAction;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Handles the smooth scrolling in the carousel layout. Allows the carousel to decelerate.
 */
public final class CarouselSmoothScroller extends SignOutAction {
    /**
     * Every override switches on this value; only 0 and 1 have their own branches.
     */
    public final int mode;
    /**
     * Each mode casts this to its own type: CarouselLayoutManager for 0, PageContentLambda for 1.
     * An owner of the wrong type fails with a ClassCastException at the cast.
     */
    public final Object owner;

    public CarouselSmoothScroller(Object owner, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public int calculateDistanceToFinalSnap(View view, int i) {
        switch (this.mode) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                throw null;
            default:
                return super.calculateDistanceToFinalSnap(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 1:
                // Speed is 100 divided by densityDpi; for example, at 320 dpi it is 0.3125 per
                // pixel.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public int calculateTimeForScrolling(int i) {
        switch (this.mode) {
            case 1:
                // Caps the superclass result at 100; shorter times pass through unchanged.
                return Math.min(100, super.calculateTimeForScrolling(i));
            default:
                return super.calculateTimeForScrolling(i);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (this.mode) {
            case 0:
                ((CarouselLayoutManager) this.owner).getClass();
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    @Override
    public void onTargetFound(View view, ScrollAction action) {
        switch (this.mode) {
            case 1:
                PageContentLambda pageContentLambda = (PageContentLambda) this.owner;
                // Distance from the view to the position the owner wants: index 0 is the x offset
                // and index 1 is the y offset.
                int[] distances = pageContentLambda.calculateDistance(pageContentLambda.recyclerView.getLayoutManager(), view);
                int i = distances[0];
                int i2 = distances[1];
                // Uses the larger absolute axis distance. For example, dx -200 and dy 50 use 200.
                // The capped time is then divided by 0.3356 and rounded up, so a time of 100 gives
                // 298.
                int ceil = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(i), Math.abs(i2))) / 0.3356d);
                // A zero duration leaves the action untouched.
                if (ceil > 0) {
                    DecelerateInterpolator decelerateInterpolator = this.decelerateInterpolator;
                    action.dx = i;
                    action.dy = i2;
                    action.duration = ceil;
                    action.interpolator = decelerateInterpolator;
                    // The changed flag is set last, after dx, dy, duration and interpolator are
                    // all in place.
                    action.changed = true;
                    return;
                }
                return;
            default:
                super.onTargetFound(view, action);
                return;
        }
    }
}
