/*
 * Contract for a reader that advances one unit per readNext call; an IOException raised there is
 * reported through handleError.
 */
package unnamed;

import java.io.IOException;

/**
 * What ReaderRunnable runs: reads one unit at a time and is told of a failed read.
 */
public interface StreamReader {

    /**
     * Returns false when there is nothing more to read.
     */
    boolean readNext() throws IOException;

    void handleError(IOException e, Object extra);
}
