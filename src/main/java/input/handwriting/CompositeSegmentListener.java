/*
 * Fans each segment event out to an array of listeners, calling them in array order.
 */
package input.handwriting;

import listeners.SegmentListener;

import segments.SegmentInfo;

/**
 * Composite listener that forwards results to multiple underlying listeners.
 */
public final class CompositeSegmentListener implements SegmentListener {
	public final SegmentListener[] listeners;
	
	public CompositeSegmentListener(SegmentListener[] listeners) {
		this.listeners = listeners;
	}

	@Override
	public final void onSegment(SegmentInfo info) {
		// A null or throwing listener stops the loop, so the listeners after it miss that segment.
		for (SegmentListener listener : this.listeners) {
			listener.onSegment(info);
		}
	}
}
