/*
 * Coroutine body that takes a String argument, captures it in create and writes it into the UI
 * state's loading-string slot. It also sets the creating-backup flag to whether the string is
 * non-null: "Exporting" sets it to true, and null clears both the string and the flag. The other
 * fields are copied unchanged through an atomic compare-and-set.
 */
package app.torratra;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import kotlin.Unit;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class SearchQueryUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

  public final TorraTraViewModel viewModel;
  /**
   * Holds the argument given to create. Each invoke makes a fresh instance, so values never leak
   * between calls.
   */
  public Object searchQuery;

  public SearchQueryUpdater(TorraTraViewModel torraTraViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = torraTraViewModel;
  }

  @Override
  public Continuation create(Object obj, Continuation continuation) {
    SearchQueryUpdater updater =
        new SearchQueryUpdater(this.viewModel, continuation);
    updater.searchQuery = obj;
    return updater;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // The first argument is cast to String, so any other type throws ClassCastException before the
    // body runs.
    return ((SearchQueryUpdater) create((String) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object obj) {
    TorraTraUiState current;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure result.
    ResultKt.throwOnFailure(obj);
    String str = (String) this.searchQuery;
    MutableStateFlow<TorraTraUiState> mutableStateFlow = this.viewModel.get_uiState();
    // Compare-and-set loop: a concurrent change forces a fresh read and copy, so a concurrent
    // update is never overwritten.
    do {
      current = mutableStateFlow.getValue();
    } while (!mutableStateFlow.compareAndSet(
        current,
        current.copy(
            current.getLoading(),
            current.getDescription(),
            current.getUnderstandChecked(),
            current.getIncludePhotosChecked(),
            current.getAdvanceMode(),
            str,
            current.getLoadingUploadProgress(),
            current.getSuccess(),
            str != null,
            current.isUploadingBackup(),
            current.getDriveError(),
            current.getGenericError(),
            current.getBackupSpaceBytes(),
            current.getBackupTotalBytes())));
    return Unit.INSTANCE;
  }
}
