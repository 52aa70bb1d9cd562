// Stand-in for androidx.camera.core.CameraControl (androidx.camera:camera-core, not served here):
// what the app can change on a bound camera, with only the members the app calls.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Controls of a bound camera. */
public interface CameraControl {
    /** Lights the torch or puts it out. */
    ListenableFuture<Void> enableTorch(boolean torch);

    /** Ends any focus and metering action that runs. */
    ListenableFuture<Void> cancelFocusAndMetering();
}
