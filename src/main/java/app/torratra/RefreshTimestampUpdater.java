/*
 * Coroutine body that measures the view model's images directory and stores that size in the UI
 * state's backupSpaceBytes slot. Every other field is copied unchanged. The update runs as an
 * atomic compare-and-set on the state flow, and the body has no suspension point, so invoke
 * returns Unit directly.
 */
package app.torratra;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import app.util.FileUtilsKtKt;

import kotlin.Unit;

import com.veldenex.homeorganizer.presentation.composables.torratra.TorraTraViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshTimestampUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

  public final TorraTraViewModel viewModel;

  public RefreshTimestampUpdater(TorraTraViewModel torraTraViewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = torraTraViewModel;
  }

  @Override
  public Continuation create(Object obj, Continuation continuation) {
    return new RefreshTimestampUpdater(this.viewModel, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // A new instance is created for every invoke, so no state carries over between runs.
    return ((RefreshTimestampUpdater) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object obj) {
    TorraTraUiState current;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure result.
    ResultKt.throwOnFailure(obj);
    // The size is computed once before the loop, so a retried compare-and-set reuses the same
    // value instead of measuring again.
    long size = FileUtilsKtKt.directorySize(this.viewModel.getImagesDirectory());
    MutableStateFlow<TorraTraUiState> mutableStateFlow = this.viewModel.get_uiState();
    // The loop retries until no other writer has changed the state between the read and the swap.
    // Only the 13th copy argument takes the new size.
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
            current.getLoadingString(),
            current.getLoadingUploadProgress(),
            current.getSuccess(),
            current.isCreatingBackup(),
            current.isUploadingBackup(),
            current.getDriveError(),
            current.getGenericError(),
            size,
            current.getBackupTotalBytes())));
    return Unit.INSTANCE;
  }
}
