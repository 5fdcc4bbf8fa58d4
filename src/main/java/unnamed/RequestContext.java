/*
 * Looks up a string config value by a type object and a key; DEFAULT_TYPE is a shared identity
 * token used as the type.
 */
package unnamed;

/**
 * Values of a use case's config read by type and key (CameraX TargetConfig copy); ValueHelper
 * reads under DEFAULT_TYPE.
 */
public interface RequestContext<T> {

    Object DEFAULT_TYPE = new Object();

    String get(Object type, String key);
}
