/*
 * Builds one default capture configuration for still-image capture, once, when the class is first
 * loaded.
 */
package app.bridge;

import app.dispatch3.CaptureConfig;
import app.dispatch3.CaptureKind;
import app.dispatch3.InputOptions;
import app.dispatch3.MutableOptions;
import app.dispatch3.OptionsSnapshot;
import app.dispatch3.OutputOptions;
import app.dispatch3.UseCaseOptions;
import app.selection.AspectPreference;
import app.selection.SizeSelector;

public final class CameraConfigs {
    public static final CaptureConfig DEFAULT_CONFIG;

    static {
        SizeSelector sizeSelector = new SizeSelector(AspectPreference.PREFERRED, AspectPreference.FALLBACK, 0);
        CaptureBuilder builder = new CaptureBuilder(0);
        MutableOptions options = builder.options;
        // Priority 4, still-capture kind, aspect ratio 0, the size selector, capture mode 0 and
        // the default input format are all put before the snapshot is made, since the config is
        // created from that snapshot and options added afterwards would not be in it.
        options.put(UseCaseOptions.PRIORITY, 4);
        options.put(UseCaseOptions.CAPTURE_KIND, CaptureKind.STILL_CAPTURE);
        options.put(OutputOptions.ASPECT_RATIO, 0);
        options.put(OutputOptions.SIZE_SELECTOR, sizeSelector);
        options.put(CaptureConfig.CAPTURE_MODE, 0);
        options.put(InputOptions.INPUT_FORMAT, InputFormat.DEFAULT);
        DEFAULT_CONFIG = new CaptureConfig(OptionsSnapshot.copyOf(options));
    }
}
