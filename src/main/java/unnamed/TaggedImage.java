package unnamed;

/** An implementation of {@link ImageBundle} whose tag is read from {@link ImageMetadata#getTagBundle()}. */
public final class TaggedImage implements ImageBundle {
    public final int tagIndex;
    public final ImageHandle image;

    /**
     * Creates a new instance using an {@link ImageHandle} and the key of its int tag.
     *
     * @param imageProxy The image whose {@link ImageMetadata} holds the tag.
     * @param key        The key of the int tag in the image's tag map.
     * @throws IllegalArgumentException if the image has no metadata or no tag for the key.
     */
    public TaggedImage(ImageHandle imageProxy, String key) {
        ImageMetadata imageInfo = imageProxy.getImageInfo();
        if (imageInfo == null) {
            throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
        }

        // A missing key yields null and is rejected below. A value that is not an Integer throws
        // ClassCastException here instead.
        Integer tagIndex = (Integer) imageInfo.getTagBundle().tagMap.get(key);
        if (tagIndex == null) {
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }
        // Unboxing is safe only because of the null check above.
        this.tagIndex = tagIndex;
        this.image = imageProxy;
    }

  
}
