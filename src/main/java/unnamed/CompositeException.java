/*
 * Collects errors into a fixed, read-only list. Null entries become NullPointerException
 * placeholders, an empty input is refused, and the first error is set as the cause.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Several errors reported together; the first one is the cause.
 */
public final class CompositeException extends RuntimeException {
    private static final long serialVersionUID = 3026362227162912146L;

    public final List<Throwable> exceptions;

    public CompositeException(Throwable... errors) {
        this(Arrays.asList(errors));
    }

    public CompositeException(Iterable<? extends Throwable> errors) {
        List<Throwable> list = new ArrayList<>();
        for (Throwable t : errors) {
            list.add(t != null ? t : new NullPointerException("Throwable was null!"));
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException("errors is empty");
        }
        exceptions = Collections.unmodifiableList(list);
        // The superclass constructor is given no cause, which is what allows initCause to set the
        // first error here.
        initCause(list.get(0));
    }

    @Override
    public String getMessage() {
        // The message gives only the count, for example "2 exceptions occurred. "; the details are
        // in exceptions.
        return exceptions.size() + " exceptions occurred. ";
    }
}
