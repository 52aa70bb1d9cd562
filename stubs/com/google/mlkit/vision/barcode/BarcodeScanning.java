// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning (served by
// com.google.android.gms:play-services-mlkit-barcode-scanning, which com.google.mlkit:barcode-scanning
// pulls in). The served client runs ML Kit's native detector (libbarhopper_v3), which cannot load on
// the JVM under Robolectric; this one reads the codes with ZXing (com.google.zxing:core) and answers
// with the served Barcode and Task types. This class shadows the served one on the classpath.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Makes barcode scanners. */
public class BarcodeScanning {
    private BarcodeScanning() {
    }

    /** A scanner for every format, as ML Kit's default options ask. */
    public static BarcodeScanner getClient() {
        return new ZxingScanner();
    }

    /**
     * Reads the codes of bitmap images (InputImage.fromBitmap) on a worker thread; the task's
     * listeners run on the main thread, as with ML Kit. Other kinds of input are not read here.
     */
    private static final class ZxingScanner implements BarcodeScanner {
        private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "BarcodeScanning stand-in");
            thread.setDaemon(true);
            return thread;
        });

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            if (bitmap == null) {
                // Media images and byte buffers wrapped in an InputImage end here as a failed
                // task, where ML Kit reads them.
                return Tasks.forException(new MlKitException("The stand-in reads bitmap images only", MlKitException.UNIMPLEMENTED));
            }
            return Tasks.call(worker, () -> read(bitmap));
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            return process(InputImage.fromBitmap(bitmap, rotationDegrees));
        }

        /**
         * Every code in the image, none when there is none. ZXing reads QR, Data Matrix and Aztec
         * codes at any angle, so the image's rotation is not applied.
         */
        private static List<Barcode> read(Bitmap bitmap) throws Exception {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            List<Barcode> barcodes = new ArrayList<>();
            try {
                // No decode hints are given, so ZXing makes no try-harder pass and does not turn
                // the image to find 1D codes, which ML Kit reads at the rotation it is told.
                for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary)) {
                    barcodes.add(new Barcode(new ZxingBarcode(result)));
                }
            } catch (NotFoundException e) {
                // No code in this image: an empty list, as ML Kit gives.
            }
            return barcodes;
        }

        @Override
        public void close() {
            worker.shutdown();
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            // Nothing to download: ZXing is in the app.
            return new Feature[0];
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            // This throws at the call, where ML Kit hands back a task for this input; the same
            // holds for the overloads below.
            throw new UnsupportedOperationException("The stand-in reads InputImage bitmaps only");
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            throw new UnsupportedOperationException("The stand-in reads InputImage bitmaps only");
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            throw new UnsupportedOperationException("The stand-in reads InputImage bitmaps only");
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            throw new UnsupportedOperationException("The stand-in reads InputImage bitmaps only");
        }
    }

    /**
     * One code ZXing read, as the served Barcode takes it: its value, bytes and format. Structured
     * payloads (URLs, Wi-Fi, contacts...) are not parsed, so every value is plain text.
     */
    private static final class ZxingBarcode implements BarcodeSource {
        private final Result result;

        ZxingBarcode(Result result) {
            this.result = result;
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            return result.getRawBytes();
        }

        @Override
        public int getValueType() {
            return Barcode.TYPE_TEXT;
        }

        @Override
        public int getFormat() {
            switch (result.getBarcodeFormat()) {
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case ITF: return Barcode.FORMAT_ITF;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        // Where the code lies and its structured payloads are not worked out by the stand-in.

        @Override
        public Rect getBoundingBox() {
            return null;
        }

        @Override
        public Point[] getCornerPoints() {
            return null;
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }
    }
}
