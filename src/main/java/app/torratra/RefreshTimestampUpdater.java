package app.torratra;

import app.thinglist.flow.MutableStateFlow;

import app.support2.ResultsKt;

import app.util.FileUtilsKt;

import core.Unit;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import coroutine.support.SuspendLambda;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import functions.ComposableFunction;

import concurrency.CoroutineScope;

public final class RefreshTimestampUpdater extends SuspendLambda implements ComposableFunction {

  public final TorraTraViewModel viewModel;

  public RefreshTimestampUpdater(TorraTraViewModel torraTraViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = torraTraViewModel;
  }

  @Override
  public Continuation create(Continuation continuation, Object obj) {
    return new RefreshTimestampUpdater(this.viewModel, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    return ((RefreshTimestampUpdater) create((Continuation) obj2, (CoroutineScope) obj))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object obj) {
    Object current;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultsKt.throwIfFailure(obj);
    // The size is measured once, before the retry loop, so a lost compare-and-set never measures
    // the directory again.
    long size = FileUtilsKt.directorySize(this.viewModel.backupDirectory);
    MutableStateFlow mutableStateFlow = this.viewModel.uiState;
    // Retries until the swap succeeds against the latest state, so concurrent updates to other
    // fields are not lost.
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
            size,
            12287)));
    return Unit.INSTANCE;
  }
}
