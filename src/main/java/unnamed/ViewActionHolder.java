/*
 * Settings page whose constructor and bindView only delegate to BaseSettingPage, adding no
 * behavior.
 */
package unnamed;

import android.view.View;

public class ViewActionHolder extends BaseSettingPage {
    public ViewActionHolder(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View itemView) {
        super.bindView(itemView);
    }

}
