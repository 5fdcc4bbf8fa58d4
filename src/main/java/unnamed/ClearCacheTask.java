/*
 * Acts as the producer of an Integer stream. It walks the two folders in AppPaths, counts each
 * successful delete, then emits the total and completes, which ClearCacheObserver turns into a
 * toast.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;

import java.io.File;

/**
 * "清除缓存" of the settings page, run on an io thread: deletes the files directly inside the cache
 * and RSS picture folders and emits how many were deleted.
 */
public class ClearCacheTask implements ResultConsumer<Integer> {
    public final SettingsActivity.SettingsFragment fragment;

    public ClearCacheTask(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Emitter<Integer> emitter) {
        int deleted = 0;
        for (String dir : new String[]{AppPaths.cacheDir, AppPaths.rssDir}) {
            // A folder path that was never set is skipped rather than passed to new File.
            if (dir == null) {
                continue;
            }
            for (String path : SettingsActivity.SettingsFragment.listFilePaths(fragment, new File(dir))) {
                // A file that cannot be deleted is not counted, so the total can be below the
                // number of files listed.
                if (new File(path).delete()) {
                    deleted++;
                }
            }
        }
        emitter.onNext(deleted);
        emitter.onComplete();
    }
}
