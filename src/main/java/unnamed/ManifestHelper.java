/*
 * Pairs a ChainTask with the PermissionBuilder of its request; both references are fixed once
 * constructed.
 */
package unnamed;

/**
 * Gives a step's permission checks the context of its request.
 */
public class ManifestHelper {
    public final ChainTask chainTask;
    public final PermissionBuilder builder;

    public ManifestHelper(ChainTask chainTask, PermissionBuilder builder) {
        this.chainTask = chainTask;
        this.builder = builder;
    }
}
