package app.thinglist.ui2;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import C9.k0_2;
import app.util.Launcher;
import c9.A_2;
import com.veldenex.homeorganizer.presentation.thinglist.ThingListViewModel;
import g9.d_2;
import h9.a_2;
import coroutine.support.i;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import app.support2.m_2;
import app.support2.x4_2;
import app.support2.y4_2;
import n9.k_2;
import p9.e_2;
import z9.x;

/**
 * Copies the picked image into the cache directory while showing the loading indicator.
 */
public final class ImportImageCoroutine extends i implements e_2 {
    public final ThingListViewModel viewModel;
    public final Uri uri;

    public ImportImageCoroutine(ThingListViewModel viewModel, Uri uri, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uri = uri;
    }

    @Override
    public final d_2 b(d_2 continuation, Object value) {
        return new ImportImageCoroutine(this.viewModel, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((ImportImageCoroutine) b((d_2) continuation, (x) value)).j(A_2.a);
        return A_2.a;
    }

    @Override
    public final Object j(Object result) {
        ParcelFileDescriptor openFileDescriptor;
        Object suspended = a_2.COROUTINE_SUSPENDED;
        m_2.b(result);
        ThingListViewModel thingListViewModel = this.viewModel;
        // Imports keep the image uncompressed; the flag is set before the copy so later steps see
        // it.
        thingListViewModel.compressPhotos = false;
        thingListViewModel.setTempPhotoUri(this.uri);
        k0_2 stateFlow = thingListViewModel.uiState;
        // If opening or copying throws, this indicator is never cleared because no finally resets
        // it.
        Launcher.setLoading(stateFlow, true);
        try {
            openFileDescriptor = thingListViewModel.application.getContentResolver().openFileDescriptor(this.uri, "r");
        } catch (FileNotFoundException e) {
            // Rethrown unchecked so j need not declare it; a missing file ends the coroutine with
            // this exception.
            throw sneakyThrow(e);
        }
        // A null descriptor skips the copy and just clears the loading state.
        if (openFileDescriptor != null) {
            Throwable descriptorError = null;
            try {
                FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                Throwable streamError = null;
                try {
                    // Reads the whole stream into memory before writing, so size is bounded by
                    // available heap.
                    k_2.d(thingListViewModel.cacheImageDir, x4_2.b(fileInputStream));
                } catch (Throwable th) {
                    streamError = th;
                    throw th;
                } finally {
                    // Closes the stream, attaching any close failure to the first error rather
                    // than replacing it.
                    y4_2.a(fileInputStream, streamError);
                }
            } catch (Throwable th) {
                descriptorError = th;
                throw th;
            } finally {
                // The descriptor is closed after the stream so the stream never reads from a
                // closed descriptor.
                y4_2.a(openFileDescriptor, descriptorError);
            }
        }
        Launcher.setLoading(stateFlow, false);
        return A_2.a;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
