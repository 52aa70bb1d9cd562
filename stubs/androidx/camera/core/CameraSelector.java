// Stand-in for androidx.camera.core.CameraSelector (androidx.camera:camera-core, not served here):
// which camera to bind. The stand-in has a single camera, the image file, whatever is selected.
package androidx.camera.core;

/** Chooses a camera; only the back camera is named by the app. */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
