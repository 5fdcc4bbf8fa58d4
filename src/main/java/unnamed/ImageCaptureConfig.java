/*
 * Read-only view of an OptionsBundle that holds image-capture settings. The static Config.Option
 * keys each name a setting by a string and a value class. Every accessor hands this object, plus
 * any fallback value or priority it was given, to a static helper in ImageOutputConfigDefaults,
 * TargetConfigDefaults or ReadableConfigDefaults, so those helpers decide how each lookup is done.
 */
package unnamed;

import android.util.Size;

import java.util.Set;

/**
 * Config definition for {@link ImageCapture}.
 */
public final class ImageCaptureConfig
        implements UseCaseConfig<ImageCapture>, ImageOutputConfig, ReadableConfig {
    // Option Declarations:
    /**
     * Option: camerax.core.imageCapture.captureMode
     * <p>Key values: captureMode is an int value
     */
    public static final Config.Option<Integer> CAPTURE_MODE = new ConfigOption<>("camerax.core.imageCapture.captureMode",
            int.class, null);
    /**
     * Option: camerax.core.imageCapture.flashMode
     * <p>Key values: flashMode is an int value
     */
    public static final Config.Option<Integer> FLASH_MODE = new ConfigOption<>("camerax.core.imageCapture.flashMode", int.class, null);
    /**
     * Like the other keys, this is shared by every instance and only names the setting; the value
     * itself lives in the bundle.
     */
    public static final Config.Option<CaptureBundle> CAPTURE_BUNDLE = new ConfigOption<>("camerax.core.imageCapture.captureBundle",
            CaptureBundle.class, null);
    public static final Config.Option<CaptureProcessor> CAPTURE_PROCESSOR =
            new ConfigOption<>("camerax.core.imageCapture.captureProcessor", CaptureProcessor.class, null);

    /**
     * Option: camerax.core.imageCapture.bufferFormat
     * <p>
     * Key values: bufferFormat is an int value
     */
    public static final Config.Option<Integer> BUFFER_FORMAT = new ConfigOption<>("camerax.core.imageCapture.bufferFormat",
            Integer.class, null);
    public static final Config.Option<Integer> MAX_CAPTURE_STAGES = new ConfigOption<>("camerax.core.imageCapture.maxCaptureStages",
            Integer.class, null);
    public static final Config.Option<ImageReaderProxyProvider> IMAGE_READER_PROXY_PROVIDER = new ConfigOption<>(
            "camerax.core.imageCapture.imageReaderProxyProvider", ImageReaderProxyProvider.class, null);
    /**
     * The option to enable or disable the use of the software jpeg encoder.
     */
    public static final Config.Option<Boolean> USE_SOFTWARE_JPEG_ENCODER =
            new ConfigOption<>("camerax.core.imageCapture.useSoftwareJpegEncoder", boolean.class, null);
    /**
     * Stored directly as given and returned by getConfig, so the settings must be in the bundle
     * before construction.
     */
    public final OptionsBundle config;

    public ImageCaptureConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    /**
     * The three target accessors take the value to fall back on and go through the image-output
     * and target helpers; all other accessors use ReadableConfigDefaults.
     */
    @Override
    public int getTargetRotation(int valueIfMissing) {
        return ImageOutputConfigDefaults.getTargetRotation(this, valueIfMissing);
    }

    @Override
    public String getTargetName(String valueIfMissing) {
        return TargetConfigDefaults.getTargetName(this, valueIfMissing);
    }

    @Override
    public Size getTargetResolution(Size valueIfMissing) {
        return ImageOutputConfigDefaults.getTargetResolution(this, valueIfMissing);
    }

    /**
     * The requested Config.OptionPriority is passed on unchanged; getPriorities and
     * getOptionPriority below also delegate per option.
     */
    @Override
    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        return ReadableConfigDefaults.retrieveOptionWithPriority(this, option, priority);
    }

    @Override
    public Set getPriorities(Config.Option option) {
        return ReadableConfigDefaults.getPriorities(this, option);
    }

    @Override
    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return ReadableConfigDefaults.getOptionPriority(this, option);
    }

    /**
     * Of the two retrieveOption overloads, this one passes a fallback value along, while the one
     * further down passes only the option.
     */
    @Override
    public Object retrieveOption(Config.Option option, Object valueIfMissing) {
        return ReadableConfigDefaults.retrieveOption(this, option, valueIfMissing);
    }

    @Override
    public Set listOptions() {
        return ReadableConfigDefaults.listOptions(this);
    }

    @Override
    public boolean containsOption(Config.Option option) {
        return ReadableConfigDefaults.containsOption(this, option);
    }

    @Override
    public Object retrieveOption(Config.Option option) {
        return ReadableConfigDefaults.retrieveOption(this, option);
    }
}
