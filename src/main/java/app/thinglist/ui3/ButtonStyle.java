/*
 * Holds a button's width, height, padding, corner shape and two composable lambdas. Subclasses
 * such as LargeButtonStyle and ThingListFlags pass fixed values up once and expose the result as a
 * singleton. All fields are final, so a style never changes after construction.
 */
package app.thinglist.ui3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import kotlin.jvm.functions.Function2;

public abstract class ButtonStyle {
    public final float width;
    public final float height;
    public final PaddingValues padding;
    public final RoundedCornerShape spacing;
    public final Function2 onClick;
    public final Function2 onLongClick;

    public ButtonStyle(float width, float height, PaddingValues padding, RoundedCornerShape spacing, Function2 onClick, Function2 onLongClick) {
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }
}
