/*
 * Shows the avatar images stored in AppPaths.headDir as a horizontal strip and lets the user add
 * new ones. bindView wires the add button and the horizontal layout manager, then loadImages
 * decodes every file in the directory off the main thread into the images list. Once loading
 * completes, an ImageList pages items out of that list and an ImageAdapter binds them to rows.
 * Tapping add requests storage permission, and a granted result opens a picker that crops 1:1 and
 * compresses into the same directory. showAvatarDialog offers two buttons that hand the chosen
 * path to different listeners.
 */
package unnamed;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import unnamed.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images in AppPaths.headDir horizontally. The add button asks for storage
 * permission before opening the picker.
 */
public class AvatarFragment extends SettingSectionPage implements View.OnClickListener, PermissionCallback {

    public AvatarFragment(WidgetConfigFragment.Payload host) {
        super(host);
    }

    /**
     * The layout manager has to exist before loadImages runs, because the completion callback
     * passes both recyclerView and layoutManager into ImageList, which queries the manager for the
     * visible range.
     */
    @Override
    public void bindView(View host) {
        host.findViewById(R.id.add).setOnClickListener(this);

        recyclerView = (RecyclerView) host.findViewById(R.id.flow_list);
        layoutManager =  new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        loadImages();
    }

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    /**
     * Rebuilt as a new list on every loadImages call and read by the ImageList loader, so it must
     * be populated before an ImageList is created.
     */
    public List<ImageItem> images;

    /**
     * Pairs a decoded bitmap with the absolute path of its file; the click and long-click
     * listeners receive the whole item.
     */
    public static class ImageItem {
        public String path;
        public Bitmap bitmap;

        public ImageItem(Bitmap b, String p) {
            bitmap = b; path = p;
        }
    }

    /**
     * Takes its row count from imageList.itemCount rather than from images directly, so rows
     * reflect what the ImageList exposes.
     */
    public class ImageAdapter extends RecyclerView.Adapter {

        public ImageList imageList;
        public final AvatarFragment page = AvatarFragment.this;

        public ImageAdapter(ImageList list) {
            imageList = list;
        }

