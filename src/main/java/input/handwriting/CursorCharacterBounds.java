/*
 * Adds one bounds rectangle to a cursor-anchor builder for each text line a selection covers. Left
 * and right come from the layout, and top and bottom come from its line metrics. An empty
 * selection leaves the builder unchanged.
 */
package input.handwriting;

import android.view.inputmethod.CursorAnchorInfo;

import cursor.CharacterBoundsHelper;

import geometry.SelectionRange;

import textlayout.LineMetrics;
import textlayout.TextLayout;

public abstract class CursorCharacterBounds {
	public static final CursorAnchorInfo.Builder addCharacterBounds(CursorAnchorInfo.Builder builder, TextLayout layout, SelectionRange selection) {

		if (!selection.isEmpty()) {
			LineMetrics textLayoutMetrics = layout.metrics;
			int firstLineOfSelection = textLayoutMetrics.getLineForOffset(selection.start);
			int lastLineOfSelection = textLayoutMetrics.getLineForOffset(selection.end);

			for (int line = firstLineOfSelection; line <= lastLineOfSelection; line++) {
				float left = layout.getCharLeft(line);
				float top = textLayoutMetrics.getLineTop(line);
				float right = layout.getCharRight(line);
				float bottom = textLayoutMetrics.getLineBottom(line);
				CharacterBoundsHelper.addBounds(builder, left, top, right, bottom);
				if (line == lastLineOfSelection) break;
			}
		}
		return builder;
	}
}
