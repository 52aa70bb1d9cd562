/*
 * Holds fixed preview defaults, a 320 by 240 size and an option set to false. On construction it
 * fetches the PageSummary entry from the shared quirk registry.
 */
package app.camera2;

import android.util.Size;

import home.cloud.ui.BooleanOption;

import quirks.PageSummary;
import quirks.QuirkRegistry;

public final class PreviewDefaults {
    public static final Size defaultSize;
    public static final BooleanOption defaultOptions;
    public final PageSummary cameraService;

    static {
        defaultSize = new Size(320, 240);
        defaultOptions = new BooleanOption(false);
    }

    public PreviewDefaults() {
        this.cameraService = (PageSummary) QuirkRegistry.instance.get(PageSummary.class);
    }
}
