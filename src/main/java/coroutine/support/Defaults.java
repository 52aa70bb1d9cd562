/*
 * Holds a shared empty State built from three nulls and a mutable static slot for the current
 * State.
 */
package coroutine.support;

import runtime.State;

public abstract class Defaults {

    public static final State EMPTY_STATE = new State(null, null, null);

    public static State current;
}
