/*
 * A settings page that keeps the base page's binding, then labels its chip with a Chinese caption
 * meaning "set subtitles".
 */
package unnamed;

import android.view.View;

public class DisplaySubtitleSettingPage extends BaseSettingPage {
    public DisplaySubtitleSettingPage(final WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        setChipText("设置字幕");
    }
}
