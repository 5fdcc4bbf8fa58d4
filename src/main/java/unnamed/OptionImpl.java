/*
 * Immutable holder. It defines no equals or hashCode, so two instances with the same id compare by
 * identity.
 */
package unnamed;

/**
 * A config option: its distinct id, the class of its values and an optional token.
 */
public class OptionImpl<T> implements Config.Option<T> {
    public final String id;
    public final Class<?> valueClass;
    public final Object token;

    public OptionImpl(String id, Class<?> valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }
}
