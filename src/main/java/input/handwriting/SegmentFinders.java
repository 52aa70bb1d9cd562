package input.handwriting;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class SegmentFinders {

	public static GraphemeClusterSegmentFinder createGraphemeFinder(CharSequence text, TextPaint paint) {
		return new GraphemeClusterSegmentFinder(text, paint);
	}

	/**
	 * A plain cast, so any object that is not a SegmentFinder throws ClassCastException.
	 */
	public static SegmentFinder asSegmentFinder(Object graphemeFinder) {
		return (SegmentFinder) graphemeFinder;
	}

	public static void noop() {
		// do nothing
	}
}
