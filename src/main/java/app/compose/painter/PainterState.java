/*
 * Base for load states, each giving the painter to draw, or null.
 */
package app.compose.painter;

import ui.paint.Painter;

public abstract class PainterState {
    public abstract Painter getPainter();
}
