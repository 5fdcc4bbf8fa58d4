/*
 * Walks a graph of helpers, each tied to an action, to bound when a helper can start.
 * computeEarliest pushes a time forward through linked helpers of other actions, and from an
 * action's start helper to its end helper, keeping the maximum. computeLatest does the mirror walk
 * from an end helper back to its start helper, keeping the minimum. Both stop at helpers of the
 * root action. The node itself stores only its parent action and a shared creation count; depth is
 * not kept.
 */
package unnamed;

import java.util.ArrayList;

public class TimingNode {
    public BaseAction parent = null;

    public ArrayList<BaseAction> children = new ArrayList<BaseAction>();

    public static int instanceCount = 0;

    public TimingNode(BaseAction parent, int depth) {
        // instanceCount is static and shared by all nodes, and it is never decremented.
        instanceCount++;
        this.parent = parent;
    }

    // 计算最早开始时间
    public final long computeEarliest(BaseHelper tn, long start) {
        BaseAction action = tn.action;
        if (action instanceof TimingRoot) {
            return start;
        }
        int size = tn.frames.size();
        long earliest = start;
        for (int i = 0; i < size; i++) {
            Frame frame = tn.frames.get(i);
            if (frame instanceof BaseHelper) {
                BaseHelper tn2 = (BaseHelper) frame;
                // Helpers of the same action are skipped here, because the start-to-end link is
                // handled below using the action's delay.
                if (tn2.action != action) {
                    // Each neighbour's duration is added to the incoming start; for example, start
                    // 100 with duration 20 gives 120.
                    earliest = Math.max(earliest, computeEarliest(tn2, tn2.duration + start));
                }
            }
        }
        if (tn == action.startHelper) {
            long delay = action.getDelay();
            BaseHelper tn2 = action.endHelper;
            long candidate = start + delay;
            earliest = Math.max(earliest, computeEarliest(tn2, candidate));
            // Example: start 100, delay 50 and end-helper duration 10 give a candidate of 150 and
            // a lower bound of 140.
            earliest = Math.max(earliest, candidate - action.endHelper.duration);
        }
        return earliest;
    }

    // 计算最晚开始时间
    public final long computeLatest(BaseHelper tn, long start) {
        BaseAction action = tn.action;
        if (action instanceof TimingRoot) {
            return start;
        }
        int size = tn.frames.size();
        long latest = start;
        for (int i = 0; i < size; i++) {
            Frame frame = tn.frames.get(i);
            if (frame instanceof BaseHelper) {
                BaseHelper tn2 = (BaseHelper) frame;
                if (tn2.action != action) {
                    latest = Math.min(latest, computeLatest(tn2, tn2.duration + start));
                }
            }
        }
        if (tn == action.endHelper) {
            long delay = action.getDelay();
            BaseHelper tn2 = action.startHelper;
            // Mirror of the start case: an end at 200 with delay 50 places the start helper at
            // 150.
            long candidate = start - delay;

            latest = Math.min(latest, computeLatest(tn2, candidate));
            // With a start-helper duration of 10, this caps latest at 140.
            latest = Math.min(latest, candidate - action.startHelper.duration);
        }
        return latest;
    }

}
