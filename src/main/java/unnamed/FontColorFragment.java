/*
 * Settings page whose one button opens the palette activity; the result sets the font color of
 * both the widget style and the left chat data. Before launching, the page registers itself as the
 * resultHandler of the outer fragment. When the result comes back, it saves both records and
 * refreshes the widget.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class FontColorFragment extends SettingSectionPage implements View.OnClickListener {

   public FontColorFragment(WidgetConfigFragment.Payload host) {
      super(host);
   }

   @Override
   public int getLayoutId() {
      return R.layout.widget_configuration3;
   }

   @Override
   public void bindView(View rootView) {
      rootView.findViewById(R.id.askPermission).setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.askPermission: {
            // Without the permission the click does nothing.
            if (WidgetUtils.hasPermission(((WidgetConfigFragment.ItemClickListener) host).outer.context)) {
               WidgetConfigFragment fragment = ((WidgetConfigFragment.ItemClickListener) host).outer;
               fragment.resultHandler = this;
               MdColorActivity.launch(getFragment());
            }
            break;
         }
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == 1268) {
         // Only request 1268 with result 41 and non-null data is handled.
         if (data != null && resultCode == 41) {
            String paletteColorCode = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
               // This is validation only: a malformed code throws before either record is changed,
               // so nothing is saved and a toast is shown.
               Color.parseColor(paletteColorCode);
               WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
               widgetStyle.setFontColor(paletteColorCode);
               int saveId = widgetStyle.getId();
               widgetStyle.update(saveId);

               // The left bubble keeps its own font color, so the same code is written to it too
               // and saved under its own id.
               LeftChatData leftChatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
               leftChatData.setFontColor(paletteColorCode);
               saveId = leftChatData.getId();
               leftChatData.update(saveId);
               sendRemoteViewUpdate();
            }
            catch (Exception e) {
               e.printStackTrace();
               FrameWorkWidget.showToast(getHostContext(), "颜色代码错误");
            }
         }
      }

   }
}
