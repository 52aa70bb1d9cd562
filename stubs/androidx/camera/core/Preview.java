// Stand-in for androidx.camera.core.Preview (androidx.camera:camera-core, not served here): the
// use case that shows the camera's frames on screen, with only the members the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;

/** Shows the camera's frames through a {@link SurfaceProvider}, such as a PreviewView's. */
public final class Preview extends UseCase {
    /** Set by the app; read by the camera stand-in when it has a frame to show. */
    volatile SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /**
     * Where the frames are shown. CameraX asks it for a Surface to draw into; the stand-in has no
     * Surface and hands it each frame as a Bitmap instead.
     */
    public interface SurfaceProvider {
        void showFrame(Bitmap frame);
    }

    /** Builds a Preview; the stand-in has no settings to take. */
    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
