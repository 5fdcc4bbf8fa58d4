package unnamed;

/**
 * Builder argument of EmptyLocationMetadata's constructor, which ignores it; callers use only the type.
 */
public class Builder {
}
