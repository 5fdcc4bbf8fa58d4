/*
 * An IOException subtype that adds no fields, messages or constructors.
 */
package unnamed;

import java.io.IOException;

public final class ResourceIOException extends IOException {
}
