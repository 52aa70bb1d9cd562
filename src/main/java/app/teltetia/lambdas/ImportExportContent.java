package app.teltetia.lambdas;

import androidx.compose.foundation.layout.FillElement;

import core.Unit;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;
import com.veldenex.homeorganizer.presentation.teltetia.TelteTiaFragment;

import runtime.Composer;

import app.thinglist.ui.ScreenContainerKt;

import home.cloud.ui.CloudSyncScreenKt;

import composition.ComposableLambdas;

import functions.ComposableFunction;

public final class ImportExportContent implements ComposableFunction {
    public final int variant;
    public final TelteTiaFragment fragment;

    public ImportExportContent(TelteTiaFragment telteTiaFragment, int variant) {
        this.variant = variant;
        this.fragment = telteTiaFragment;
    }

    @Override // functions.ComposableFunction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (this.variant != 0) {
            if ((((Number) changed).intValue() & 11) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ScreenContainerKt.ScreenContainer(48, ComposableLambdas.composableLambda(1520801414, new ImportExportContent(this.fragment, 0), composer), composer, false);
            }
            return Unit.INSTANCE;
        }
        if ((((Number) changed).intValue() & 11) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            TelteTiaFragment telteTiaFragment = this.fragment;
            CloudSyncScreenKt.CloudSyncScreen((ImportCloudViewModel) telteTiaFragment.importViewModel.getValue(), (TorraTraViewModel) telteTiaFragment.exportViewModel.getValue(), new CloudActionLambda(telteTiaFragment, 0), new CloudActionLambda(telteTiaFragment, 1), new CloudCallbackLambda(0, telteTiaFragment), fillMaxSize, composer, 196680);
        }
        return Unit.INSTANCE;
    }
}
