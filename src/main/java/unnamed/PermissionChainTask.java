/*
 * Immutable pair of the shared ChainTask state and the PermissionBuilder step that raised the
 * explanation.
 */
package unnamed;

/**
 * Hands an explain handler the request state and the step that asked.
 */
public class PermissionChainTask {
    public final ChainTask chainTask;
    public final PermissionBuilder builder;

    public PermissionChainTask(ChainTask chainTask, PermissionBuilder builder) {
        this.chainTask = chainTask;
        this.builder = builder;
    }
}
