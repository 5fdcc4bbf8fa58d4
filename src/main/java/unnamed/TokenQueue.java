package unnamed;

import org.jsoup.helper.Validate;

/**
 * Cursor over a fixed string; pos is the index of the next unread char and only ever moves
 * forward.
 */
public class TokenQueue {
    public String queue;
    public int pos = 0;

    /**
     * Removes backslash escapes: a single backslash is dropped, a backslash that follows another backslash is kept.
     */
    public static String unescape(String in) {
        StringBuilder out = StringUtils.newStringBuilder();
        char last = 0;
        for (char c : in.toCharArray()) {
            if (c == '\\') {
                if (last != 0 && last == '\\') {
                    out.append(c);
                }
            } else {
                out.append(c);
            }
            // last holds the raw input char, so two backslashes give one and three give two.
            last = c;
        }
        return StringUtils.releaseStringBuilder(out);
    }

    /**
     Create a new TokenQueue.
     @param data string of data to back queue.
     */
    public TokenQueue(String data) {
        Validate.notNull(data);
        queue = data;
    }

    /**
     * Is the queue empty?
     * @return true if no data left in queue.
     */
    public boolean isEmpty() {
        return queue.length() - pos == 0;
    }

    /**
     * Consume one character off queue.
     * @return first character on queue.
     */
    public char consumeChar() {
        // charAt throws StringIndexOutOfBoundsException when the queue is empty, so check isEmpty
        // first.
        return queue.charAt(pos++);
    }

    /**
     * Consume the first sequence found up to the input string. If not found, will return the remainder of the queue.
     * @param seq to consume up to, if found
     * @return the consumed string
     */
    public String consumeTo(String seq) {
        // The found sequence stays on the queue; pos stops at its first char. An empty seq
        // consumes nothing.
        int offset = queue.indexOf(seq, pos);
        if (offset != -1) {
            String consumed = queue.substring(pos, offset);
            pos += consumed.length();
            return consumed;
        } else {
            return consumeRemainder();
        }
    }

    public String consumeRemainder(){
        String consumed = queue.substring(pos,queue.length());
        pos = queue.length();
        return consumed;
    }

    /**
     Pull a TagName from the queue. A TagName is made of letters, digits, '-' and '_'. Returns empty string
     if no valid TagName matched at this position
     @return TagName
     @see #matchesLetterOrDigitAhead()
     */
    public String consumeTagName() {
        int start = pos;
        // a well-formed looking TagName is made of LetterOrDigit, '-' or '_'
        while (!isEmpty()) {
            if (!matchesLetterOrDigitAhead()) {
                char[] separators = {'-', '_'};
                boolean matched = false;
                if (!isEmpty()) {
                    // The bound of 2 is the length of separators.
                    for (int i = 0; i < 2; i++) {
                        char separator = separators[i];
                        if (queue.charAt(pos) == separator) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (!matched) {
                    break;
                }
            }
            pos++;
        }
        // Yields "" without moving pos when the first char is not a tag char.
        return queue.substring(start, pos);
    }
    /**
     Is the next char in the queue a letter or digit? Will return false on empty queue.
     @return true if the next character is a letter or digit
     */
    public boolean matchesLetterOrDigitAhead() {
        return (!isEmpty() && Character.isLetterOrDigit(queue.charAt(pos)));
    }

    /**
     * Tests if the next characters on the queue match the sequence. Case insensitive.
     * @param seq String to check queue for.
     * @return true if the next characters match.
     */
    public boolean matchesIgnoreCase(String seq) {
        // False when fewer chars remain than seq has; an empty seq always matches.
        return queue.regionMatches(true,pos,seq,0,seq.length());
    }

    public boolean consumeIfMatches(String seq){
        if (matchesIgnoreCase(seq)) {
            pos += seq.length();
            return true;
        } else {
            return false;
        }
    }

    /**
     Pulls a balanced string off the queue. E.g. if queue is "(one (two) three) four", (,) will return "one (two) three", and leave " four" on the queue. Unbalanced openers and closers
     can be quoted, with ' or ". Those escaped will use \ to escape, e.g. "one \( two"; use unescape to remove the escapes.
     @param open opener
     @param close closer
     @return data matched from the balanced pair
     @throws IllegalArgumentException if the queue ends before the pair is balanced
     */
    public String chompBalanced(char open, char close) {
        // Worked example: for "(a)", start is 1 (just past the opener) and end is 2, giving "a";
        // "()" never sets end and gives "".
        int start = -1;
        int end = -1;
        int depth = 0;
        char last = 0;
        boolean inQuote = false;
        boolean inApostrophe = false;
        // If the first char is not the opener, depth stays 0, so that one char is consumed and ""
        // returned.
        do {
            if (isEmpty()) break;
            char c = consumeChar();
            // a char after a backslash is escaped; chars inside quotes or apostrophes don't count
            if( last == 0 || last != '\\' ) {
                // A quote char that is itself the opener is not treated as a quote.
                if( c == '\'' && c != open && !inQuote )
                    inApostrophe = !inApostrophe;
                else if( c == '"' && c != open && !inApostrophe )
                    inQuote = !inQuote;
                if( inQuote || inApostrophe ) {
                    last = c;
                    continue;
                }
                if( c == open ) {
                    depth++;
                    if( start == -1 )
                        start = pos;
                } else if( c == close ) {
                    depth--;
                }
            }
            if( depth > 0 && last != 0 )
                end = pos; // don't include the outer match pair in the return
            last = c;
        } while( depth > 0 );
        String out = (end >= 0) ? queue.substring(start, end) : "";
        if (depth > 0) {
            // Thrown when the queue runs out while depth is still above 0; the message carries
            // what was collected so far.
            throw new IllegalArgumentException("Did not find balanced marker at '" + out + "'");
        }
        return out;
    }

    /**
     Consume the specified sequence string from the queue, ignoring case.
     @param seq String to consume
     */
    public void consumeExpected(String seq) {
        // On mismatch, pos is left unchanged.
        if (!matchesIgnoreCase(seq)) {
            throw new IllegalStateException("Queue did not match expected sequence");
        }
        int len = seq.length();
        if (len > queue.length() - pos) {
            throw new IllegalStateException("Queue not long enough to consume sequence");
        }

        pos += len;
    }

    /**
     * True only if at least one whitespace char was skipped.
     */
    public boolean consumeWhitespace() {
        boolean ret = false;
        while (!isEmpty() && StringUtils.isWhitespace(queue.charAt(pos))) {
            pos++;
            ret = true;
        }
        return ret;
    }

    /**
     * Peeks only, without moving pos; the first match wins, and no arguments gives false.
     */
    public boolean matchesAny(final String... seq) {
        for (String s : seq) {
            if (matchesIgnoreCase(s))
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Shows the unread rest without consuming it.
        return queue.substring(pos);
    }

}
