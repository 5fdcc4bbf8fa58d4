package unnamed;

/**
 * Value that a Transformer2 maps; callers use only the type.
 */
public interface ValueInput {
}
