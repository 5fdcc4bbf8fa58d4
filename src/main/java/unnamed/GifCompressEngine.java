/*
 * Compress hook for the media picker. It hands the picked list straight back to the listener,
 * unchanged, so no compression ever runs on the files.
 */
package unnamed;

import android.content.Context;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;

import java.util.List;

/**
 * The GIF picker's compress step: GIFs are passed on as picked, since recompressing them would
 * drop their frames.
 */
public class GifCompressEngine implements CompressEngine {
    @Override
    public void onCompress(Context context, List<LocalMedia> list, OnCallbackListener<List<LocalMedia>> listener) {
        listener.onCall(list);
    }
}
