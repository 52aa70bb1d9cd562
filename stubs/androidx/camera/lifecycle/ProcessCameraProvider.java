// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (androidx.camera:camera-lifecycle,
// not served here): binds use cases to the camera for a lifecycle, with only the members the app
// calls. The camera is androidx.camera.core.StandInCamera, which films an image file.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The process's access to the camera. Bind and unbind on the main thread. */
public final class ProcessCameraProvider {
    /** The bindings of the whole process, as there is one camera for all providers. */
    private static final List<StandInCamera> bound = new ArrayList<>();

    private final Context context;

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    /** The provider; nothing is to be set up first here, so the future is already done. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider(context.getApplicationContext()));
    }

    /**
     * Binds the use cases to the camera (there is one, whatever the selector names); frames flow
     * while the owner is started.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        // No main-thread check here, unlike CameraX, whose bindToLifecycle throws when called off
        // the main thread.
        StandInCamera camera = new StandInCamera(context, lifecycleOwner, Arrays.asList(useCases));
        bound.add(camera);
        return camera;
    }

    /** Unbinds every use case of the process: no more frames reach them. */
    public void unbindAll() {
        for (StandInCamera camera : bound) {
            camera.unbind();
        }
        bound.clear();
    }
}
