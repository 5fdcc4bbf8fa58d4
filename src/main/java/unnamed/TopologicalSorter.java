/*
 * Depth-first topological sort over nodes whose dependency lists are kept in a map keyed by node.
 * visit adds a node to the output only after all of its dependencies. The visiting set holds the
 * nodes on the current path, and meeting one of them again means there is a cycle.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.HashSet;

public final class TopologicalSorter<T> {
    public final Pool<ArrayList<T>> listPool = new SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> dependencies = new SimpleArrayMap<>();
    public final ArrayList<T> sortedList = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    public TopologicalSorter() {
    }

    public final void visit(T node, ArrayList<T> sortedList, HashSet<T> visiting) {
        // Nodes already placed are skipped, so a shared dependency appears only once. For example,
        // with A→B and C→B, visiting A and then C yields B, A, C.
        if (sortedList.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList<T> currentDependencies = dependencies.getOrDefault(node, null);
        if (currentDependencies != null) {
            int size = currentDependencies.size();
            for (int i = 0; i < size; i++) {
                T dependency = currentDependencies.get(i);
                visit(dependency, sortedList, visiting);
            }
        }
        visiting.remove(node);
        sortedList.add(node);
    }

    /**
     * Registers a node with no dependency list. A node that is already present keeps its existing
     * list.
     */
    public void addNode(T node) {
        if (dependencies.indexOfKey(node) >= 0) {
            return;
        }
        dependencies.put(node, null);
    }
}
