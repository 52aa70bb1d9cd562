/*
 * Shared state: an atomic slot for a pending session job and a float state that starts at 0.
 */
package input.handwriting;

import java.util.concurrent.atomic.AtomicReference;

import state.FloatState;
import state.Updater;

public final class TextInputSessionHolder {
	public final AtomicReference pendingSession = new AtomicReference(null);
	public final FloatState zoomState = Updater.floatStateOf(0.0f);
}
