/*
 * Holds a barcode format entry made of a mode number and three strings. It is set up like the
 * other messages in this package: a default instance registered through i0_2.h in the static
 * block, and an m method that switches on the code minus one.
 */
package barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;

public final class BarcodeFormatInfo extends i0_2 implements B0_2 {
    private int bitField0;
    private int mode_;
    private String label_ = "";
    private String unit_ = "";
    private String hint_ = "";

    static {
        BarcodeFormatInfo defaultInstance = new BarcodeFormatInfo();
        DEFAULT_INSTANCE = defaultInstance;
        i0_2.h(BarcodeFormatInfo.class, defaultInstance);
    }

    public BarcodeFormatInfo() {
    }

    private static final BarcodeFormatInfo DEFAULT_INSTANCE;

    public static BarcodeFormatInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message operation selected by the given code.
    @Override
    public final Object m(int i, i0_2 x0) {
        switch (i - 1) {
            case 0:
                // This class keeps no memoized flag, so code 1 always gets 1.
                return (byte) 1;
            case 2: {
                // EncodingType.VERIFIER sits among the string entries; a new array and a new I0_2
                // are created on each call.
                Object[] objects = {
                        "",
                        "",
                        EncodingType.VERIFIER,
                        "",
                        "",
                        ""
                };
                String s = "";
                BarcodeFormatInfo barcodeFormatInfo = DEFAULT_INSTANCE;
                return new I0_2(barcodeFormatInfo, s, objects);
            }
            case 3:
                return new BarcodeFormatInfo();
            case 4:
                return new ConnectionListener(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Code 2 and any code other than 1 and 3 through 6 return null and change nothing.
                return null;
        }
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getHint() {
        return this.hint_;
    }

    public final String getUnit() {
        return this.unit_;
    }

    // Stored values 0..2 map to 1..3; unknown values fall back to 1.
    public final int getMode() {
        // For instance, mode_ 2 yields 3, while mode_ -1 or 7 yields 1, the same as mode_ 0.
        switch (this.mode_) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }
}
