/*
 * Composable body for TelteTiaFragment, chosen by variant. A nonzero variant wraps the content in
 * MyTheme, passing a remembered lambda that is this class again with variant 0. Variant 0 draws
 * CloudSyncScreen filling the available size. It takes its ViewModels from the fragment, runs
 * fragment actions through two CloudActionLambda callbacks, and shows messages as a short Toast.
 */
package app.teltetia.lambdas;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;
import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;
import com.veldenex.homeorganizer.presentation.teltetia.TelteTiaFragment;
import android.widget.Toast;
import androidx.lifecycle.ViewModelProvider;

import androidx.compose.runtime.Composer;

import com.veldenex.homeorganizer.presentation.theme.MyThemeKt;

import home.cloud.ui.CloudSyncScreenKtKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImportExportContent implements Function2<Object, Object, Object> {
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
            // This is the standard Compose skip check: when the changed bits report unchanged
            // inputs and the composer allows skipping, the whole group is reused instead of
            // recomposed.
            if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // rememberComposableLambda keeps the inner lambda instance across recompositions,
                // so MyTheme does not receive a new content function each time.
                MyThemeKt.MyTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1520801414, true, new ImportExportContent(this.fragment, 0), composer, 54), composer, 6);
            }
            return Unit.INSTANCE;
        }
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier fillMaxSize = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f);
            TelteTiaFragment telteTiaFragment = this.fragment;
            // A ViewModelProvider scoped to the fragment returns the same ViewModel instances on
            // every recomposition. The Toast callback calls requireContext, which throws if the
            // fragment is no longer attached when a message arrives.
            CloudSyncScreenKtKt.CloudSyncScreen(new ViewModelProvider(telteTiaFragment).get(ImportCloudViewModel.class), new ViewModelProvider(telteTiaFragment).get(TorraTraViewModel.class), (Function0) new CloudActionLambda(telteTiaFragment, 0), (Function0) new CloudActionLambda(telteTiaFragment, 1), text -> { Toast.makeText(telteTiaFragment.requireContext(), text, Toast.LENGTH_SHORT).show(); return Unit.INSTANCE; }, fillMaxSize, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
