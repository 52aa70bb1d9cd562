/*
 * Carries a barcode's text fields and two nested SubMessage parts, with the same default-instance
 * registration and m dispatch as the other messages in this package. The string getters return the
 * stored strings directly. The two SubMessage getters substitute SubMessage.getDefaultInstance()
 * when a part is unset.
 */
package barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;

public final class BarcodeMessage extends i0_2 implements B0_2 {
    private int bitField0;
    private String title_ = "";
    private String author_ = "";
    private String code_ = "";
    private String value_ = "";
    private String label_ = "";
    private SubMessage secondaryInfo_;
    private SubMessage primaryInfo_;

    static {
        BarcodeMessage defaultInstance = new BarcodeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        i0_2.h(BarcodeMessage.class, defaultInstance);
    }

    public BarcodeMessage() {
    }

    private static final BarcodeMessage DEFAULT_INSTANCE;

    public static BarcodeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message operation selected by the given code.
    @Override
    public final Object m(int i, i0_2 x0) {
        switch (i - 1) {
            case 0:
                // No memoized state is kept, so code 1 always yields 1.
                return (byte) 1;
            case 2: {
                // The array holds eight entries, all strings, with no class references, unlike
                // BarcodeDetails.
                Object[] objects = {"", "", "", "", "", "", "", ""};
                BarcodeMessage barcodeMessage = DEFAULT_INSTANCE;
                return new I0_2(barcodeMessage, "", objects);
            }
            case 3:
                return new BarcodeMessage();
            case 4:
                return new ConnectionListener(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Code 2 and unlisted codes return null and change nothing.
            default:
                return null;
        }
    }

    public final SubMessage getPrimaryInfo() {
        SubMessage subMessage = this.primaryInfo_;
        // An unset primaryInfo_ yields SubMessage.getDefaultInstance(), and the field itself stays
        // null.
        return subMessage == null ? SubMessage.getDefaultInstance() : subMessage;
    }

    public final SubMessage getSecondaryInfo() {
        SubMessage subMessage = this.secondaryInfo_;
        // The same fallback applies to secondaryInfo_; the two parts are stored and defaulted
        // independently.
        return subMessage == null ? SubMessage.getDefaultInstance() : subMessage;
    }

    public final String getAuthor() {
        return this.author_;
    }

    public final String getCode() {
        return this.code_;
    }

    public final String getValue() {
        return this.value_;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getTitle() {
        return this.title_;
    }
}
