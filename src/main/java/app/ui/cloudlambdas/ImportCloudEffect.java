package app.ui.cloudlambdas;

import android.content.Context;

import com.veldenex.homeorganizer.presentation.composables.teltetia.ImportCloudViewModel;

import common.ResultKt;

import coroutines.Continuation;

import functions.Function2;

import home.cloud.ui.CloudSyncScreenKt;

import coroutine.support.SuspendLambda;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.CoroutineScope;

import launcher.LauncherContract;

import runtime.MutableState;

import scope.ContextScope;

/**
 * Opens the Drive picker when the enabled state is true at the time the effect runs.
 */
public final class ImportCloudEffect extends SuspendLambda implements Function2 {
    public final Context $context;
    public final MutableState $enabledState;
    public final LauncherContract $launcher;
    public final ContextScope $scope;
    public final ImportCloudViewModel $viewModel;

    public ImportCloudEffect(MutableState mutableState, ContextScope contextScope, Context context, LauncherContract launcherContract, ImportCloudViewModel importCloudViewModel, Continuation continuation) {
        super(2, continuation);
        this.$enabledState = mutableState;
        this.$scope = contextScope;
        this.$context = context;
        this.$launcher = launcherContract;
        this.$viewModel = importCloudViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ImportCloudEffect(this.$enabledState, this.$scope, this.$context, this.$launcher, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportCloudEffect importCloudEffect = (ImportCloudEffect) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        importCloudEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (((Boolean) this.$enabledState.getValue()).booleanValue()) {
            CloudSyncScreenKt.launchDriveIntent(this.$scope, this.$context, this.$launcher, this.$viewModel);
        }
        return Unit.INSTANCE;
    }
}
