package app.ui.cloudlambdas;

import app.teltetia.lambdas.CloudActionLambda;

import app.teltetia.lambdas.CloudCallbackLambda;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import functions.Function2;

import home.cloud.ui.CloudSyncScreenKt;

import kotlin.Unit;

import runtime.ComposerImpl;

import runtime.RecomposeScopeImplKt;

import ui.Modifier;

/**
 * Restart lambda that recomposes CloudSyncScreen with the arguments it captured.
 */
public final class ImportExportScreen implements Function2 {
    public final CloudActionLambda $onReady;
    public final CloudActionLambda $onStart;
    public final TorraTraViewModel $viewModel;
    public final ImportCloudViewModel $importViewModel;
    public final Modifier $modifier;
    public final int $$changed;
    public final CloudCallbackLambda $callbacks;

    public ImportExportScreen(ImportCloudViewModel importCloudViewModel, TorraTraViewModel torraTraViewModel, CloudActionLambda cloudActionLambda, CloudActionLambda cloudActionLambda2, CloudCallbackLambda cloudCallbackLambda, Modifier modifier, int i) {
        this.$importViewModel = importCloudViewModel;
        this.$viewModel = torraTraViewModel;
        this.$onReady = cloudActionLambda;
        this.$onStart = cloudActionLambda2;
        this.$callbacks = cloudCallbackLambda;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 forces the recomposition to run instead of being skipped as unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CloudSyncScreenKt.CloudSyncScreen(this.$importViewModel, this.$viewModel, this.$onReady, this.$onStart, this.$callbacks, this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
