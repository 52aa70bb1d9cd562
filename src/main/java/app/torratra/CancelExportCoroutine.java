package app.torratra;

import app.thinglist.flow.MutableStateFlow;

import app.support2.ResultsKt;

import core.Unit;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import coroutine.support.SuspendLambda;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import functions.ComposableFunction;

import concurrency.Job;
import concurrency.CoroutineScope;

public final class CancelExportCoroutine extends SuspendLambda implements ComposableFunction {

  public final TorraTraViewModel viewModel;

  public CancelExportCoroutine(TorraTraViewModel torraTraViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = torraTraViewModel;
  }

  @Override
  public Continuation create(Continuation continuation, Object obj) {
    return new CancelExportCoroutine(this.viewModel, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    return ((CancelExportCoroutine) create((Continuation) obj2, (CoroutineScope) obj))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object obj) {
    Object current;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultsKt.throwIfFailure(obj);
    Job job = this.viewModel.exportJob;
    // The job may never have started, so it is cancelled only when present; the state is reset
    // either way.
    if (job != null) {
      job.cancel(null);
    }
    MutableStateFlow mutableStateFlow = this.viewModel.uiState;
    // Retries until the swap succeeds against the latest state, so a concurrent update is not
    // overwritten.
    do {
      current = mutableStateFlow.getValue();
    } while (!mutableStateFlow.compareAndSet(
        current,
        TorraTraUiState.copy(
            (TorraTraUiState) current,
            false,
            null,
            false,
            false,
            null,
            0.0,
            false,
            false,
            false,
            null,
            false,
            0L,
            15518)));
    return Unit.INSTANCE;
  }
}
