/*
 * Links a motion frame into a host's start-side or end-side frame graph and turns a linked value
 * into a scroll offset. The constructor resets the host's start and end frames and copies the
 * config type. Type 1 selects the start side in both updateOrientation and buildLinks; any other
 * value selects the end side. applyScroll scales the value of the first entry in frame.frames,
 * which buildLinks fills.
 */
package unnamed;

public class MotionHandler extends BaseAction {

    public MotionHandler(ActionHost target) {
        super(target);
        target.startFrame.reset();
        target.endFrame.reset();
        this.actionType = ((ActionConfig) target).type;
    }

    /**
     * Makes a two-way link: the segment becomes a helper of this frame, and this frame joins the
     * segment's frames.
     */
    public final void linkSegment(BaseHelper segment) {
        frame.helpers.add(segment);
        segment.frames.add(frame);
    }

    @Override
    public void reset() {
        this.frame.reset();
    }

    @Override
    public void updateOrientation() {
        ActionConfig config = (ActionConfig) this.host;
        if (config.type == 1) {
            this.host.startCoords = this.frame.value;
        } else {
            this.host.endCoords = this.frame.value;
        }

    }

    @Override
    public void buildLinks() {
        ActionConfig actionConfig = (ActionConfig) this.host;
        // An index of -1 means unset, and startIndex takes priority when both are set. For
        // endIndex the stored linkIndex is negated, so endIndex 3 gives -3 and its sign tells the
        // cases apart.
        int frameIndex = actionConfig.startIndex;
        int startAttachIndex = actionConfig.endIndex;
        if (actionConfig.type == 1) {
            if (frameIndex != -1) {
                this.frame.frames.add(this.host.frames.startFrame.frame);
                this.host.frames.startFrame.frame.helpers.add(this.frame);
                this.frame.linkIndex = frameIndex;
            } else if (startAttachIndex != -1) {
                this.frame.frames.add(this.host.frames.startFrame.lastFrame);
                this.host.frames.startFrame.lastFrame.helpers.add(this.frame);
                this.frame.linkIndex = -startAttachIndex;
            } else {
                // With neither index set, the frame is marked ready at once and linked to the last
                // frame.
                this.frame.ready = true;
                this.frame.frames.add(this.host.frames.startFrame.lastFrame);
                this.host.frames.startFrame.lastFrame.helpers.add(this.frame);
            }

            this.linkSegment(this.host.startFrame.frame);
            this.linkSegment(this.host.startFrame.lastFrame);
        } else {
            if (frameIndex != -1) {
                this.frame.frames.add(this.host.frames.endFrame.frame);
                this.host.frames.endFrame.frame.helpers.add(this.frame);
                this.frame.linkIndex = frameIndex;
            } else if (startAttachIndex != -1) {
                this.frame.frames.add(this.host.frames.endFrame.lastFrame);
                this.host.frames.endFrame.lastFrame.helpers.add(this.frame);
                this.frame.linkIndex = -startAttachIndex;
            } else {
                this.frame.ready = true;
                this.frame.frames.add(this.host.frames.endFrame.lastFrame);
                this.host.frames.endFrame.lastFrame.helpers.add(this.frame);
            }

            this.linkSegment(this.host.endFrame.frame);
            this.linkSegment(this.host.endFrame.lastFrame);
        }

    }

    @Override
    public void applyScroll(Frame offsetX) {
        // Only a ready frame that is not locked receives an offset.
        if (this.frame.ready) {
            if (!this.frame.locked) {
                BaseHelper segment = this.frame.frames.get(0);
                ActionConfig actionConfig = (ActionConfig) this.host;
                // Converts by density and rounds half up: density 2.5 and value 3 give 7.5 + 0.5,
                // truncated to 8.
                int offset = (int) (actionConfig.density * segment.value + 0.5F);
                this.frame.setScrollOffset(offset);
            }
        }
    }

    @Override
    public boolean isComplete() {
        return false;
    }
}
