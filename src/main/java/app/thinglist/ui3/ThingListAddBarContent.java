/*
 * Composable body for an add bar that slides in from, and out to, below its spot at the bottom end
 * of a Box. On each composition it reads the UiState to decide visibility, remembers two offset
 * lambdas in the composer, and builds 300 ms tween slide transitions. It then hands the visible
 * content to AnimatedThingListContentKt together with all seventeen captured callbacks and states.
 * The instance holds no mutable state of its own; the composer owns the remembered values.
 */
package app.thinglist.ui3;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import app.thinglist.ui2.FilterState;

import com.veldenex.homeorganizer.core.presentation.UiState;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListData;
import com.veldenex.homeorganizer.presentation.thinglist.ThingsFilteredInfo;

public final class ThingListAddBarContent implements Function2 {
    public final UiState uiState;
    public final FilterState callbacks;
    public final Function1 onSelect;
    public final Function1 onEdit;
    public final Function1 onMove;
    public final Function0 onCopy;
    public final Function0 onDelete;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function1 onAddTag;
    public final State viewModelState;
    public final CoroutineScope scope;
    public final LazyListState listState;
    public final ThingsFilteredInfo filteredInfo;
    public final Function0 onAddThing;
    public final Function1 onAddItemType;
    public final Function0 onAdvanceToggle;

    /**
     * Stores references only and validates nothing, so the state objects and callbacks are read
     * live each time the content composes.
     */
    public ThingListAddBarContent(UiState uiState, FilterState callbacks, Function1 onSelect, Function1 onEdit, Function1 onMove, Function0 onCopy, Function0 onDelete, Function0 onOpen, Function0 onClose, Function1 onAddTag, State viewModelState, CoroutineScope scope, LazyListState listState, ThingsFilteredInfo filteredInfo, Function0 onAddThing, Function1 onAddItemType, Function0 onAdvanceToggle) {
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
        this.onAddItemType = onAddItemType;
        this.onAdvanceToggle = onAdvanceToggle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips when bits 0, 1 and 3 of the changed flags equal 2 and the composer reports
        // skipping; e.g. changed 2 gives 2 & 0xb = 2, so skipToGroupEnd keeps the previous output,
        // while changed 3 recomposes.
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiState state = this.uiState;
            // Visible only when not loading and the data asks for the add bar; the && checks
            // getLoading first, so getData is neither read nor cast to ThingListData while
            // loading.
            boolean visible = !state.getLoading() && ((ThingListData) state.getData()).getShowAddBarContent();
            // Replace groups with fixed keys let the composer find each remembered slot at the
            // same position on every recomposition; the two groups use distinct keys.
            composer.startReplaceGroup(209515867);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Composer.Empty marks an unused slot, so the offset lambda is created only on first
            // composition and then reused, keeping the transition input stable across
            // recompositions.
            if (remembered == empty) {
                // The offset equals the full height, so the bar starts one full height below its
                // final place; e.g. a 120 px tall bar begins 120 px down.
                remembered = (Function1<Integer, Integer>) fullHeight -> fullHeight;
                composer.updateRememberedValue(remembered);
            }

            Function1 enterOffset = (Function1) remembered;
            composer.endReplaceGroup();
            // Tween of 300 ms with no delay and FastOutSlowIn easing; the exit uses the same spec,
            // so both directions take equal time.
            EnterTransition enter = EnterExitTransitionKt.slideInVertically(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), enterOffset);
            composer.startReplaceGroup(209518331);
            remembered = composer.rememberedValue();
            if (remembered == empty) {
                // Mirrors the enter offset: the bar ends one full height below where it sat.
                remembered = (Function1<Integer, Integer>) fullHeight -> fullHeight;
                composer.updateRememberedValue(remembered);
            }

            Function1 exitOffset = (Function1) remembered;
            composer.endReplaceGroup();
            ExitTransition exit = EnterExitTransitionKt.slideOutVertically(AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), exitOffset);
            Modifier modifier = Modifier.Companion;
            Alignment alignment = Alignment.Companion.getBottomEnd();
            // The alignment comes from BoxScopeInstance, so the bottom-end placement only takes
            // effect inside a Box parent.
            Modifier aligned = BoxScopeInstance.INSTANCE.align(modifier, alignment);
            // The animated child gets every callback and state passed through unchanged; the
            // constant 3456 and 16 are the changed and default masks. Only the enter and exit
            // transitions are marked static: the content lambda is new on every composition.
            AnimatedVisibilityKt.AnimatedVisibility(visible, aligned, enter, exit, null, (Function3) AnimatedThingListContentKt.animatedThingListContent(BoxScopeInstance.INSTANCE, this.uiState, this.callbacks, this.onSelect, this.onEdit, this.onMove, this.onCopy, this.onDelete, this.onOpen, this.onClose, this.onAddTag, this.viewModelState, this.scope, this.listState, this.filteredInfo, this.onAddThing, this.onAddItemType, this.onAdvanceToggle), composer, 3456, 16);
        }
        return Unit.INSTANCE;
    }
}
