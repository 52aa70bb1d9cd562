/*
 * Holds resumption state for AppContext.refreshPreferences; j records the resumed value, sets the
 * top bit of label and calls refreshPreferences again with this object.
 */
package app.drive;

import c9.n_2;
import h9.a_2;
import coroutine.support.c_2;

public final class SourceCallContinuation extends c_2 {
    public int label;
    public Object result;
    public final AppContext source;

    public SourceCallContinuation(AppContext source, c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object refreshPreferences = this.source.refreshPreferences(this);
        // The suspension marker passes through; other results are wrapped in n_2.
        return refreshPreferences == a_2.COROUTINE_SUSPENDED ? refreshPreferences : new n_2(refreshPreferences);
    }
}
