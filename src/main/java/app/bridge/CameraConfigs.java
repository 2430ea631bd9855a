package app.bridge;

import app.dispatch3.CaptureConfig;
import app.dispatch3.CaptureKind;
import app.dispatch3.InputOptions;
import app.dispatch3.MutableOptions;
import app.dispatch3.OptionKey;
import app.dispatch3.OptionsSnapshot;
import app.dispatch3.OutputOptions;
import app.dispatch3.UseCaseOptions;
import app.selection.AspectPreference;
import app.selection.SizeSelector;

/**
 * Holds one default still-capture config, built once when the class loads.
 */
public final class CameraConfigs {
    public static final CaptureConfig DEFAULT_CONFIG;

    static {
        CaptureKind captureKind = CaptureKind.STILL_CAPTURE;
        AspectPreference preferred = AspectPreference.PREFERRED;
        Integer zero = 0;
        AspectPreference fallback = AspectPreference.FALLBACK;
        // The selector prefers PREFERRED and falls back to FALLBACK when the preferred choice
        // cannot be met.
        SizeSelector sizeSelector = new SizeSelector(preferred, fallback, 0);
        CaptureBuilder builder = new CaptureBuilder(0);
        OptionKey priorityKey = UseCaseOptions.PRIORITY;
        Integer priority = 4;
        MutableOptions entry = builder.options;
        entry.put(priorityKey, priority);
        entry.put(UseCaseOptions.CAPTURE_KIND, captureKind);
        entry.put(OutputOptions.ASPECT_RATIO, zero);
        entry.put(OutputOptions.SIZE_SELECTOR, sizeSelector);
        entry.put(CaptureConfig.CAPTURE_MODE, zero);
        entry.put(InputOptions.INPUT_FORMAT, InputFormat.DEFAULT);
        // Every option has to be put before this snapshot is taken. Puts made after this line are
        // not part of DEFAULT_CONFIG.
        DEFAULT_CONFIG = new CaptureConfig(OptionsSnapshot.copyOf(entry));
    }
}
