/*
 * Settings page with a pick button. A tap asks for storage write permission, and only a granted
 * result opens the media picker. The picker is limited to GIFs, has cropping off and a compress
 * step that returns the files untouched. The picked media goes to ImageResultCallback.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.List;

/**
 * Config page that lets the user pick a GIF image after storage permission is granted.
 */
public class GifPickerPage extends SettingSectionPage implements View.OnClickListener, PermissionCallback {
    @Override
    public int getLayoutId() {
        return R.layout.view_reset_gif_config;
    }

    public GifPickerPage(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_pick).setOnClickListener(this);
    }

    /**
     * Only success is read; result_list and result_list2 do not affect the outcome.
     */
    @Override
    public void onPermissionResult(boolean success, List<String> result_list, List<String> result_list2) {
        // The picker opens only when the permission was granted; otherwise a toast explains why
        // nothing happens.
        if(success){
            // Logs the host's display metrics before the picker opens.
            WidgetUtils.log(getHostContext().getResources().getDisplayMetrics().toString());
            // Only GIFs are offered, and cropping is off. The result goes to MediaPickCallback.
            openImagePicker().isGif(true)
                .isEnableCrop(false)
                .queryMimeTypeConditions(PictureMimeType.ofGIF())
                .compressEngine(new GifCompressEngine())
                .forResult(new ImageResultCallback(this));
        }else{
            FrameWorkWidget.showToast(getHostContext(),"未获取外部读写权限，无法选取图片");
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_pick is handled; a click on any other id does nothing.
        switch(v.getId()){
            case R.id.btn_pick:{
                // Asks for storage write permission first; the outcome arrives in
                // onPermissionResult.
                requestPermissions(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            }
        }
    }
}
