/*
 * Node visitor that gathers matching elements during a tree walk. Each time a node is entered, it
 * is added to the shared results list if it is an Element and the evaluator matches it against the
 * fixed root.
 */
package unnamed;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

// Collects the elements that the evaluator matches against the root
public class MatchingNodeCollector implements NodeVisitor {
    public final Element root;
    public final Elements results;
    public final Evaluator evaluator;

    public MatchingNodeCollector(Element root, Elements results, Evaluator evaluator){
        this.root = root;
        this.results = results;
        this.evaluator = evaluator;
    }

    @Override
    public void head(Node item, int depth) {
        // Text, comment and other non-element nodes are skipped. Results keep the order in which
        // nodes are entered, so a parent comes before its children.
        if(item instanceof Element){
            Element el = (Element)item;
            if(evaluator.matches(root, el)){
                results.add(el);
            }
        }
    }

    /**
     * Leaving a node does nothing, since all matching happens in head.
     */
    @Override
    public void tail(Node item, int depth) {

    }
}
