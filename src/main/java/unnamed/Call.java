/*
 * One HTTP request: execute() returns its Response or fails with IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * One prepared HTTP request of {@link ExchangeFinder}, run on the calling thread.
 */
public interface Call {
    Response execute() throws IOException;
}
