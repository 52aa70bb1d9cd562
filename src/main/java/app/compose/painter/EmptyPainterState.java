/*
 * Singleton state that holds no painter and serves as the starting state. Any EmptyPainterState
 * counts as equal and hashes to one fixed value, and it prints as "Empty".
 */
package app.compose.painter;

import ui.paint.Painter;

public final class EmptyPainterState extends PainterState {
    public static final EmptyPainterState instance = new EmptyPainterState();

    @Override
    public Painter getPainter() {
        return null;
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof EmptyPainterState);
    }

    public int hashCode() {
        return -1515560141;
    }

    public String toString() {
        return "Empty";
    }
}
