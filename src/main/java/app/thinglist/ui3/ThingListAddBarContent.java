package app.thinglist.ui3;

import app.common.PageLambdas;
import app.thinglist.ui2.FilterState;

import com.veldenex.homeorganizer.core.presentation.UiState;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData;
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo;

/**
 * Composable body that shows the add-bar content only when the list has finished loading and its
 * data asks for the add bar.
 */
public final class ThingListAddBarContent implements p9.e_2 {
    public final UiState uiState;
    public final FilterState callbacks;
    public final p9.c_2 onSelect;
    public final p9.c_2 onEdit;
    public final p9.c_2 onMove;
    public final p9.a_2 onCopy;
    public final p9.a_2 onDelete;
    public final p9.a_2 onOpen;
    public final p9.a_2 onClose;
    public final p9.c_2 onAddTag;
    public final t0.U_2 viewModelState;
    public final E9.e_2 scope;
    public final b0.x listState;
    public final ThingsFilteredInfo filteredInfo;
    public final p9.a_2 onAddThing;

    public ThingListAddBarContent(UiState uiState, FilterState callbacks, p9.c_2 onSelect, p9.c_2 onEdit, p9.c_2 onMove, p9.a_2 onCopy, p9.a_2 onDelete, p9.a_2 onOpen, p9.a_2 onClose, p9.c_2 onAddTag, t0.U_2 viewModelState, E9.e_2 scope, b0.x listState, ThingsFilteredInfo filteredInfo, p9.a_2 onAddThing) {
        this.uiState = uiState;
        this.callbacks = callbacks;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onMove = onMove;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onAddTag = onAddTag;
        this.viewModelState = viewModelState;
        this.scope = scope;
        this.listState = listState;
        this.filteredInfo = filteredInfo;
        this.onAddThing = onAddThing;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.o_2 composer = (t0.o_2) composerArg;
        // Bits 0xb equal to 2 mean no parameter changed, so when the composer allows skipping, the
        // whole body is skipped.
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.x()) {
            composer.L();
        } else {
            UiState state = this.uiState;
            // Loading takes priority: while loading, the bar stays hidden whatever the data says.
            boolean visible = !state.getLoading() && ((ThingListData) state.getData()).getShowAddBarContent();
            composer.Q(209515867);
            // The enter-offset lambda is created once and cached in the composition, so
            // recompositions reuse the same instance.
            Object remembered = composer.G();
            t0.O_2 empty = t0.l_2.a;
            // Only the composer's empty sentinel means nothing is cached yet; any other value is
            // reused.
            if (remembered == empty) {
                remembered = new PageLambdas(12);
                composer.a0(remembered);
            }

            p9.c_2 enterOffset = (p9.c_2) remembered;
            // Closes the group opened by the matching Q call; every Q must be paired with p(false)
            // or the group structure breaks.
            composer.p(false);
            U.D_2 enter = U.y_2.j(enterOffset);
            composer.Q(209518331);
            remembered = composer.G();
            if (remembered == empty) {
                remembered = new PageLambdas(13);
                composer.a0(remembered);
            }

            p9.c_2 exitOffset = (p9.c_2) remembered;
            composer.p(false);
            U.E_2 exit = U.y_2.l(exitOffset);
            F0.n_2 modifier = F0.n_2.q;
            F0.i alignment = F0.b_2.N3;
            F0.q_2 aligned = androidx.compose.foundation.layout.b_2.a.a(modifier, alignment);
            // The animated child gets every callback and state passed through unchanged; the
            // constant 200064 and 16 are the changed and default masks.
            androidx.compose.animation.a_2.d(visible, aligned, enter, exit, null, B0.d_2.b(2009986238, new AnimatedThingListContent(this.uiState, this.callbacks, this.onSelect, this.onEdit, this.onMove, this.onCopy, this.onDelete, this.onOpen, this.onClose, this.onAddTag, this.viewModelState, this.scope, this.listState, this.filteredInfo, this.onAddThing), composer), composer, 200064, 16);
        }
        return c9.A_2.a;
    }
}
