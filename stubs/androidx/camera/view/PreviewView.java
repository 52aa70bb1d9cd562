// Stand-in for androidx.camera.view.PreviewView (androidx.camera:camera-view, not served here): the
// view that shows the camera preview, with only the members the app calls. It shows the stand-in
// camera's frames in an ImageView.
package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/** Shows the frames that reach its surface provider. */
public final class PreviewView extends FrameLayout {
    private final ImageView frame;
    private ScaleType scaleType = ScaleType.FILL_CENTER;

    public PreviewView(Context context) {
        super(context);
        frame = new ImageView(context);
        frame.setScaleType(scaleType.imageScale);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** How a frame fills the view (the app sets it as a Kotlin property, hence the getter). */
    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        frame.setScaleType(scaleType.imageScale);
    }

    /** Frames come from the camera's thread; they are shown on the main thread. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return image -> post(() -> frame.setImageBitmap(image));
    }

    /** How a frame fills the view, as ImageView scale types. */
    public enum ScaleType {
        /**
         * Only FILL_CENTER of CameraX's six scale types is here.
         */
        FILL_CENTER(ImageView.ScaleType.CENTER_CROP);

        final ImageView.ScaleType imageScale;

        ScaleType(ImageView.ScaleType imageScale) {
            this.imageScale = imageScale;
        }
    }
}
