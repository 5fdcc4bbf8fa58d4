package unnamed;

/**
 * Camera configuration (CameraX Config copy); the config interfaces declare their options with it.
 */
public interface Config {

    /**
     * An option whose values are of type T; OptionImpl is the one implementation.
     */
    interface Option<T> {
    }
}
