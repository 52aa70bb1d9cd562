/*
 * Adds editor-bounds info to a cursor-anchor builder, using the one selection rectangle as both
 * the editor bounds and the handwriting bounds.
 */
package input.handwriting;

import android.view.inputmethod.CursorAnchorInfo;

import compat.EditorBoundsInfoFactory;

import geometry.SelectionRange;

import graphics.ClickableDefaults;

public abstract class CursorAnchorInfoBuilders {
	public static final CursorAnchorInfo.Builder withEditorBounds(CursorAnchorInfo.Builder builder, SelectionRange bounds) {

		return builder.setEditorBoundsInfo(
				EditorBoundsInfoFactory.create()
				.setEditorBounds(ClickableDefaults.toRect(bounds))
				.setHandwritingBounds(ClickableDefaults.toRect(bounds))
				.build());

	}
}
