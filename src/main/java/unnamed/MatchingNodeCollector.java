package unnamed;

// Collects the elements that the evaluator matches against the root
public class MatchingNodeCollector implements ItemActionListener {
    public final HtmlElement root;
    public final Elements results;
    public final Evaluator evaluator;

    public MatchingNodeCollector(HtmlElement root, Elements results, Evaluator evaluator){
        this.root = root;
        this.results = results;
        this.evaluator = evaluator;
    }

    @Override
    public void head(ItemView item, int depth) {
        // Nodes that are not elements are skipped. The root is checked too when the traversal
        // visits it.
        if(item instanceof HtmlElement){
            HtmlElement el = (HtmlElement)item;
            if(evaluator.matches(root, el)){
                // Matches are added in visiting order, so results follow document order.
                results.add(el);
            }
        }
    }

    @Override
    public void tail(ItemView item, int depth) {

    }
}
