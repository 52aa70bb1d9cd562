/*
 * Carries result, label, a saved view model and a list for ThingListViewModel.toggleSelection: j
 * stores the incoming result, sets the sign bit of label while keeping its lower bits, and calls
 * toggleSelection again with the view model, null and this object.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;

import java.util.ArrayList;

import coroutine.support.c_2;

public final class ThingListIContinuation extends c_2 {
    public Object result;
    public final ThingListViewModel viewModel;
    public int label;
    public ThingListViewModel savedViewModel;
    public ArrayList list;

    public ThingListIContinuation(ThingListViewModel viewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ThingListViewModel.toggleSelection(this.viewModel, null, this);
    }
}
