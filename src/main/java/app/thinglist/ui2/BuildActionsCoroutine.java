package app.thinglist.ui2;

import c9.A_2;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo;
import g9.d_2;
import h9.a_2;
import coroutine.support.i;
import java.util.ArrayList;
import java.util.List;
import app.support2.m_2;
import p9.g_2;

/**
 * Combines the selected things, search state and filtered info into the actions the selection
 * allows.
 */
public final class BuildActionsCoroutine extends i implements g_2 {
    public List things;
    public ThingListState state;
    public ThingsFilteredInfo filteredInfo;
    public final ThingListViewModel viewModel;

    public BuildActionsCoroutine(ThingListViewModel viewModel, d_2 continuation) {
        super(4, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object g(Object thingsValue, Object stateValue, Object infoValue, Object continuation) {
        List list = (List) thingsValue;
        ThingListState thingListState = (ThingListState) stateValue;
        ThingsFilteredInfo thingsFilteredInfo = (ThingsFilteredInfo) infoValue;
        BuildActionsCoroutine buildActionsCoroutine = new BuildActionsCoroutine(this.viewModel, (d_2) continuation);
        buildActionsCoroutine.things = (List) list;
        buildActionsCoroutine.state = thingListState;
        buildActionsCoroutine.filteredInfo = thingsFilteredInfo;
        return buildActionsCoroutine.j(A_2.a);
    }

    @Override
    public final Object j(Object result) {
        Object suspended = a_2.COROUTINE_SUSPENDED;
        m_2.b(result);
        List list = (List) this.things;
        ThingListState thingListState = this.state;
        ThingsFilteredInfo thingsFilteredInfo = this.filteredInfo;
        ArrayList arrayList = new ArrayList();
        // Actions are added in fixed order, which sets their display order. With 1 selected of 5:
        // Edit, SelectAll, Copy, Move, Delete.
        if (list.size() == 1) {
            arrayList.add(ThingAction.Edit);
        }
        // SelectAll shows only while fewer than all filtered things are selected; with 5 of 5 it
        // disappears.
        if (list.size() < thingsFilteredInfo.getFilteredThings().size()) {
            arrayList.add(ThingAction.SelectAll);
        }
        // Adding tags needs more than one selection and tags switched on.
        if (list.size() > 1 && thingListState.tagsEnabled) {
            arrayList.add(ThingAction.AddTags);
        }
        if (list.size() == 1) {
            arrayList.add(ThingAction.Copy);
        }
        // Move and Delete need at least one selected thing, so an empty selection yields at most
        // SelectAll.
        if (true ^ list.isEmpty()) {
            arrayList.add(ThingAction.Move);
        }
        // Removing tags also needs an active tag filter.
        if (thingListState.tagsEnabled && list.size() > 1 && (!this.viewModel.getFilteredTagIds().isEmpty())) {
            arrayList.add(ThingAction.RemoveTags);
        }
        if (true ^ list.isEmpty()) {
            arrayList.add(ThingAction.Delete);
        }
        return arrayList;
    }
}
