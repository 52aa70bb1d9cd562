package app.lorririx

/**
 * The barcode scanner was chosen, and the camera may be used.
 */
data object MutatingBuilder : ScreenEvent

/**
 * Taking a photo was chosen, and the camera may be used.
 */
data object CameraSelected : ScreenEvent
