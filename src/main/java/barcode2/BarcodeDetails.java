/*
 * Holds a barcode record made of name, description and raw-value strings, a dimensions object and
 * four o0 fields, and exposes them through getters. The static block builds one default instance
 * and registers it through i0_2.h. Depending on the code it receives, m returns that instance, a
 * fresh one, a ConnectionListener around it or an I0_2 built from it. The memoizedIsInitialized
 * byte is read by one branch of m and overwritten by its default branch.
 */
package barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0;

public final class BarcodeDetails extends i0_2 implements B0_2 {
    private byte memoizedIsInitialized;
    private int bitField0;
    private String name_ = "";
    private String description_ = "";
    private o0 format_;
    private o0 type_;
    private o0 version_;
    private o0 payload_;
    private String rawValue_ = "";
    private H_2 dimensions_;

    static {
        BarcodeDetails defaultInstance = new BarcodeDetails();
        DEFAULT_INSTANCE = defaultInstance;
        i0_2.h(BarcodeDetails.class, defaultInstance);
    }

    public BarcodeDetails() {
        this.memoizedIsInitialized = (byte) 2;
        // All four o0 fields start out pointing at the same H0_2.Z object, so they share one
        // reference until one of them is reassigned.
        o0 emptyText = H0_2.Z;
        this.format_ = emptyText;
        this.type_ = emptyText;
        this.version_ = emptyText;
        this.payload_ = emptyText;
    }

    private static final BarcodeDetails DEFAULT_INSTANCE;

    public static BarcodeDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message operation selected by the given code.
    @Override
    public final Object m(int i, i0_2 x0) {
        // Subtracting one maps code 1 to case 0 and codes 3 through 6 to cases 2 through 5; code 2
        // and every other value fall to default.
        switch (i - 1) {
            case 0:
                return (byte) this.memoizedIsInitialized;
            case 2: {
                // A new array and a new I0_2 are built on each call; the three class references
                // sit among the string entries.
                Object[] objects = {
                        "",
                        "",
                        "",
                        "",
                        "",
                        I_2.class,
                        "",
                        BarcodeFormatInfo.class,
                        "",
                        "",
                        G_2.class,
                        ""
                };
                String info = "";
                BarcodeDetails barcodeDetails = DEFAULT_INSTANCE;
                return new I0_2(barcodeDetails, info, objects);
            }
            case 3:
                return new BarcodeDetails();
            case 4:
                return new ConnectionListener(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Example: m(2, someMessage) stores 1, after which m(1, null) returns 1 instead of
                // the constructor's 2; a null second argument stores 0.
                this.memoizedIsInitialized = (x0 != null) ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    public final H_2 getDimensions() {
        H_2 dimensions = this.dimensions_;
        // When dimensions were never set, this returns H_2.n() instead of the null field.
        return dimensions == null ? H_2.n() : dimensions;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final o0 getPayload() {
        return this.payload_;
    }

    public final o0 getType() {
        return this.type_;
    }

    public final o0 getFormat() {
        return this.format_;
    }

    public final o0 getVersion() {
        return this.version_;
    }
}
