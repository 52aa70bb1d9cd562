package app.lorririx

/**
 * Where the form was asked to get something from with the camera: a photo, or a scanned barcode.
 */
enum class ImageSource {
    /**
     * A photo for the thing's image.
     */
    CAMERA,
    /**
     * A code read into the barcode field.
     */
    BARCODE,
}
