/*
 * Holds a latitude and longitude pair as doubles, both 0.0 in a new instance. It uses the same
 * default-instance registration and m dispatch as the other messages in this package. Like
 * BarcodeDetails, it keeps a memoizedIsInitialized byte that starts at 2 and is overwritten by m's
 * default branch.
 */
package barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.B0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;

public final class GeoPoint extends i0_2 implements B0_2 {
    private byte memoizedIsInitialized;
    private int bitField0;
    private double latitude_;
    private double longitude_;

    static {
        GeoPoint defaultInstance = new GeoPoint();
        DEFAULT_INSTANCE = defaultInstance;
        i0_2.h(GeoPoint.class, defaultInstance);
    }

    public GeoPoint() {
        this.memoizedIsInitialized = (byte) 2;
    }

    private static final GeoPoint DEFAULT_INSTANCE;

    public static GeoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message operation selected by the given code.
    @Override
    public final Object m(int i, i0_2 x0) {
        switch (i - 1) {
            case 0:
                // Returns the boxed byte: 2 before any default-branch call, and 1 or 0 after one.
                return this.memoizedIsInitialized;
            case 2: {
                Object[] objects = {
                        "",
                        "",
                        ""
                };
                GeoPoint geoPoint = DEFAULT_INSTANCE;
                return new I0_2(geoPoint, "", objects);
            }
            case 3:
                return new GeoPoint();
            case 4:
                return new ConnectionListener(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any code other than 1 and 3 through 6, including 2, lands here; a non-null x0
                // stores 1 and a null one stores 0.
                this.memoizedIsInitialized = (x0 != null) ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    public final double getLatitude() {
        return this.latitude_;
    }

    public final double getLongitude() {
        return this.longitude_;
    }
}
