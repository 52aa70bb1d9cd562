/*
 * Runs a block through the scope's dispatcher, but only when the scope's state is enabled;
 * otherwise it returns UnitValue.INSTANCE at once. The scope must be a ScopeHolder for the cast to
 * work. The dispatcher is looked up by DispatcherKeys.ELEMENT_KEY, and a new DefaultDispatcher is
 * made when none is found.
 */
package app.support2;

import app.core.UnitValue;
import app.coroutines.ContinuationHandle;
import app.coroutines.intrinsics.SuspendMarker;
import app.dispatch.DefaultDispatcher;
import app.dispatch.Dispatcher;
import app.dispatch.DispatcherKeys;
import app.layout.Block;
import app.modifier.ScopeHolder;
import app.node.CoroutineUtils;
import app.node.Receiver;
import app.node.Scope;
import app.patrons.DispatchingLambda;

public abstract class SuspendHelper {
	public static final Object runIfEnabled(Scope scope, Block block, ContinuationHandle continuation) {
		if (!((ScopeHolder) scope).state.enabled) {
			return UnitValue.INSTANCE;
		}
		Receiver receiver = CoroutineUtils.createReceiver(scope);
		Dispatcher tmp = null;
		if (((ScopeHolder) scope).state.enabled) {
			tmp = (Dispatcher) CoroutineUtils.getElement(scope, DispatcherKeys.ELEMENT_KEY);
			if (tmp == null) {
				tmp = new DefaultDispatcher(scope);
			}
		}
		if (tmp == null) return UnitValue.INSTANCE;
		Object result = tmp.dispatch(receiver, new DispatchingLambda(block, 10, receiver), continuation);
		// The suspension marker is passed back unchanged so the caller suspends too, and any other
		// result becomes UnitValue.INSTANCE.
		if (result == SuspendMarker.COROUTINE_SUSPENDED) return result;
		return UnitValue.INSTANCE;
	}
}
