/*
 * Coroutine body that calls CloudSyncScreenKtKt.launchDriveIntent with the captured scope,
 * context, activity-result launcher and import view model, but only while a Compose boolean state
 * is true. create passes all five captured values unchanged to each copy. invoke runs the body
 * once without suspending.
 */
package app.ui.cloudlambdas;

import android.content.Context;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import home.cloud.ui.CloudSyncScreenKtKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.activity.compose.ManagedActivityResultLauncher;

import androidx.compose.runtime.MutableState;


public final class ImportCloudEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    /**
     * Boolean state read once per run; a value that is not a Boolean would fail the cast.
     */
    public final MutableState $enabledState;
    public final ManagedActivityResultLauncher $launcher;
    /**
     * Scope passed on to launchDriveIntent; it is separate from the scope this body receives,
     * which is not used.
     */
    public final CoroutineScope $scope;
    public final ImportCloudViewModel $viewModel;

    public ImportCloudEffect(MutableState mutableState, CoroutineScope contextScope, Context context, ManagedActivityResultLauncher launcherContract, ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$enabledState = mutableState;
        this.$scope = contextScope;
        this.$context = context;
        this.$launcher = launcherContract;
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportCloudEffect(this.$enabledState, this.$scope, this.$context, this.$launcher, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudEffect importCloudEffect = (ImportCloudEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        importCloudEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state is read at run time, not at construction, so a change made after this body was
        // created still decides the call; false means nothing is done.
        if (((Boolean) this.$enabledState.getValue()).booleanValue()) {
            CloudSyncScreenKtKt.launchDriveIntent(this.$scope, this.$context, this.$launcher, this.$viewModel);
        }
        return Unit.INSTANCE;
    }
}
