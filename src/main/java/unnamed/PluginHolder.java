/*
 * Keeps its own copy of the plugin list and looks plugins up by exact runtime class: the first
 * equal class wins, a subclass does not match its parent class, and no match returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PluginHolder {

    public final List<Plugin> plugins;

    public PluginHolder(List<Plugin> plugins) {
        this.plugins = new ArrayList<>(plugins);
    }

    @SuppressWarnings("unchecked")
    public <T extends Plugin> T getPlugin(Class<T> cls) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass() == cls) return (T) plugin;
        }
        return null;
    }
}
