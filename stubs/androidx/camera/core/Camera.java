// Stand-in for androidx.camera.core.Camera (androidx.camera:camera-core, not served here): a bound
// camera as bindToLifecycle returns it, with only the members the app calls.
package androidx.camera.core;

/** A camera bound to a lifecycle. */
public interface Camera {
    CameraControl getCameraControl();
}
