// Stand-in for androidx.camera.core.ImageInfo (androidx.camera:camera-core, not served here): what
// is known of a frame besides its pixels, with only the members the app calls.
package androidx.camera.core;

/** Facts of one frame. */
public interface ImageInfo {
    /** How far the frame must be turned clockwise to stand upright: 0, 90, 180 or 270. */
    int getRotationDegrees();
}
