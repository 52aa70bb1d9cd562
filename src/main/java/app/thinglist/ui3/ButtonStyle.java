package app.thinglist.ui3;

/**
 * Shared fields for button styles: size, padding, spacing and the click and long-click content.
 */
public abstract class ButtonStyle {
    public final float width;
    public final float height;
    public final a0.l0_2 padding;
    public final g0.e_2 spacing;
    public final p9.e_2 onClick;
    public final p9.e_2 onLongClick;

    public ButtonStyle(float width, float height, a0.l0_2 padding, g0.e_2 spacing, p9.e_2 onClick, p9.e_2 onLongClick) {
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }
}
