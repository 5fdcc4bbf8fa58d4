/*
 * Callback of a PermissionChainTask that receives the permissions still denied after the request.
 */
package unnamed;

import java.util.List;

/**
 * Called with the permissions that stay denied, to explain them to the user (or send them to
 * the settings) before the chain goes on.
 */
public interface ExplainHandler {
    void onPermissionsDenied(PermissionChainTask task, List<String> deniedList);
}
