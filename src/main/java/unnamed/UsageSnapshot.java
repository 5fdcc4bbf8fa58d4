/*
 * Response body that hands back a buffered source and media type fixed at construction. Callers
 * supply the stream directly, so the body is never read from the network.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class UsageSnapshot extends ResponseBody {

    public final MediaType target;
    public final long timestamp;

    public final BufferedSource payload;

    public UsageSnapshot(MediaType target, long timestamp, BufferedSource payload) {
        super();
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public BufferedSource source() {
        return payload;
    }

    @Override
    public MediaType contentType() {
        return target;
    }

    @Override
    public long contentLength() {
        return timestamp;
    }
}
