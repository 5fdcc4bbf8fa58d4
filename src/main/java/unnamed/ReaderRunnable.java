/*
 * Drives a StreamReader by calling readNext until it returns false. Any IOException goes to the
 * reader's handleError with a null second argument, which ends the loop.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class ReaderRunnable implements Runnable {
    public final StreamReader target;

    @Override
    public final void run() {
        StreamReader target = this.target;
        Objects.requireNonNull(target);
        try {
            if (false) {
                throw new IOException();
            }
            do {
            } while (target.readNext());
        } catch (IOException e) {
            target.handleError(e, null);
        }
    }

    public ReaderRunnable(StreamReader target) {
        super();
        this.target = target;
    }
}
