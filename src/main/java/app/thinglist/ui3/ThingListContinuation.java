/*
 * Keeps context, viewModel, iterator, entry and hostState across suspension of a suspending call.
 * j stores the resumed result, sets the top bit of label, and calls flow.b with null and this
 * object.
 */
package app.thinglist.ui3;

import android.content.Context;

import app.model.ListEntry;

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;

import java.util.Iterator;

import q0.y2_2;

public final class ThingListContinuation extends i9.c_2 {
    public Context context;
    public ThingListViewModel viewModel;
    public Iterator iterator;
    public ListEntry entry;
    public Object result;
    public int label;
    public y2_2 hostState;
    public final C9.g_2 flow;

    public ThingListContinuation(C9.g_2 flow, g9.d_2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.flow.b(null, this);
    }
}
