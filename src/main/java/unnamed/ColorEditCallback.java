/*
 * Handles the buttons of a color picker dialog that edits the font color stored in the style of
 * WidgetDesignActivity.appWidget. Confirming checks the typed code, saves it and pushes a remote
 * view update through the host item, while invalid input keeps the dialog open.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorEditCallback implements ColorPickerDialog.ColorPickerListener {
   public final FillColorItem host;

   public ColorEditCallback(FillColorItem host){
      this.host = host;
   }

   /**
    * Seeds the dialog with the currently saved font color so that editing starts from it.
    */
   public void prefillText(ColorPickerDialog dialog) {
      String fontColor = WidgetDesignActivity.appWidget.getWidgetStyle().getFontColor();
      dialog.setColor(fontColor);
   }

   @Override
   public void onNeutral(ColorPickerDialog dialog, EditText editText) {
      String dispClipboardText = WidgetUtils.getClipboardText(host.getHostContext());
      // A null clipboard leaves the dialog's color unchanged and only shows a toast.
      if (dispClipboardText != null) {
         dialog.setColor(dispClipboardText);
      }
      else {
         FrameWorkWidget.showToast(host.getHostContext(), "剪贴板没有任何内容");
      }
   }

   @Override
   public void onPositive(DialogHandle dialog, EditText editText) {
      String color = editText.getText().toString();
      if (WidgetUtils.isValidColor(color)) {
         WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
         widgetStyle.setFontColor(color);
         int saveid = widgetStyle.getId();
         // The style is saved under its own id before sendRemoteViewUpdate runs.
         widgetStyle.update(saveid);
         host.sendRemoteViewUpdate();
         dialog.dismiss();
      }
      else {
         FrameWorkWidget.showToast(host.getHostContext(), "颜色代码填写有误");
      }
   }

   @Override
   public void onNegative(DialogHandle dialog, EditText editText) {
      // The negative button only clears the field; the dialog is not dismissed here.
      editText.setText("");
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
   }
}
