/*
 * Thin wrapper around a jsoup Element that returns wrapped results. A lookup for a single element
 * returns null when nothing matches.
 */
package unnamed;

import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * An element of a parsed page or feed (a document is one too); the parsing is the served jsoup.
 */
public class HtmlElement {
    public final Element element;

    public HtmlElement(Element element) {
        this.element = element;
    }

    /** The first element matching the CSS query, or null. */
    public HtmlElement select(String cssQuery) {
        Element first = element.selectFirst(cssQuery);
        return first == null ? null : new HtmlElement(first);
    }

    /**
     * All matching elements in document order, each wrapped. The list is empty when none match.
     */
    public ArrayList<HtmlElement> getElementsByTag(String tagName) {
        ArrayList<HtmlElement> result = new ArrayList<>();
        for (Element found : element.getElementsByTag(tagName)) {
            result.add(new HtmlElement(found));
        }
        return result;
    }

    /** The first element with the tag, or null. */
    public HtmlElement getElementByTag(String tagName) {
        Element first = element.getElementsByTag(tagName).first();
        return first == null ? null : new HtmlElement(first);
    }

    public String text() {
        // The combined, whitespace-normalised text of this element and its descendants.
        return element.text();
    }

    public String attr(String name) {
        // jsoup returns an empty string rather than null for a missing attribute; use hasAttr to
        // tell the two apart.
        return element.attr(name);
    }

    public boolean hasAttr(String name) {
        return element.hasAttr(name);
    }

    public String html() {
        // The inner HTML of the element, without its own tag.
        return element.html();
    }
}
