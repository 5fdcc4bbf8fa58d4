/*
 * Maps the activation response by handing it to a BaseRespExtractor.
 */
package unnamed;

/**
 * The activation code's answer: a delivered code 0 passes on, anything else fails the chain with
 * the server's message.
 */
public class ActivationResultMapper implements Function<Object, Object> {
    public final DialogHost host;

    public ActivationResultMapper(DialogHost host) {
        this.host = host;
    }

    @Override
    public Object apply(Object response) {
        // A new extractor with no host is built for each response, and its result or exception
        // becomes this step's outcome.
        return new BaseRespExtractor(null).apply(response);
    }
}
