// Stand-in for androidx.camera.core.ImageCapture (androidx.camera:camera-core, not served here):
// the still-capture use case, bound by the scanner but never asked for a picture, so it holds no
// capture members.
package androidx.camera.core;

/** The still-capture use case; bound only, no picture is taken through it. */
public final class ImageCapture extends UseCase {
    ImageCapture() {
    }

    /** Builds an ImageCapture; the stand-in has no settings to take. */
    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
