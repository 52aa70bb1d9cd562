// Not a CameraX class: the stand-in's camera device (there is no camera here). It films the image
// file named by the system property "camera.standin.image" (set by a test, or with -D for a try)
// and feeds it to the bound use cases as CameraX's camera would feed its sensor's frames.
package androidx.camera.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One binding of the use cases to the camera. While the lifecycle owner is started, and only if
 * the app holds the camera permission (as a real camera won't open without it), the image file is
 * shown on the Preview once and handed to the ImageAnalysis about 30 times a second, each frame
 * only after the analyzer closed the one before.
 */
public final class StandInCamera implements Camera, CameraControl, LifecycleEventObserver {
    public static final String IMAGE_PROPERTY = "camera.standin.image";
    private static final String TAG = "StandInCamera";
    private static final long FRAME_MILLIS = 33;

    private final Context context;
    private final LifecycleOwner owner;
    private final List<UseCase> useCases;
    private Thread frames;

    /** Binds on the main thread: the owner's lifecycle is observed from now on. */
    public StandInCamera(Context context, LifecycleOwner owner, List<UseCase> useCases) {
        this.context = context;
        this.owner = owner;
        this.useCases = useCases;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    /** There is no torch in front of a file: the request is done at once. */
    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        return Futures.immediateFuture(null);
    }

    /** A file needs no focus or metering, so none is ever running. */
    @Override
    public ListenableFuture<Void> cancelFocusAndMetering() {
        return Futures.immediateFuture(null);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            start();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            unbind();
        }
    }

    /** Stops the frames for good (ProcessCameraProvider.unbindAll, or the owner is destroyed). */
    public void unbind() {
        stop();
        owner.getLifecycle().removeObserver(this);
    }

    private synchronized void start() {
        if (frames != null) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "No camera permission: the camera does not open");
            return;
        }
        Bitmap image = readImage();
        if (image == null) {
            return;
        }
        // A daemon thread, so a loop left running does not keep the JVM from exiting.
        frames = new Thread(() -> film(image), TAG);
        frames.setDaemon(true);
        frames.start();
    }

    private synchronized void stop() {
        if (frames != null) {
            frames.interrupt();
            frames = null;
        }
    }

    private static Bitmap readImage() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null) {
            Log.w(TAG, "No image file named in " + IMAGE_PROPERTY + ": the camera films nothing");
            return null;
        }
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (image == null) {
                Log.w(TAG, "Not an image: " + path);
            }
            return image;
        } catch (IOException e) {
            Log.w(TAG, "Cannot read " + path, e);
            return null;
        }
    }

    /** The frame loop, on its own thread until interrupted. */
    private void film(Bitmap image) {
        // True from a frame's delivery to the analyzer until the analyzer closes it.
        AtomicBoolean analyzing = new AtomicBoolean();
        boolean shown = false;
        while (!Thread.currentThread().isInterrupted()) {
            for (UseCase useCase : useCases) {
                // Unlike CameraX, which streams to a Preview without end, the image goes once per
                // start to the first Preview that has a provider.
                if (useCase instanceof Preview preview && !shown && preview.surfaceProvider != null) {
                    preview.surfaceProvider.showFrame(image);
                    shown = true;
                } else if (useCase instanceof ImageAnalysis analysis && analysis.analyzer != null
                        && analyzing.compareAndSet(false, true)) {
                    ImageAnalysis.Analyzer analyzer = analysis.analyzer;
                    ImageProxy frame = new Frame(image, () -> analyzing.set(false));
                    analysis.executor.execute(() -> analyzer.analyze(frame));
                }
            }
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A frame of the file: upright as stored, so no rotation is asked for. */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final Bitmap image;
        private final Runnable onClose;
        private final AtomicBoolean closed = new AtomicBoolean();

        Frame(Bitmap image, Runnable onClose) {
            this.image = image;
            this.onClose = onClose;
        }

        @Override
        public Bitmap toBitmap() {
            // A copy, as CameraX converts each frame into a new bitmap.
            return image.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void close() {
            if (closed.compareAndSet(false, true)) {
                onClose.run();
            }
        }
    }
}
