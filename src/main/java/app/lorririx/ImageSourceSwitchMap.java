/*
 * Builds, once at class load, an int table with one slot per ImageSource constant, setting slot 0
 * to 1 and slot 1 to 2; a NoSuchFieldError leaves that slot at 0.
 */
package app.lorririx;

public abstract class ImageSourceSwitchMap {
    // Maps ImageSource ordinals to switch case labels.
    public static final int[] $SwitchMap$app$lorririx$ImageSource;

    static {
        int[] map = new int[ImageSource.values().length];
        try {
            ImageSource source = ImageSource.CAMERA;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ImageSource source = ImageSource.CAMERA;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$lorririx$ImageSource = map;
    }
}
