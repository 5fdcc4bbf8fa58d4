package unnamed;

/**
 * A device-specific workaround entry (CameraX Quirk copy) that PluginHolder looks up by class.
 */
public interface Plugin {
}
