// Stand-in for androidx.camera.core.ImageProxy (androidx.camera:camera-core, not served here): one
// camera frame as the analyzer gets it, with only the members the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;

/** One camera frame; closing it lets the camera deliver the next. */
public interface ImageProxy extends AutoCloseable {
    /** The frame as an ARGB bitmap, as the sensor saw it (not turned upright). */
    Bitmap toBitmap();

    ImageInfo getImageInfo();

    @Override
    void close();
}
