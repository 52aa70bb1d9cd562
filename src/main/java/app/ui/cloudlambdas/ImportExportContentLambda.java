/*
 * Composable body that serves three screens, chosen by kind. Kind 0 lays out the cloud import list
 * in a full-size LazyColumn. Kind 1 shows a ThingList with a remembered click handler. Any other
 * value shows a UriPreview for a Uri. The captured Object and Function fields are cast to a
 * different type in each branch, so the constructor's arguments must match the kind or invoke
 * throws ClassCastException. Each branch either emits its content or skips its group when Compose
 * reports that it can be skipped.
 */
package app.ui.cloudlambdas;

import android.net.Uri;

import androidx.compose.foundation.layout.FillElement;

import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.foundation.layout.SizeKt;

import app.tags.compose.TagClickHandler;

import components.LazyDslKt;

import components.UriPreview;

import dimens.Dimens;

import functions.Function0;

import functions.Function1;

import functions.Function2;

import importcloud.ImportCloudListContent;

import java.util.List;

import kotlin.Function;

import kotlin.Unit;

import layout.Arrangement;

import layout.PaddingValuesImpl;

import layout.SpacedAligned;

import layout.VerticalArrangement;

import runtime.Composer;

import runtime.ComposerImpl;

import runtime.MutableState;

import app.thinglist.ui3.ThingListComposablesKt;

import ui.Modifier;

public final class ImportExportContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 and 1 goes to the UriPreview branch.
     */
    public final int kind;
    public final Function $onDelete;
    public final Function $onSelect;
    /**
     * Kind 0: a ClickableCardFactory; kind 1: a List; any other kind: a Uri.
     */
    public final Object $p;
    /**
     * Kind 0: the MutableState for the list; kind 1: a Function1 paired with onDelete in the click
     * handler; any other kind: a Function0 passed to UriPreview.
     */
    public final Object $state;

    public ImportExportContentLambda(Object obj, Function onSelect, Function onDelete, Object obj2, int i) {
        this.kind = i;
        this.$p = obj;
        this.$onSelect = onSelect;
        this.$onDelete = onDelete;
        this.$state = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        int intValue = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Compose only when the group cannot be skipped.
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    FillElement c = SizeKt.FillWholeMaxSize;
                    float f = Dimens.cardWidth;
                    float f2 = 16;
                    Modifier n = PaddingKt.padding(c, f2, f, f2, 0.0f, 8);
                    // Content padding of 24 above and 88 below the list items.
                    PaddingValuesImpl c2 = PaddingKt.PaddingValues(0.0f, 24, 0.0f, 88, 5);
                    VerticalArrangement arrangement = Arrangement.Top;
                    Object obj3 = this.$state;
                    Function captureSlot = this.$onSelect;
                    Function captureSlot2 = this.$onDelete;
                    // Items are spaced 16 apart, and the list content receives the card factory,
                    // both callbacks and the state.
                    LazyDslKt.LazyColumn(n, null, c2, false, new SpacedAligned(f2), null, null, false, new ImportCloudListContent((ClickableCardFactory) this.$p, (Function1) captureSlot, (Function1) captureSlot2, (MutableState) obj3), composer, 24576, 234);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    // The replace group brackets the remember logic so its slot is read and
                    // written at a stable position. It must be closed by end before ThingList is
                    // composed.
                    composer.startReplaceGroup(-13229503);
                    Function1 captureSlot3 = (Function1) this.$onDelete;
                    boolean changedDelete = composer.changed(captureSlot3);
                    Function1 captureSlot5 = (Function1) this.$state;
                    // A bitwise or, not ||, so changed is called for both values and the composer
                    // records each one even when the first has already changed.
                    boolean changed = changedDelete | composer.changed(captureSlot5);
                    Function captureSlot4 = this.$onSelect;
                    Object rememberedValue = composer.rememberedValue();
                    // The handler is rebuilt only when either input changed or nothing has been
                    // remembered yet; otherwise the same instance is reused across recompositions.
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = new TagClickHandler(captureSlot3, captureSlot5, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 clickHandler = (Function1) rememberedValue;
                    composer.end(false);
                    ThingListComposablesKt.ThingList((List) this.$p, (Function1) captureSlot4, clickHandler, composer, 8);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    Function0 onDeleteAction = (Function0) this.$onDelete;
                    // In this branch onSelect, onDelete and state must all be Function0 actions
                    // for the preview.
                    UriPreview.Preview((Uri) this.$p, (Function0) this.$onSelect, onDeleteAction, (Function0) this.$state, null, composer, 8);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
