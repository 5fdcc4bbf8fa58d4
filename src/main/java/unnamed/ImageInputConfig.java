/*
 * Declares a shared integer-typed option for the input image format, created once through a static
 * factory method.
 */
package unnamed;

public interface ImageInputConfig extends KeyValueStore {
    /**
     * Option for the input image format.
     */
    static final Config.Option<Integer> INPUT_FORMAT = createInputFormatOption();

static Config.Option<Integer> createInputFormatOption(){
    return new OptionImpl<Integer>("camerax.core.imageInput.inputFormat",int.class, null);
}
}
