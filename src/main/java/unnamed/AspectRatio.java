package unnamed;

/**
 * Aspect ratio of a camera output (CameraX AspectRatio copy); ImageOutputConfig uses only the type.
 */
public final class AspectRatio {
}
