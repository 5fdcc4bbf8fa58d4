/*
 * Final IllegalStateException subtype carrying only a message, so callers can catch it separately.
 */
package unnamed;

public final class ImageStateException extends IllegalStateException
{
	private static final long serialVersionUID = 1644750035281290266L;

    public ImageStateException(String message)
    {
        super(message);
    }
}
