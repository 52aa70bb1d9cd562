/*
 * Coroutine body that starts a second coroutine in the view model's viewModelScope on the model's
 * dispatcher, then returns at once. invoke builds a fresh copy through create for the given
 * continuation and runs invokeSuspend on it with Unit. invokeSuspend rethrows a failed incoming
 * result, wraps the model in a FieldsConfigRefresher and launches the refresher's invoke. The
 * launched job is not awaited, so invokeSuspend returns Unit without suspending.
 */
package app.ui.compose2;

import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import com.veldenex.homeorganizer.presentation.composables.fieldsconfiguration.FieldsConfigurationViewModel;

// Launches the fields refresh in the view model's scope
public final class InitLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the scope and dispatcher for the launch, and is handed to each new instance that
     * create makes.
     */
    public final FieldsConfigurationViewModel model;

    public InitLoadLambda(FieldsConfigurationViewModel model, Continuation d) {
        super(2, d);
        this.model = model;
    }

    @Override
    public final Continuation create(Object obj ,  Continuation continuation) {
        return new InitLoadLambda(model, continuation);
    }

    @Override
    public final Object invoke(Object obj ,  Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        InitLoadLambda lambda = (InitLoadLambda) create(scope , ((Continuation) obj2));
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(res);
        FieldsConfigurationViewModel viewModel = this.model;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        FieldsConfigRefresher refresher = new FieldsConfigRefresher(viewModel);
        // Starts the refresh at once (the default start).
        BuildersKt.launch(viewModelScope , viewModel.getDispatcher() , CoroutineStart.DEFAULT, (scope, continuation) -> refresher.invoke(continuation));
        return Unit.INSTANCE;
    }
}
