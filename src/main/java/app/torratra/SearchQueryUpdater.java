package app.torratra;

import app.thinglist.flow.MutableStateFlow;

import app.support2.ResultsKt;

import core.Unit;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import coroutine.support.SuspendLambda;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import functions.ComposableFunction;

public final class SearchQueryUpdater extends SuspendLambda implements ComposableFunction {

  public final TorraTraViewModel viewModel;
  public Object searchQuery;

  public SearchQueryUpdater(TorraTraViewModel torraTraViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = torraTraViewModel;
  }

  @Override
  public Continuation create(Continuation continuation, Object obj) {
    SearchQueryUpdater updater =
        new SearchQueryUpdater(this.viewModel, continuation);
    updater.searchQuery = obj;
    return updater;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // Each call builds a fresh instance holding the query, so concurrent calls do not share
    // searchQuery.
    return ((SearchQueryUpdater) create((Continuation) obj2, (String) obj))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object obj) {
    Object current;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultsKt.throwIfFailure(obj);
    String str = (String) this.searchQuery;
    MutableStateFlow mutableStateFlow = this.viewModel.uiState;
    // Retries the compare-and-set until no other writer changed the state in between; copy must
    // therefore stay free of side effects.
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
            str,
            0.0,
            false,
            str != null,
            false,
            null,
            false,
            0L,
            16095)));
    return Unit.INSTANCE;
  }
}
