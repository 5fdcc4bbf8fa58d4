/*
 * Builds the chat widget's designer tabs. The colour and font tabs are assembled inline: each
 * first adds its own picker view, then hands the container to DesignTabs to bind. An avatar tab,
 * the friend tab and the shared border tab follow.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of CHAT 实时聊天. The colour, font and avatar tabs set both sides; 好友 finds and
 * pairs with the other side.
 */
public class ChatSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, (container, payload) -> {
                    // The picker view is added before bindColour receives the container, and the
                    // font tab below keeps the same order.
                    container.addView(new ColorPickerFragment(payload).inflateLayout());
                    DesignTabs.bindColour(container, payload);
                }),
                WidgetConfigFragment.create(context, 1, "字体", (container, payload) -> {
                    container.addView(new FontColorFragment(payload).inflateLayout());
                    DesignTabs.bindFont(container, payload);
                }),
                WidgetConfigFragment.create(context, 8, (container, payload) -> {
                    // The avatar image, shape and border views stack in this order.
                    container.addView(new AvatarFragment(payload).inflateLayout());
                    container.addView(new AvatarShapeView(payload).inflateLayout());
                    container.addView(new AvatarBorderView(payload).inflateLayout());
                }),
                WidgetConfigFragment.create(context, 11, (container, payload) ->
                        payload.getOuter().getChildFragmentManager().beginTransaction()
                                .replace(R.id.item, new NicknameFragment()).commit()),
                DesignTabs.border(context)
        };
    }
}
