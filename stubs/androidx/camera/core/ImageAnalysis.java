// Stand-in for androidx.camera.core.ImageAnalysis (androidx.camera:camera-core, not served here):
// the use case that hands camera frames to the app's analyzer, with only the members the app calls.
package androidx.camera.core;

import java.util.concurrent.Executor;

/** Hands each camera frame to an {@link Analyzer}, on the executor given with it. */
public final class ImageAnalysis extends UseCase {
    /** Set together by setAnalyzer; read by the camera stand-in for each frame. */
    volatile Analyzer analyzer;
    volatile Executor executor;

    ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /**
     * Receives the frames. It must close each one: as with CameraX's default strategy (keep only the
     * latest), no next frame comes before the last one is closed.
     */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    /** Builds an ImageAnalysis; the stand-in has no settings to take. */
    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
