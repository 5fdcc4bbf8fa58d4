/*
 * Wraps a ConfigBundle for a preview use case: the bundle is stored as given, getConfig exposes
 * it, and each accessor hands this object to a static helper (PropertyAccess, ValueHelper or
 * OptionOps) that does the actual lookup. It also declares two option keys, each an OptionImpl
 * built from a string id, a value class and null.
 */
package unnamed;

import android.util.Size;

import java.util.Set;

public final class PreviewConfigImpl implements UseCaseConfig<PreviewUseCase>,
        ImageOutputConfig,
        ExecutorConfig {

    /**
     * The same instance that getConfig returns; the constructor stores the reference without
     * copying it.
     */
    public final ConfigBundle config;
    /**
     * Option: camerax.core.preview.imageInfoProcessor
     */
    public static final Config.Option<ImageInfoProcessor> IMAGE_INFO_PROCESSOR_OPTION =
            new OptionImpl<>("camerax.core.preview.imageInfoProcessor",
                    ImageInfoProcessor.class, null);

    /**
     * Option: camerax.core.preview.captureProcessor
     */
    public static final Config.Option<CaptureProcessor> CAPTURE_PROCESSOR_OPTION =
            new OptionImpl<>("camerax.core.preview.captureProcessor", CaptureProcessor.class,
                    null);

    public PreviewConfigImpl(ConfigBundle config) {
        this.config = config;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public int getTargetRotation(int valueIfMissing) {
        // The fallback is passed straight to the helper, which decides when it is returned; the
        // name and resolution getters below work the same way.
        return PropertyAccess.getInt(this, valueIfMissing);
    }

    @Override
    public String getTargetName(String valueIfMissing) {
        return ValueHelper.getStringValue(this, valueIfMissing);
    }

    @Override
    public Size getDefaultResolution(Size valueIfMissing) {
        return PropertyAccess.getSize(this, valueIfMissing);
    }

    /**
     * Every option method from here down forwards to OptionOps with this object, so its result is
     * whatever OptionOps computes for this config.
     */
    @Override
    public Object retrieveOption(Config.Option opt, Config.OptionPriority priority) {
        return OptionOps.retrieveOption(this, opt, priority);
    }

    @Override
    public Set listOptions(Config.Option o) {
        return OptionOps.listOptions(this, o);
    }

    @Override
    public Config.OptionPriority retrieveOptionPriority(Config.Option o) {
        return OptionOps.retrieveOptionPriority(this, o);
    }

    @Override
    public Object retrieveOptionValue(Config.Option o, Object valueIfMissing) {
        return OptionOps.retrieveOptionValue(this, o, valueIfMissing);
    }

    @Override
    public Set getSupportedOptions() {
        return OptionOps.getSupportedOptions(this);
    }

    @Override
    public boolean containsOption(Config.Option o) {
        return OptionOps.containsOption(this, o);
    }

    @Override
    public Object getOptionValue(Config.Option option) {
        return OptionOps.getOptionValue(this, option);
    }
}
