/*
 * Settings section whose choose-image button requests write-storage permission. On grant it opens
 * a picker with a 1:1 crop and no drag frame, compresses picks with ImageCompressEngine into the
 * app image directory, and hands results to PickResultListener. On denial it shows a toast saying
 * the permission is missing.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

public class ImagePickerPage extends SettingSectionPage implements View.OnClickListener, PermissionCallback {
    public ImagePickerPage(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_image_picker;
    }

    @Override
    public void bindView(View group) {
        group.findViewById(R.id.choose_image).setOnClickListener(this);
    }

    @Override
    public void onPermissionResult(boolean granted, List<String> list, List<String> list2) {
        if (granted) {
            openImagePicker().withAspectRatio(1, 1).isDragFrame(false).compressEngine(new ImageCompressEngine(250, AppPaths.imgDir)).forResult(new PickResultListener(this));
        } else {
            FrameWorkWidget.showToast(getHostContext(), "未获取外部读写权限，无法选取图片");
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.choose_image) {
            // This page is passed as the callback, so the outcome arrives in onPermissionResult.
            requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}
