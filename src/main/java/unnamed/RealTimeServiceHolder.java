package unnamed;

import com.example.raccoon.dialogwidget.app.service.widget.RealTimeService;

/**
 * Keeps one RealTimeService reference, fixed at construction and never replaced.
 */
public class RealTimeServiceHolder extends ServiceBase {

    public final RealTimeService realTimeService;

    public RealTimeServiceHolder(RealTimeService realTimeService) {
        this.realTimeService = realTimeService;
    }
}
