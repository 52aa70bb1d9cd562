package vision.image;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import P4.K_2;
import app.support3.DispatchHolder;

/**
 * Representation of image data, held either as a Bitmap or as an android.media.Image.
 */
public final class ImageFrame {
    /**
     * Set only by the media-image constructor; stays null for Bitmap-backed frames.
     */
    public volatile DispatchHolder imageWrapper;

    /**
     * Set only by the Bitmap constructor; stays null for media-image frames.
     */
    public volatile Bitmap bitmap;

    /**
     * format is -1 for Bitmap storage and YUV_420_888 for media images, which shows how the frame
     * is stored.
     */
    public final int width, height, rotation, format;

    /**
     * Constructor of an ImageFrame whose internal image storage is Bitmap (android.graphics).
     */
    public ImageFrame(Bitmap bitmap) {
        K_2.i(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();

        // A Bitmap frame always has rotation 0.
        int normalizedRotation = 0;

        checkRotation(normalizedRotation);

        this.rotation = normalizedRotation;

        this.format = -1;
    }

    /**
     * Constructor of an ImageFrame whose internal image storage is android.media.Image.
     */
    public ImageFrame(Image mediaImage, int width, int height, int rotation) {
        this.imageWrapper = new DispatchHolder(10, mediaImage);

        this.width = width;
        this.height = height;

        checkRotation(rotation);
        this.rotation = rotation;

        this.format = ImageFormat.YUV_420_888;
    }

    /**
     * Only the four right-angle values 0, 90, 180 and 270 pass.
     */
    public static void checkRotation(int rotation) {
        K_2.a("Invalid rotation. Only 0, 90, 180, 270 are supported currently.",
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
    }

    /**
     * Returns null for Bitmap-backed frames, so callers must check before reading planes.
     */
    public final Image.Plane[] getPlanes2() {
        if (this.imageWrapper == null) {
            return null;
        }

        return ((Image) this.imageWrapper.value).getPlanes();
    }

}
