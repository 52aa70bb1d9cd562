package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given looper.
 */
public final class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper looper) {
        super(looper);

        // The return value is unused, and the handler stays bound to the looper given.
        Looper.getMainLooper();
    }
}
