package unnamed;

/**
 * A set of camera images (CameraX ImageProxyBundle copy); TaggedImage uses only the type.
 */
public interface ImageBundle {
}
