/*
 * Compresses images picked through the picture-selector library. onCompress shows a non-cancelable
 * progress dialog, then on the IO scheduler decodes each media's cut file at a bounded size. Each
 * result is saved into outputDir, the cut file is deleted, and the compressed path is recorded on
 * the media. On the main thread, completion dismisses the dialog and passes the same media list to
 * the callback, while an error dismisses it and shows a toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;

import java.io.File;
import java.util.List;

/**
 * 压缩引擎
 */
public class ImageCompressEngine implements CompressEngine {

    public int maxWidth;
    public int maxHeight;
    public String outputDir;

    /**
     * One maxSize bounds both width and height.
     */
    public ImageCompressEngine(int maxSize, String outputDir) {
        this.maxWidth = maxSize;
        this.maxHeight = maxSize;
        this.outputDir = outputDir;
    }


    @Override
    public void onCompress(final Context context, final List<LocalMedia> medias, final OnCallbackListener<List<LocalMedia>> callback) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在压缩图片...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        AsyncTaskChain<Object> asyncTask = new AsyncTaskChain<Object>(new ResultConsumer<Object>() {
            @Override
            public void accept(Emitter<Object> emitter) {
                for (LocalMedia media : medias) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the image dimensions into options, without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(media.getCutPath(), options);

                    int requestWidth = maxWidth;
                    int requestHeight = maxHeight;
                    int width = options.outWidth;
                    int height = options.outHeight;
                    // Compares areas, not each side: with maxSize 1000, a 4000×3000 image (12M ≥
                    // 1M) is requested at 1000×1000, while an 800×600 image keeps its own size.
                    if (width * height >= requestWidth * requestHeight) {
                        width = requestWidth;
                        height = requestHeight;
                    }

                    ImageRequest request = ImageLoader.with(context).asBitmap()
                            .load(media.getCutPath())
                            .size(width, height);
                    // Runs inside the IO-scheduled task, so this load stays off the main thread.
                    Bitmap bitmap = request.get();
                    // The millisecond prefix separates this output from earlier files with the
                    // same name.
                    File outFile = new File(outputDir, System.currentTimeMillis() + "-" + media.getFileName());
                    // The format follows the file extension, compared case-insensitively; quality
                    // 80 affects JPEG only, because PNG is lossless and ignores it.
                    BitmapSaver.save(bitmap, outFile, media.getFileName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80);
                    // The cut file is removed once saved, so only compressPath remains valid
                    // afterwards.
                    new File(media.getCutPath()).delete();
                    media.setCompressed(true);
                    media.setCompressPath(outFile.getAbsolutePath());
                }
                // No onNext items are emitted; completion is signalled once, after every media has
                // been processed.
                emitter.onComplete();
            }
        });
        asyncTask.subscribeOn(SchedulerHolder.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the callback is not invoked, so media stay as far as the loop
                        // got.
                        progressDialog.dismiss();
                        FrameWorkWidget.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        // The callback receives the same list, with each media updated in place.
                        callback.onCall(medias);
                    }
                });
    }
}
