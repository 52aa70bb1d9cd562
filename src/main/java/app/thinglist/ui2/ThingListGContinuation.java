/*
 * Carries result, label and a saved view model for ThingListViewModel.saveTempPhoto: j stores the
 * incoming result, sets the sign bit of label while keeping its lower bits, and calls
 * saveTempPhoto again with the view model, 0L and this object.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;

import coroutine.support.c_2;

public final class ThingListGContinuation extends c_2 {
    public Object result;
    public final ThingListViewModel viewModel;
    public int label;
    public ThingListViewModel savedViewModel;

    public ThingListGContinuation(ThingListViewModel viewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ThingListViewModel.saveTempPhoto(this.viewModel, 0L, this);
    }
}
