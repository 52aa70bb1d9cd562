/*
 * Kotlin suspend lambda run with each BillingFlowParams value: invoke builds a fresh instance
 * holding the value, then invokeSuspend launches billing through the view model's repository and
 * resets that repository's purchaseResult flow. The body never suspends, so all of it runs
 * synchronously inside invoke.
 */
package app.presentation.coroutines;

import app.drive.BillingRepository;

import com.android.billingclient.api.BillingFlowParams;

import com.veldenex.homeorganizer.presentation.MainActivity;
import com.veldenex.homeorganizer.presentation.MainViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Suspend lambda taking the BillingFlowParams of a selected tier: starts a purchase for it, then
 * clears the purchase result flow.
 */
public final class MainActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object selection;
    public final MainActivity activity;

    public MainActivityCoroutine(MainActivity activity, Continuation continuation) {
        // Arity 2: the incoming value and the continuation.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call gets its own instance, so a stored selection is never shared between runs.
        MainActivityCoroutine coroutine = new MainActivityCoroutine(activity, continuation);
        coroutine.selection = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        BillingFlowParams current = (BillingFlowParams) value;
        MainActivityCoroutine coroutine = (MainActivityCoroutine) create(current, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        BillingFlowParams current = (BillingFlowParams) selection;
        // A null selection skips both the billing launch and the reset.
        if (current != null) {
            MainActivity activity = this.activity;
            BillingRepository repository = ((MainViewModel) activity.viewModelDelegate.getValue()).getBillingRepository();
            repository.billingClient.launchBillingFlow(activity, current);
            MutableStateFlow purchaseResult = ((MainViewModel) activity.viewModelDelegate.getValue()).getBillingRepository().purchaseResult;
            // Reset the flow's value to null.
            Object value;
            // compareAndSet fails if another writer changed the value after it was read; the loop
            // rereads and retries until null is stored.
            do {
                value = purchaseResult.getValue();
            } while (!purchaseResult.compareAndSet(value, null));
        }
        return Unit.INSTANCE;
    }
}
