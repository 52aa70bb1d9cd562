/*
 * Declares abstract hooks that compare a TaskState against entry pairs, values or state nodes, and
 * that react to node changes and thread aborts. It also keeps a static ComponentFactory slot and a
 * helper that builds a FontResource for a weight.
 */
package moduleinit;

import app.font2.FontFamily;
import app.font2.FontResource;
import app.font2.FontWeight;

import async.EntryPair;
import async.StateNode;
import async.TaskState;

public abstract class TaskDispatcher {
    public static ComponentFactory factory;

    public static FontResource create(int i, FontWeight fontWeight) {
        return new FontResource(i, fontWeight, 0, new FontFamily(), 0);
    }

    public abstract boolean matchesPair(TaskState state, EntryPair first, EntryPair second);

    public abstract boolean matchesValues(TaskState state, Object first, Object second);

    public abstract boolean matchesNodes(TaskState state, StateNode first, StateNode second);

    public abstract void notifyChange(StateNode node, StateNode next);

    public abstract void onThreadAbort(StateNode node, Thread thread);
}
