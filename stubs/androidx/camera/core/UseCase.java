// Stand-in for androidx.camera.core.UseCase (androidx.camera:camera-core, not served here): the
// common type of what ProcessCameraProvider.bindToLifecycle binds to the camera.
package androidx.camera.core;

/** A use of the camera's frames: a preview, a still capture or an analysis. */
public abstract class UseCase {
    UseCase() {
    }
}
