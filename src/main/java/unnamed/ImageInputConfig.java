package unnamed;

public interface ImageInputConfig extends KeyValueStore {
    /**
     * Option for the input image format.
     */
    static final ConfigKeys.Option<Integer> INPUT_FORMAT = createInputFormatOption();

/**
 * The option has int values and no default.
 */
static ConfigKeys.Option<Integer> createInputFormatOption(){
    return new SimpleOption<Integer>("camerax.core.imageInput.inputFormat",int.class, null);
}
}