        @Override
        public int getItemCount() {
            return imageList.itemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            ImageItem item = imageList.getItem(position);
            // A slot that is not loaded yet (null item or bitmap) shows the label and drops the
            // listeners; clearing them matters because holders are recycled and would otherwise
            // keep the previous item's handlers.
            if (item == null || item.bitmap == null) {
                imageViewHolder.label.setVisibility(View.VISIBLE);
                imageViewHolder.imageView.setImageBitmap(null);
                imageViewHolder.imageView.setOnClickListener(null);
                imageViewHolder.imageView.setOnLongClickListener(null);
            } else {
                imageViewHolder.imageView.setImageBitmap(item.bitmap);
                imageViewHolder.label.setVisibility(View.GONE);

                imageViewHolder.imageView.setOnClickListener(new ImageClickListener(this, item));
                imageViewHolder.imageView.setOnLongClickListener(new ImageLongClickListener(this, item));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With a null root, the root layout params of flow_image_item are not applied against
            // the parent.
            View view = View.inflate(parent.getContext(), R.layout.flow_image_item, null);
            return new ImageViewHolder(view);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView label;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image_item_img);
                label = (TextView) itemView.findViewById(R.id.image_item_label);
            }
        }
    }

    /**
     * Bridges the fragment to RecycledViewAdapter: the ItemLoader pulls batches out of images, and
     * the AdapterNotifier turns load progress back into RecyclerView adapter notifications.
     */
    public class ImageList extends RecycledViewAdapter<ImageItem> {

        public ImageList(final RecyclerView recyclerView, final LinearLayoutManager manager) {
            super(ImageItem.class, 4, new RecycledViewAdapter.ItemLoader<ImageItem>() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public void loadItems(Object[] holder, int offset, int size) {
                    // An index past the end of images is caught and stored as null; with 10
                    // images, offset 8 and size 4 fill holder[0..1] and leave holder[2..3] null,
                    // which bind as empty slots.
                    for (int i = 0; i < size; i++) {
                        try {
                            holder[i] = images.get(i + offset);
                        } catch (Exception e) {
                            holder[i] = null;
                        }
                    }
                }
            }, new RecycledViewAdapter.AdapterNotifier() {

                @Override
                public void getVisibleRange(int[] range) {
                    // Both ends come from the LinearLayoutManager; they are
                    // RecyclerView.NO_POSITION when nothing is laid out.
                    range[0] = manager.findFirstVisibleItemPosition();
                    range[1] = manager.findLastVisibleItemPosition();
                }

                @Override
                public void notifyItemChanged(int position) {
                    // getAdapter() here is the ImageAdapter installed in loadImages' onComplete.
                    recyclerView.getAdapter().notifyItemChanged(position);
                }

                @Override
                public void notifyDataSetChanged() {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

            });
            // Every scroll event asks the list to load whatever is now visible, so items are
            // fetched as they come into view.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    ImageList.this.loadVisibleItems();
                }
            });
        }
    }

    /**
     * The body of accept lists and decodes the files and is scheduled on
     * SchedulerHolder.ioScheduler; the observer callbacks are delivered on the Android main
     * thread. No values are emitted, so only onComplete or onError matters.
     */
    public final void loadImages() {
        new AsyncTaskChain<>(new ResultConsumer<Object>() {
            @Override
            public void accept(Emitter<Object> emitter) {
                images = new ArrayList<>();
                File dir = new File(AppPaths.headDir);
                if (!dir.exists()) {
                    // Creating the directory on first use means the listing below starts from an
                    // existing directory.
                    dir.mkdirs();
                }
                for (File file : dir.listFiles()) {
                    images.add(new ImageItem(ImageLoader.with(getHostContext()).asBitmap().load(file).build().asBitmap().get(), file.getAbsolutePath()));
                }
                ((AsyncTaskChain.ChainEmitter) emitter).onComplete();
            }
        }).subscribeOn(SchedulerHolder.ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure during listing or decoding is reported as a toast showing
                        // the exception message.
                        FrameWorkWidget.showToast(getHostContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Building the adapter only on completion guarantees that images is fully
                        // populated before the ImageList loader reads it.
                        ImageList list = new ImageList(recyclerView, layoutManager);
                        recyclerView.setAdapter(new ImageAdapter(list));

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.avatar_model;
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; clicks on any other view fall through the switch.
        switch (v.getId()) {
            case R.id.add:
                // The result arrives in onPermissionResult because this fragment is passed as the
                // callback.
                requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void onPermissionResult(boolean result, List<String> permissions, List<String> failPermissions) {
        if (result) {
            // Crops to a 1:1 ratio, and compresses into AppPaths.headDir, the directory loadImages
            // reads.
            openImagePicker().withAspectRatio(1, 1).isDragFrame(false)
                    .compressEngine(new ImageCompressEngine(250, AppPaths.headDir))
                    .forResult(new AvatarResultListener(this));
        } else {
            // Shown when permission is denied, and the picker is not opened.
            FrameWorkWidget.showToast(getHostContext(), "未获取外部读写权限，无法选取图片");
        }
    }

    /**
     * Builds a dialog whose negative button goes to AvatarApplyListener and whose positive button
     * goes to ImagePathClickListener, both given the same fragment and image path.
     */
    public static void showAvatarDialog(AvatarFragment fragment, String imgPath) {
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(fragment.getHostContext());
        AlertController.AlertParams params = builder.params;
        params.mTitle = "将该头像应用到？";
        AvatarApplyListener leftListener = new AvatarApplyListener(fragment, imgPath);
        params.mNegativeButtonText = "左侧气泡";
        params.mNegativeButtonListener = leftListener;
        ImagePathClickListener rightListener = new ImagePathClickListener(fragment, imgPath);
        params.mPositiveButtonText = "右侧气泡";
        params.mPositiveButtonListener = rightListener;
        builder.show();
    }

}
