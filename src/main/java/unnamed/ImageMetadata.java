/*
 * Gives access to an image's tag values as a ValueStore.
 */
package unnamed;

/**
 * What is known of a camera image (CameraX ImageInfo copy); TaggedImage reads its tags.
 */
public interface ImageMetadata {

    ValueStore getTagBundle();
}
