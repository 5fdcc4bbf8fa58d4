package unnamed;

import java.io.IOException;

/**
 * A data node, holding raw data contents.
 */
public class DataNode extends LeafNode {
    /**
     * Create a new DataNode.
     * @param data data contents
     */
    public DataNode(String data) {
        value = data;
    }

    @Override
    public String nodeName() {
        return "#data";
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        // A data node writes all of its output here. The tail writes nothing because a leaf has no
        // children to close.
        accum.append(coreValue());
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {}

    @Override
    public DataNode clone() {
        return (DataNode) super.clone();
    }

    @Override
    public String toString() {
        // Gives the same output as outerHtml.
        return outerHtml();
    }
}
