/*
 * Lets the user pick how the widget shows images. Mode 1 is a single chosen image, and mode 2 is
 * random images from a folder. The folder button first shows a dialog explaining the mode, and
 * only its positive button continues. Both paths store the mode in imgShowMode and then request
 * the write-external-storage permission with this panel as the callback. When the permission is
 * granted, an image picker opens. Its results are compressed and go to an ImageModeResultCallback
 * built on this panel. When it is refused, a toast is shown instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

public class ImageModePanel extends BaseWidgetPage implements View.OnClickListener, PermissionCallback {
    /**
     * Holds the pending mode chosen by the last button press, and starts from the saved value in
     * bindView.
     */
    public int imgShowMode = 0;

    public ImageModePanel(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override // unnamed.BaseWidgetPage
    public void bindView(View view) {
        // The chip label reflects the saved mode: 1 picks one text, and any other value picks the
        // folder text.
        this.imgShowMode = WidgetDesignActivity.appWidget.getWidgetFeature().getImgShowMode();
        if (this.imgShowMode == 1) {
            setChipText("图片（图片显示模式）");
        } else {
            setChipText("图片（文件夹随机显示模式）");
        }
        view.findViewById(R.id.choose_image).setOnClickListener(this);
        view.findViewById(R.id.choose_image_folder).setOnClickListener(this);
    }

    @Override // unnamed.PermissionCallback
    public void onPermissionResult(boolean z, List<String> list, List<String> list2) {
        // z is whether the permission was granted; the two lists are not used.
        if (z) {
            // Picked images pass through ImageCompressEngine into AppPaths.imgDir before
            // reaching ImageModeResultCallback.
            openImagePicker().compressEngine(new ImageCompressEngine(1000, AppPaths.imgDir)).forResult(new ImageModeResultCallback(this));
        } else {
            FrameWorkWidget.showToast(getHostContext(), "未获取外部读写权限，无法选取图片");
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.choose_image) {
            // The mode is recorded before the permission request, so it is already on the panel
            // when onPermissionResult runs.
            this.imgShowMode = 1;
            requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (id == R.id.choose_image_folder) {
            DialogHandle.DialogBuilder dialogBuilder = new DialogHandle.DialogBuilder(getHostContext());
            AlertController.AlertParams alertParams = dialogBuilder.params;
            alertParams.mTitle = "文件夹随机播放模式";
            alertParams.mMessage = "任意选取某个文件夹下的图片，小部件会每半小时随机显示这个文件夹下的一张图片，手动点击小部件左侧部分可切换图片。";
            DialogInterface.OnClickListener selectListener = new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The mode changes to 2 only if the positive button is pressed; dismissing the
                    // dialog leaves the earlier mode.
                    ImageModePanel.this.imgShowMode = 2;
                    ImageModePanel imageModePanel = ImageModePanel.this;
                    imageModePanel.requestPermissions(imageModePanel, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            };
            alertParams.mPositiveButtonText = "选取";
            // Only a positive button is configured, so the dialog offers no explicit cancel action
            // of its own.
            alertParams.mPositiveButtonListener = selectListener;
            dialogBuilder.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_image_mode;
    }
}
