/*
 * Gives access to one image's metadata through getImageInfo.
 */
package unnamed;

/**
 * One image of a camera image reader (CameraX ImageProxy copy); h uses only the type.
 */
public interface ImageHandle {

    ImageMetadata getImageInfo();
}
