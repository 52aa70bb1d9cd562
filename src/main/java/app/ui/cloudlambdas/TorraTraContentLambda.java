/*
 * Composable body with two forms, set by the constructor used. The six-argument state form (kind
 * 0) shows TorraTraBody for a TorraTraUiState with remembered back, retry and action callbacks.
 * The Set form (kind 1) shows a snackbar whose confirm and dismiss handlers act on a tag
 * selection. Each constructor stores different types in the shared Object fields and invoke casts
 * them back, so each branch depends on the constructor that set kind. Both branches skip their
 * group when Compose says they can.
 */
package app.ui.cloudlambdas;

import app.torratra.TorraTraUiState;

import app.tags.compose.TagSelectionDismiss;

import app.tags.compose.TagSelectorState;

import app.thinglist.ui2.ActionCallback;

import app.ui.compose.CallbackInvoker;

import collections.CollectionsJvmKt;

import collections.CollectionsKt;

import common.ExportCloudBodyKt;

import app.support2.StringResources;

import app.util.SnackbarView;

import functions.Function0;

import functions.Function1;

import functions.Function2;

import java.util.List;

import java.util.Set;

import kotlin.Unit;

import layout.PaddingValuesImpl;

import material.ScrollState;

import runtime.Composer;

import runtime.ComposerImpl;

import runtime.MutableState;

import scope.ContextScope;

public final class TorraTraContentLambda implements Function2 {
    /**
     * Set by the constructor: 1 for the Set-based form, 0 for the TorraTraUiState form.
     */
    public final int kind;
    /**
     * Kind 0: the result callback; kind 1: the MutableState holding the TagSelectorState.
     */
    public final Object $holder;
    /**
     * Kind 0: the action callback; kind 1: the ScrollState.
     */
    public final Object $onAction;
    public final Function0 $onBack;
    public final Function1 $onChipsChanged;
    /**
     * Kind 0: the retry callback; kind 1: the ContextScope.
     */
    public final Object $onRetry;
    /**
     * Kind 0: the TorraTraUiState; kind 1: the initial tag Set compared against the current
     * selection.
     */
    public final Object $p;

    public TorraTraContentLambda(Set set, MutableState mutableState, Function1 onChipsChanged, ContextScope scope, ScrollState scrollState, Function0 onBack) {
        this.kind = 1;
        this.$p = set;
        this.$holder = mutableState;
        this.$onChipsChanged = onChipsChanged;
        this.$onRetry = scope;
        this.$onAction = scrollState;
        this.$onBack = onBack;
    }

    public TorraTraContentLambda(TorraTraUiState uiState, Function1 onChipsChanged, Function0 onBack, Function0 onRetry, Function0 onAction, Function1 onResult) {
        this.kind = 0;
        this.$p = uiState;
        this.$onChipsChanged = onChipsChanged;
        this.$onBack = onBack;
        this.$onRetry = onRetry;
        this.$onAction = onAction;
        this.$holder = onResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(-1264596017);
                    Function0 onBack = this.$onBack;
                    // Each of the three callbacks sits in its own replace group and is recreated
                    // only when its captured input changed or nothing has been remembered yet.
                    // This gives TorraTraBody stable instances across recompositions.
                    boolean changed = composer.changed(onBack);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Empty) {
                        rememberedValue = new CallbackInvoker(onBack, 12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 backCallback = (Function0) rememberedValue;
                    composer.end(false);
                    composer.startReplaceGroup(-1264593646);
                    Function0 onRetry = (Function0) this.$onRetry;
                    boolean changed2 = composer.changed(onRetry);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = new CallbackInvoker(onRetry, 13);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 retryCallback = (Function0) rememberedValue2;
                    composer.end(false);
                    composer.startReplaceGroup(-1264591354);
                    Function0 onAction = (Function0) this.$onAction;
                    boolean changedAction = composer.changed(onAction);
                    Function1 onResult = (Function1) this.$holder;
                    // The bitwise or makes sure the composer records changed for both onAction and
                    // onResult.
                    boolean changed3 = changedAction | composer.changed(onResult);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = new ActionCallback(onAction, onResult);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    Function0 actionCallback = (Function0) rememberedValue3;
                    composer.end(false);
                    // back, retry and action are passed as the remembered wrappers, not the raw
                    // captured functions; onChipsChanged is passed directly.
                    ExportCloudBodyKt.TorraTraBody((TorraTraUiState) this.$p, this.$onChipsChanged, backCallback, retryCallback, actionCallback, null, 2131951753, 2131951738, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                ComposerImpl composer2 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    float f = 14;
                    PaddingValuesImpl paddingValues = new PaddingValuesImpl(12, f, f, 8);
                    // A single-item list holding the resolved string resource.
                    List listOf = CollectionsJvmKt.listOf(StringResources.stringResource(2131951666, composer2));
                    // Enabled only when the selection differs from the initial set.
                    boolean z = !CollectionsKt.toSet(((TagSelectorState) ((MutableState) this.$holder).getValue()).selected).equals((Set) this.$p);
                    Function1 chipsCallback = this.$onChipsChanged;
                    ContextScope scope = (ContextScope) this.$onRetry;
                    MutableState selectionState = (MutableState) this.$holder;
                    ScrollState scrollState = (ScrollState) this.$onAction;
                    Function0 backAction = this.$onBack;
                    // The confirm and dismiss handlers are built from the same callback, scope,
                    // selection state, scroll state and back action.
                    SnackbarView.SnackbarContent(null, listOf, new TagSelectionConfirm(chipsCallback, scope, selectionState, scrollState, backAction), new TagSelectionDismiss(chipsCallback, scope, selectionState, scrollState, backAction), z, 0, paddingValues, null, null, 0.0f, composer2, 0, 929);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
