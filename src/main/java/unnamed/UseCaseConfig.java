/*
 * Declares the typed option keys that configure a camera use case, each an OptionImpl pairing a
 * string id with the class of its value. It also declares a Builder contract whose build returns
 * the finished config. The keys are interface constants, so they are created once when the
 * interface initializes and are shared by every implementing config and builder.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

/**
 * Template interface which provides standard configuration options for use cases.
 *
 * @param <T> 表示 {@link DataItem} 的子类
 */
public interface UseCaseConfig<T extends DataItem> extends RequestContext<T>, KeyValueStore, ImageInputConfig {
    // Option Declarations:
    // *********************************************************************************************

    /** Option: camerax.core.useCase.sessionConfigUnpacker */
    tooSimple.Option<SessionConfig.Config> sessionConfigOption = createSessionConfigOption();

    /**
     * Checks the default session and capture config option keys, then creates the
     * session config unpacker option.
     */
    static tooSimple.Option<SessionConfig.Config> createSessionConfigOption() {
        Objects.requireNonNull("camerax.core.useCase.defaultSessionConfig", "Null id");
        Objects.requireNonNull(SessionConfig.class, "Null valueClass");
        Objects.requireNonNull("camerax.core.useCase.defaultCaptureConfig", "Null id");
        Objects.requireNonNull(CaptureConfig.class, "Null valueClass");
        // Only the sessionConfigUnpacker option is built here; the two default-config ids checked
        // above get no option of their own.
        return new OptionImpl<>("camerax.core.useCase.sessionConfigUnpacker", SessionConfig.Config.class,
                null);
    }

    /** Option: camerax.core.useCase.captureConfigUnpacker */
    tooSimple.Option<CaptureConfig.Config> captureConfigOption =
            new OptionImpl<>(
                    "camerax.core.useCase.captureConfigUnpacker",
                    CaptureConfig.Config.class,
                    null);

    /**
     * Option: camerax.core.useCase.surfaceOccupancyPriority
     */
    tooSimple.Option<Integer> surfaceOccupancyPriorityOption =
            new OptionImpl<>("camerax.core.useCase.surfaceOccupancyPriority", int.class, null);

    /** Option: camerax.core.useCase.cameraSelector */
    tooSimple.Option<CameraRequirements> cameraSelectorOption =
            new OptionImpl<>("camerax.core.useCase.cameraSelector", CameraRequirements.class, null);

    /**
     * Option: camerax.core.useCase.attachedUseCasesUpdateListener
     */
    tooSimple.Option<EventListener2<Collection<DataItem>>> attachedUseCasesListenerOption =
            new OptionImpl<>(
                    "camerax.core.useCase.attachedUseCasesUpdateListener", EventListener2.class, null);

    // *********************************************************************************************

    /**
     * A builder for configurations of type {@link UseCaseConfig}.
     *
     * @param <T> the type of data item.
     * @param <C> a concrete subtype of {@link UseCaseConfig} which should be built.
     * @param <B> a concrete subtype of {@link Builder} implementing this interface.
     */
    interface Builder<T extends DataItem, C extends UseCaseConfig<T>, B>
            extends ConfigBuilder<T> {

        /**
         * Builds a {@link C} configuration from the current state.
         *
         * @return A {@link UseCaseConfig} populated set of {@link tooSimple.Option}s.
         */
        C build();
    }
}
