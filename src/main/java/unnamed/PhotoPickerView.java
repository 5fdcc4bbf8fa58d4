/*
 * Settings page that shows the photos saved in AppPaths.imgDir as a horizontal strip and lets the
 * user add a new one. bindView sets up the RecyclerView and its horizontal layout manager, then
 * calls loadImages. loadImages decodes every file in the directory into the shared photos list on
 * the io scheduler. Only when that completes, on the main thread, are the ImagePreloader and
 * PhotoAdapter created. The adapter reads its count and items through the preloader, whose loader
 * indexes into photos. The choose button asks for write-storage permission, and a grant opens a
 * square-cropping picker that compresses into the same directory.
 */
package unnamed;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerView extends SettingSectionPage implements View.OnClickListener, PermissionCallback {
    /**
     * Set in bindView; the preloader reads the first and last visible positions from it.
     */
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new list on each load, on the background thread; the preloader's loader reads
     * it by index, so it must be filled before the preloader exists.
     */
    public List<PhotoItem> photos;

    public PhotoPickerView(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    /**
     * Needs bindView to have set recyclerView and layoutManager first, because onComplete passes
     * both to the preloader.
     */
    public final void loadImages() {
        // Decodes a bitmap for every file in the photo directory off the main thread
        ResultConsumer<Object> loader = new ResultConsumer<Object>() {
            @Override
            public void accept(Emitter<Object> emitter) throws Exception {
                // A fresh list per call means a second load does not append duplicates.
                photos = new ArrayList<>();
                File photoDir = new File(AppPaths.imgDir);
                // Creating the directory first lets listFiles list it even before any photo has
                // been saved.
                if (!photoDir.exists()) {
                    photoDir.mkdirs();
                }
                for (File file : photoDir.listFiles()) {
                    // The blocking get waits for each decode in turn, so files are decoded one at
                    // a time on this background thread.
                    photos.add(new PhotoItem(ImageLoader.with(getHostContext())
                            .asBitmap().load(file)
                            .applyOptions().submit().get(), file.getAbsolutePath()));
                }
                ((AsyncTaskChain.CreateEmitter) emitter).onComplete();
            }
        };
        // Work runs on the io scheduler and callbacks run on the main thread, so onError and
        // onComplete may touch views.
        new AsyncTaskChain<>(loader)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        FrameWorkWidget.showToast(getHostContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Built only after photos is filled, so the loader's getCount sees the
                        // whole list.
                        ImagePreloader imagePreloader = new ImagePreloader(recyclerView, layoutManager);
                        recyclerView.setAdapter(new PhotoAdapter(imagePreloader));
                    }
                });
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.choose_image).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.image_grid);
        layoutManager = new LinearLayoutManager(getHostContext());
        // The horizontal orientation is set before loadImages, so the preloader gets a configured
        // layout manager.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        loadImages();
    }

    @Override
    public void onPermissionResult(boolean result, List<String> allPermissions, List<String> successPermissions) {
        if (result) {
            // Compressed output goes to the same directory loadImages reads, and
            // PhotoResultHandler receives the result together with this page.
            openImagePicker()
                    .withAspectRatio(1, 1)
                    .isDragFrame(false)
                    .compressEngine(new ImageCompressEngine(250, AppPaths.imgDir))
                    .forResult(new PhotoResultHandler(this));
        } else {
            // When permission is refused, a toast says the picker cannot open without storage
            // permission.
            FrameWorkWidget.showToast(getHostContext(), "未获取外部读写权限，无法选取图片");
        }
    }

    public void onClick(View view) {
        // Only the choose button is handled; clicks on any other view id do nothing.
        switch (view.getId()) {
            case R.id.choose_image:
                // The grant or refusal comes back to onPermissionResult, because this page is the
                // PermissionCallback.
                requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_picker_view;
    }

    /**
     * Pairs a decoded bitmap with the absolute path of its file.
     */
    public static class PhotoItem {
        public Bitmap thumbnail;
        public String path;

        public PhotoItem(Bitmap bitmap, String path) {
            this.thumbnail = bitmap;
            this.path = path;
        }
    }


    public class PhotoAdapter extends RecyclerView.Adapter {

        public ImagePreloader preloader;
        public final PhotoPickerView page = PhotoPickerView.this;

        public PhotoAdapter(ImagePreloader preloader) {
            this.preloader = preloader;
        }

        @Override
        public int getItemCount() {
            // The count comes from the preloader rather than from photos directly.
            return preloader.itemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates PhotoViewHolder.
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            PhotoItem photoItem = preloader.getItem(position);
            // A missing item or bitmap shows the title view as a placeholder, with no image and no
            // click listeners.
            if (photoItem == null || photoItem.thumbnail == null) {
                photoViewHolder.titleView.setVisibility(View.VISIBLE);
                photoViewHolder.imageView.setImageBitmap(null);
                photoViewHolder.itemView.setOnClickListener(null);
                photoViewHolder.itemView.setOnLongClickListener(null);
            } else {
                // Holders are recycled, so listeners are set again on every bind, and the other
                // branch clears them so a placeholder never keeps an old photo's click.
                photoViewHolder.imageView.setImageBitmap(photoItem.thumbnail);
                photoViewHolder.titleView.setVisibility(View.GONE);
                photoViewHolder.itemView.setOnClickListener(new ItemClickListener(this, photoItem));
                photoViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, photoItem));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated without a parent; the RecyclerView attaches it later.
            View itemView = View.inflate(parent.getContext(), R.layout.photo_item, null);
            PhotoViewHolder holder = new PhotoViewHolder(itemView);
            return holder;
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView titleView;

            public PhotoViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.image);
                this.titleView = itemView.findViewById(R.id.title);
            }
        }
    }

    /**
     * Feeds PhotoItems from photos to the adapter and refreshes rows through the adapter that is
     * attached to recyclerView.
     */
    public class ImagePreloader extends RecycledViewAdapter<PhotoItem> {

        public ImagePreloader(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
            super(PhotoItem.class, 4, new ItemLoader<PhotoItem>() {

                @Override
                public int getCount() {
                    // Assumes photos is non-null, which holds because the preloader is created
                    // only in onComplete.
                    return photos.size();
                }

                @Override
                public void loadItems(Object[] items, int start, int count) {
                    // Fills count slots starting at start. With start 4, count 4 and six photos,
                    // slots 0 and 1 get photos 4 and 5, and indices 6 and 7 throw, so their slots
                    // become null.
                    PhotoItem[] photoItems = (PhotoItem[]) items;
                    for (int i = 0; i < count; i++) {
                        try {
                            photoItems[i] = photos.get(i + start);
                        } catch (Exception ignore) {
                            photoItems[i] = null;
                        }
                    }
                }
            }, new RecycledViewAdapter.AdapterNotifier() {
                @Override
                public void getVisibleRange(int[] range) {
                    // RecyclerView reports -1 for both positions when no item is visible.
                    range[0] = layoutManager.findFirstVisibleItemPosition();
                    range[1] = layoutManager.findLastVisibleItemPosition();
                }

                @Override
                public void notifyItemChanged(int position) {
                    // Goes through whatever adapter recyclerView holds, which is the PhotoAdapter
                    // set in onComplete.
                    recyclerView.getAdapter().notifyItemChanged(position);
                }

                @Override
                public void notifyDataSetChanged() {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });


            // Each scroll event asks the preloader to load items for the newly visible range.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    loadVisibleItems();
                }
            });
        }

    }

}
