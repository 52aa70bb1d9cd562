/*
 * Copies the image at a content URI into the view model's cacheImageDir file while the UI shows
 * loading. invoke builds a fresh instance through create and runs it at once, returning Unit
 * whatever invokeSuspend returns. invokeSuspend first turns photo compression off and records the
 * URI as the temp photo. It then opens the URI read-only through the application's
 * ContentResolver, reads every byte and writes them over the target file.
 */
package app.thinglist.ui2;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.state.UiStateUpdatesKt;
import kotlin.Unit;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

public final class ImportImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThingListViewModel viewModel;
    public final Uri uri;

    public ImportImageCoroutine(ThingListViewModel viewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImportImageCoroutine(this.viewModel, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((ImportImageCoroutine) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ParcelFileDescriptor openFileDescriptor;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ThingListViewModel thingListViewModel = this.viewModel;
        // Both view model settings are made before any I/O, so they stay changed even when opening
        // or copying fails.
        thingListViewModel.setCompressPhotos(false);
        thingListViewModel.setTempPhotoUri(this.uri);
        MutableStateFlow stateFlow = thingListViewModel.uiState;
        // If opening or copying throws, this indicator is still cleared by the finally below.
        UiStateUpdatesKt.setLoading(stateFlow, true);
        try {
        try {
            // openFileDescriptor declares FileNotFoundException; sneakyThrow passes it on
            // unchanged instead of wrapping it.
            openFileDescriptor = thingListViewModel.application.getContentResolver().openFileDescriptor(this.uri, "r");
        } catch (FileNotFoundException e) {
            throw sneakyThrow(e);
        }
        // A null descriptor skips the copy without any error, and loading is still cleared.
        if (openFileDescriptor != null) {
            Throwable descriptorError = null;
            // closeFinally closes each resource and, when the body threw, attaches a close failure
            // to that error rather than replacing it; the stream closes before the descriptor.
            try {
                FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                Throwable streamError = null;
                try {
                    // The whole image is read into one byte array before writing, so memory use
                    // grows with image size, and a read failure leaves the target file untouched.
                    FilesKt.writeBytes(thingListViewModel.cacheImageDir, ByteStreamsKt.readBytes(fileInputStream));
                } catch (Throwable th) {
                    streamError = th;
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fileInputStream, streamError);
                }
            } catch (Throwable th) {
                descriptorError = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(openFileDescriptor, descriptorError);
            }
        }
        } finally {
            UiStateUpdatesKt.setLoading(stateFlow, false);
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as it is; the
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
