/*
 * Carries result, label and a saved view model for ThingListViewModel.loadThings: j stores the
 * incoming result, sets the sign bit of label while keeping its lower bits, and calls loadThings
 * again with the view model, null and this object.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;

import coroutine.support.c_2;

public final class ThingListFContinuation extends c_2 {
    public Object result;
    public final ThingListViewModel viewModel;
    public int label;
    public ThingListViewModel savedViewModel;

    public ThingListFContinuation(ThingListViewModel viewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ThingListViewModel.loadThings(this.viewModel, null, this);
    }
}
