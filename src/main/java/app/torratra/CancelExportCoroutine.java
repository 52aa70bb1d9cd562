/*
 * Coroutine body that cancels the view model's export job, if there is one. It then atomically
 * rewrites the UI state: loading, the loading string, the upload progress and the creating and
 * uploading flags are cleared. Description, checkboxes, mode, success, errors and byte counts are
 * kept.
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

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public final class CancelExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final TorraTraViewModel viewModel;

  public CancelExportCoroutine(TorraTraViewModel torraTraViewModel, Continuation continuation) {
    // Arity 2 matches Function2: a scope and the continuation.
    super(2, continuation);
    this.viewModel = torraTraViewModel;
  }

  @Override
  public Continuation create(Object obj, Continuation continuation) {
    return new CancelExportCoroutine(this.viewModel, continuation);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    // Each invoke builds a fresh instance through create and runs it with Unit. The body has no
    // suspension point, so Unit comes back directly.
    return ((CancelExportCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object obj) {
    TorraTraUiState current;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure result.
    ResultKt.throwOnFailure(obj);
    Job job = this.viewModel.getExportJob();
    if (job != null) {
      // Cancels with a null cause, so the job gets the default cancellation exception.
      job.cancel(null);
    }
    MutableStateFlow<TorraTraUiState> mutableStateFlow = this.viewModel.get_uiState();
    // Compare-and-set loop: it reads the state, builds the copy and retries if another writer
    // changed the state in between, so concurrent updates are not lost.
    do {
      current = mutableStateFlow.getValue();
    } while (!mutableStateFlow.compareAndSet(
        current,
        current.copy(
            false,
            current.getDescription(),
            current.getUnderstandChecked(),
            current.getIncludePhotosChecked(),
            current.getAdvanceMode(),
            null,
            0.0,
            current.getSuccess(),
            false,
            false,
            current.getDriveError(),
            current.getGenericError(),
            current.getBackupSpaceBytes(),
            current.getBackupTotalBytes())));
    return Unit.INSTANCE;
  }
}
