package unnamed;

/**
 * All three fields are final, and each override returns one of them unchanged.
 */
public class UsageSnapshot extends t31 {

    public final i31 target;
    public final long timestamp;

    public final x61 payload;

    public UsageSnapshot(i31 target, long timestamp, x61 payload) {
        super();
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public x61 Kkkkkkkkkkkkkkkkkkkkkkk() {
        return payload;
    }

    @Override
    public i31 Kkkkkkkkkkkkkkkkkkkkkkkkkk() {
        return target;
    }

    @Override
    public long Wwwwwwwwwwwwwwww() {
        return timestamp;
    }
}
