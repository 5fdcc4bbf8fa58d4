/*
 * Builds a color picker dialog around a hex text field, an alpha slider with a three-digit label,
 * and a rounded preview swatch. The constructor inflates the layout, registers itself as the
 * slider listener and puts the view on the builder params. show() must run before the buttons are
 * wired, and it forwards each click, with the hex field, to the listener. setColor checks a hex
 * string and updates the field, slider and swatch together. Releasing the slider rebuilds the hex
 * string with the new alpha and sends it back through setColor, while dragging only updates the
 * label.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

// 颜色选择对话框类，继承DialogHandle.DialogBuilder实现颜色选择和透明度调整功能
public class ColorPickerDialog extends DialogHandle.DialogBuilder implements SeekBar.OnSeekBarChangeListener{
    public Context context;                                                  // 上下文对象
    /**
     * Side length in pixels of the square preview swatch, 56dp converted with the device density
     * in the constructor.
     */
    public int size;                                                         // 颜色预览块的大小
    public EditText hexInput;                                                // 十六进制颜色输入框
    public Button neutralButton;                                             // 中立按钮
    /**
     * Must be assigned before any button is pressed or the dialog is dismissed, because every
     * handler in show() calls it directly.
     */
    public ColorPickerListener listener;                                     // 颜色选择监听器
    /**
     * Stays null until show() creates the dialog, so the button fields are also unset before then.
     */
    public DialogHandle dialog;                                              // 当前显示的对话框
    public SeekBar alphaSeekBar;                                             // 透明度滑动条
    public Button negativeButton;                                            // 否定按钮
    public Button positiveButton;                                            // 确定按钮
    public TextView alphaLabel;                                              // 透明度标签显示
    public ImageView preview;                                                // 颜色预览图标
    
    // 颜色选择监听器接口，定义用户点击不同按钮时的回调方法
    public interface ColorPickerListener {
        void onPositive(DialogHandle dialog, EditText editText);             // 确定按钮回调
        void onNegative(DialogHandle dialog, EditText editText);             // 否定按钮回调
        void onNeutral(ColorPickerDialog dialog, EditText editText);         // 中立按钮回调
        void onDismiss(DialogInterface dialogInterface);                      // 对话框关闭回调
    }


    public ColorPickerDialog(Context context) {
        super(context);
        View content = View.inflate(context, R.layout.dialog_color_picker, null);
        this.context = context;
        this.hexInput = (EditText) content.findViewById(R.id.edittext);
        this.alphaLabel = (TextView) content.findViewById(R.id.txt_alpha);
        this.alphaSeekBar = (SeekBar) content.findViewById(R.id.seekbar);
        this.preview = (ImageView) content.findViewById(R.id.image_view);
        this.alphaSeekBar.setOnSeekBarChangeListener(this);
        this.size = WidgetUtils.dpToPx(context, 56.0f);
        // These params are read when show() calls create(), so they must be set before the dialog
        // is built.
        this.params.mCancelable = true;
        this.params.mView = content;
    }


    public void show() {  // 显示对话框
        // getButton is called only after show(), because the buttons are looked up on the dialog
        // that is already showing.
        this.dialog = create();
        this.dialog.show();
        // 初始化按钮引用
        this.neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        this.positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        this.negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        
        // 设置确定按钮点击监听
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositive(ColorPickerDialog.this.dialog, hexInput);
            }
        });
        
        // 设置否定按钮点击监听
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegative(ColorPickerDialog.this.dialog, hexInput);
            }
        });
        
        // 设置中立按钮点击监听
        this.neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The neutral callback receives this builder rather than the dialog, so the
                // listener can call setColor on it, for example to reset the color.
                listener.onNeutral(ColorPickerDialog.this, hexInput);
            }
        });
        
        // 设置对话框关闭监听
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(dialog);
            }
        });
    }

    // 设置颜色并更新预览
    public void setColor(String hexColor) {
        // For an input such as "#80FF0000", parseAlpha gives the value that moves the slider, and
        // the same string sets the field text and the swatch color.
        String colorCode = hexColor;  // 颜色代码
        // 验证颜色代码是否有效
        if (WidgetUtils.isValidColor(colorCode)) {
            // 获取Alpha值
            int alpha = WidgetUtils.parseAlpha(colorCode);
            // 更新输入框显示
            hexInput.setText(colorCode);
            // 更新透明度滑动条
            alphaSeekBar.setProgress(alpha);
            // 创建预览背景
            GradientDrawable drawable = new GradientDrawable();
            // 设置颜色
            drawable.setColor(Color.parseColor(colorCode));
            // 设置大小
            int s = size;
            // Width and height are both size, so the swatch is square before the corners are
            // rounded.
            drawable.setSize(s, s);
            // 设置圆角
            int cornerRadius = WidgetUtils.dpToPx(context, 16.0f);
            // 16dp is converted to pixels so the corner radius looks the same on screens of any
            // density.
            drawable.setCornerRadius(cornerRadius);
            // 设置预览背景
            preview.setBackground(drawable);
        } else {
            // 显示错误提示
            FrameWorkWidget.showToast(context, "颜色代码有误");
        }
    }

    // SeekBar拖动并释放时更新颜色对话框
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 获取输入框中的颜色值
        String inputColor = hexInput.getText().toString();
        // 验证颜色代码
        if (WidgetUtils.isValidColor(inputColor)) {
            // 获取当前Alpha值
            int progress = seekBar.getProgress();
            // 标准化颜色代码
            String normalizedColor = WidgetUtils.normalizeColor(inputColor);
            // 应用Alpha通道
            int colorWithAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.parseColor(normalizedColor), progress);
            // 转换为十六进制
            String hexColor = Integer.toHexString(colorWithAlpha);
            // 透明度为0时设置为完全透明
            if (progress == 0) hexColor = "00000000";
            // 补齐长度
            if (hexColor.length() == 7) hexColor = StringHelper.leftPad("0", hexColor);
            // 更新颜色显示
            setColor("#" + hexColor);
        } else {
            // 显示错误提示
            FrameWorkWidget.showToast(context, "颜色代码有误");
        }
    }

    // SeekBar进度改变时实时更新透明度显示
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // %03d pads the progress to three digits, so 5 is shown as "005". Android also calls this
        // when setColor moves the slider in code, so the label follows typed colors too.
        alphaLabel.setText(String.format("%03d", i));
    }

    /**
     * Nothing happens when a drag starts, because the color is recomputed only when the touch is
     * released.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
