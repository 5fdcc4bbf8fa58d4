/*
 * Settings page with two buttons that each get a color from another activity and then ask whether
 * to apply it to the left or the right chat bubble. Before launching, each button stores this page
 * as the resultHandler of the outer WidgetConfigFragment. onActivityResult handles two request
 * codes: a single color code under 1268, or a colors array under 843. Either way a two-button
 * dialog picks the target bubble, and the chosen listener saves the color and refreshes the
 * widget.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorPickerFragment extends SettingSectionPage implements View.OnClickListener {

   public ColorPickerFragment(WidgetConfigFragment.Payload host) {
      super(host);
   }

   @Override
   public int getLayoutId() {
      return R.layout.widget_configuration;
   }

   @Override
   public void bindView(View rootView) {
        rootView.findViewById(R.id.askPermission).setOnClickListener(this);
        rootView.findViewById(R.id.selectFromColorPalette).setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.askPermission: {
            // The palette activity is launched only when the permission check passes; otherwise
            // the click does nothing.
            if (WidgetUtils.hasPermission(((WidgetConfigFragment.ItemClickListener) host).outer.context)) {
               WidgetConfigFragment fragment = ((WidgetConfigFragment.ItemClickListener) host).outer;
               fragment.resultHandler = this;
               MdColorActivity.launch(fragment);
            }
            break;
         }
         case R.id.selectFromColorPalette:
            WidgetConfigFragment fragment = ((WidgetConfigFragment.ItemClickListener) host).outer;
            fragment.resultHandler = this;
            int captureCode = ColorCaptureActivity.captureCode;
            // This request code 843 must match the branch in onActivityResult that reads the
            // colors array.
            fragment.startActivityForResult(new Intent(fragment.getContext(), ColorCaptureActivity.class), 843);
            break;
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == 1268) {
         // Only result code 41 with non-null data is handled; any other result is ignored
         // silently.
         if (data != null && resultCode == 41) {
            String paletteColorCode = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
               // This is purely a validation step: Color.parseColor throws on a malformed code,
               // which lands in the catch and shows a toast instead of the dialog.
               Color.parseColor(paletteColorCode);
               showApplyColorDialog(paletteColorCode);
            }
            catch (Exception e) {
               e.printStackTrace();
               FrameWorkWidget.showToast(getHostContext(), "颜色代码错误");
            }
         }
      }
      else if (requestCode == 843) {
         if (data != null && resultCode == Activity.RESULT_OK) {
            // The colors array is not validated here and is passed unchecked to both button
            // listeners.
            String[] colors = data.getStringArrayExtra("colors");
            DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(getHostContext());
            builder.params.mTitle = "将该颜色应用到？";
            builder.params.mNegativeButtonText = "左侧气泡";
            builder.params.mNegativeButtonListener = new OtherChatColorClickListener(this, colors);
            builder.params.mPositiveButtonText = "右侧气泡";
            builder.params.mPositiveButtonListener = new RightBubbleColorListener(this, colors);
            builder.show();
         }
      }
   }

   /**
    * Offers the two bubbles for one color that has already been validated; each button saves its
    * record by id, repaints the color_swatch view and sends a remote view update.
    */
   public final void showApplyColorDialog(final String color) {
      DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(getHostContext());
      builder.params.mTitle = "将该颜色应用到？";

      builder.params.mNegativeButtonText = "左侧气泡";
      builder.params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // The left bubble color is kept in the feature's other-chat data, not in WidgetStyle.
            LeftChatData otherChatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
            otherChatData.setBubbleColor(color);
            otherChatData.update(otherChatData.getId());
            setViewColor(R.id.color_swatch, WidgetUtils.parseColor(color));
            sendRemoteViewUpdate();
         }
      };

      builder.params.mPositiveButtonText = "右侧气泡";
      builder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setBubbleColor(color);
            // For the right bubble, the image background path is also reset before the style is
            // saved.
            widgetStyle.setImgBgPath("");
            widgetStyle.update(widgetStyle.getId());
            setViewColor(R.id.color_swatch, WidgetUtils.parseColor(color));
            sendRemoteViewUpdate();
         }
      };

      builder.show();
   }

}
