/*
 * Declares the image-output options a config can carry (target aspect ratio, rotation and
 * resolution, plus default and maximum resolution) as typed Option keys. It also declares getters
 * and a builder contract for setting target resolution and rotation.
 */
package unnamed;

import android.util.Size;

/**
 * Configuration containing options for image data.
 *
 */
public interface ImageOutputConfig extends KeyValueStore
{

	int getTargetRotation(int p2);
	Size getDefaultResolution(Size p1);


    /**
     * Each setter returns B, so implementing builders can chain calls.
     */
    public interface Builder<B>
    {

        B setTargetResolution(Size p1);

		B setTargetRotation(int p1);
    }

	
    /**
     * Each key pairs a unique id string with a class token, and no key carries a default value.
     */
    public static final Config.Option<Integer> TARGET_ASPECT_RATIO = new OptionImpl<Integer>("camerax.core.imageOutput.targetAspectRatio", AspectRatio.class, null);

    public static final Config.Option<Integer> TARGET_ROTATION = new OptionImpl<Integer>("camerax.core.imageOutput.targetRotation", int.class, null);

    public static final Config.Option<Size> TARGET_RESOLUTION = new OptionImpl<Size>("camerax.core.imageOutput.targetResolution", Size.class, null);

    public static final Config.Option<Size> DEFAULT_RESOLUTION = new OptionImpl<Size>("camerax.core.imageOutput.defaultResolution", Size.class, null);

    public static final Config.Option<Size> MAX_RESOLUTION = new OptionImpl<Size>("camerax.core.imageOutput.maxResolution", Size.class, null);
}
