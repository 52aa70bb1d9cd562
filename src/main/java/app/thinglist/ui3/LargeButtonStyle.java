/*
 * Singleton ButtonStyle named Large, with equality by class and a constant hashCode.
 */
package app.thinglist.ui3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import kotlin.jvm.functions.Function2;

public final class LargeButtonStyle extends ButtonStyle {
    /**
     * Width 16 and height 4, padding values 16, 4, 16, 0 and shape values 8, 8, 0, 0 from
     * ButtonStyleSizes, plus ContentLambda's large-style click and long-click lambdas; the shape
     * values differ from ThingListFlags, which uses 8, 0, 8, 0.
     */
    public static final LargeButtonStyle INSTANCE = new LargeButtonStyle(16.0F, 4.0F, ButtonStyleSizes.padding(16.0F, 4.0F, 16.0F, 0.0F), ButtonStyleSizes.shape(8.0F, 8.0F, 0.0F, 0.0F), ContentLambda.largeStyleOnClick, ContentLambda.largeStyleOnLongClick);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof LargeButtonStyle;
    }

    @Override
    public final int hashCode() {
        return 1697004852;
    }

    @Override
    public final String toString() {
        return "Large";
    }

    public LargeButtonStyle(float width, float height, PaddingValues padding, RoundedCornerShape spacing, Function2 onClick, Function2 onLongClick) {
        super(width, height, padding, spacing, onClick, onLongClick);
    }
}
