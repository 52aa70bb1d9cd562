/*
 * Singleton ButtonStyle whose toString is Default; equality is by class and hashCode is a fixed
 * constant.
 */
package app.thinglist.ui3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import kotlin.jvm.functions.Function2;

public final class ThingListFlags extends ButtonStyle {
    /**
     * Width 12 and height 2, padding values of 4 on all four sides and shape values 8, 0, 8, 0
     * from ButtonStyleSizes, plus ContentLambda's default click and long-click lambdas.
     */
    public static final ThingListFlags INSTANCE = new ThingListFlags(12.0F, 2.0F, ButtonStyleSizes.padding(4.0F, 4.0F, 4.0F, 4.0F), ButtonStyleSizes.shape(8.0F, 0.0F, 8.0F, 0.0F), ContentLambda.defaultStyleOnClick, ContentLambda.defaultStyleOnLongClick);

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof ThingListFlags;
    }

    @Override
    public final int hashCode() {
        return 327269882;
    }

    @Override
    public final String toString() {
        return "Default";
    }

    public ThingListFlags(float width, float height, PaddingValues padding, RoundedCornerShape spacing, Function2 onClick, Function2 onLongClick) {
        super(width, height, padding, spacing, onClick, onLongClick);
    }
}
