/*
 * Composable callback that calls CloudSyncScreen again with the view models, actions, callbacks,
 * modifier and changed flags captured at construction. The int argument passed to invoke does not
 * affect the call.
 */
package app.ui.cloudlambdas;

import app.teltetia.lambdas.CloudActionLambda;

import kotlin.jvm.functions.Function1;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import kotlin.jvm.functions.Function2;

import home.cloud.ui.CloudSyncScreenKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

public final class ImportExportScreen implements Function2 {
    public final CloudActionLambda $onReady;
    public final CloudActionLambda $onStart;
    public final TorraTraViewModel $viewModel;
    public final ImportCloudViewModel $importViewModel;
    public final Modifier $modifier;
    /**
     * Changed flags from the original call; every invoke reuses them.
     */
    public final int $$changed;
    public final Function1 $callbacks;

    public ImportExportScreen(ImportCloudViewModel importCloudViewModel, TorraTraViewModel torraTraViewModel, CloudActionLambda cloudActionLambda, CloudActionLambda cloudActionLambda2, Function1 cloudCallbackLambda, Modifier modifier, int i) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Apart from the null check on the line above, the int argument is not used. The flags
        // come from the stored value ORed with 1 and passed through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // onReady and onStart are cast to Function0, so each CloudActionLambda must implement that
        // interface.
        CloudSyncScreenKtKt.CloudSyncScreen(this.$importViewModel, this.$viewModel, (Function0) this.$onReady, (Function0) this.$onStart, this.$callbacks, this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
