/*
 * Builds the ordered list of bulk actions offered for the current selection from three inputs: the
 * selected things, the list state and the filtered-things info. invoke casts the three values,
 * copies them into a fresh instance bound to the same view model, and runs invokeSuspend on it at
 * once. invokeSuspend reads those fields and returns an ArrayList of action singletons. The order
 * of the checks below is the order in which the actions appear.
 */
package app.thinglist.ui2;

import kotlin.Unit;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListState;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function4;
import app.thinglist.ui3.AddTagsAction;
import app.thinglist.ui3.CopyAction;
import app.thinglist.ui3.DeleteAction;
import app.thinglist.ui3.EditAction;
import app.thinglist.ui3.MoveAction;
import app.thinglist.ui3.RemoveTagsAction;
import app.thinglist.ui3.SelectAllAction;

public final class BuildActionsCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Set by invoke before invokeSuspend reads it; an instance made only through the constructor
     * has it null.
     */
    public List things;
    public ThingListState state;
    public ThingsFilteredInfo filteredInfo;
    public final ThingListViewModel viewModel;

    public BuildActionsCoroutine(ThingListViewModel viewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object thingsValue, Object stateValue, Object infoValue, Object continuation) {
        List list = (List) thingsValue;
        ThingListState thingListState = (ThingListState) stateValue;
        ThingsFilteredInfo thingsFilteredInfo = (ThingsFilteredInfo) infoValue;
        // A new instance per call keeps each call's inputs apart from this instance's own fields.
        BuildActionsCoroutine buildActionsCoroutine = new BuildActionsCoroutine(this.viewModel, (Continuation) continuation);
        buildActionsCoroutine.things = (List) list;
        buildActionsCoroutine.state = thingListState;
        buildActionsCoroutine.filteredInfo = thingsFilteredInfo;
        return buildActionsCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = (List) this.things;
        ThingListState thingListState = this.state;
        ThingsFilteredInfo thingsFilteredInfo = this.filteredInfo;
        ArrayList arrayList = new ArrayList();
        // Example: one selected thing among five filtered, tags on, no filtered tag ids, gives
        // Edit, Select all, Copy, Move, Delete.
        if (list.size() == 1) {
            arrayList.add(EditAction.INSTANCE);
        }
        // Select all is offered while fewer things are selected than are filtered, so an empty
        // selection over a non-empty filtered list still gets it.
        if (list.size() < thingsFilteredInfo.getFilteredThings().size()) {
            arrayList.add(SelectAllAction.INSTANCE);
        }
        if (list.size() > 1 && thingListState.getTagsEnabled()) {
            arrayList.add(AddTagsAction.INSTANCE);
        }
        if (list.size() == 1) {
            arrayList.add(CopyAction.INSTANCE);
        }
        // `true ^ isEmpty()` means not empty, so Move and Delete need at least one selected thing;
        // with none selected, only Select all can appear.
        if (true ^ list.isEmpty()) {
            arrayList.add(MoveAction.INSTANCE);
        }
        // Remove tags needs tags enabled, two or more selected, and at least one tag id in the
        // view model's filter; Add tags needs only the first two.
        if (thingListState.getTagsEnabled() && list.size() > 1 && (!this.viewModel.getFilteredTagIds().isEmpty())) {
            arrayList.add(RemoveTagsAction.INSTANCE);
        }
        if (true ^ list.isEmpty()) {
            arrayList.add(DeleteAction.INSTANCE);
        }
        return arrayList;
    }
}
