/*
 * Two static helpers with no state: mix returns its value unchanged, and advance returns 0
 * whatever index, table and state it gets.
 */
package unnamed;

/**
 * PLAIN STAND-IN, not the original: the helper of StringDecoder is missing from the sources and is
 * not rebuilt (project decision on hidden strings). Under it StringDecoder.decode yields no text:
 * advance() finds nothing in the table and answers 0, so every decoded string is empty.
 */
final class StringMixer {

    private StringMixer() {
    }

    static long mix(long value) {
        return value;
    }

    static long advance(int index, String[] table, long state) {
        return 0L;
    }
}
