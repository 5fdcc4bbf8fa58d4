/*
 * Describes where GIF data comes from and opens a GifInfoHandle on it: from an app asset looked up
 * by name, or from a raw resource looked up by id. The private constructor limits subclasses to
 * the two nested ones.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;

import lombok.SneakyThrows;
import pl.droidsonroids.gif.GifInfoHandle;

public abstract class GifSource {
    private GifSource() {
    }

    public abstract GifInfoHandle createHandle();

    public static final class AssetGifSource extends GifSource {
        public final AssetManager assets;
        public final String assetName;

        public AssetGifSource(final AssetManager assets, final String assetName) {
            this.assets = assets;
            this.assetName = assetName;
        }

        @Override
        @SneakyThrows
        public GifInfoHandle createHandle() {
            return new GifInfoHandle(assets.openFd(assetName));
        }
    }

    public static class ResourceGifSource extends GifSource {
        public final Resources resources;
        public final int resId;

        public ResourceGifSource(final Resources res, final int id) {
            resources = res;
            resId = id;
        }

        @Override
        public GifInfoHandle createHandle() {
            final AssetFileDescriptor afd = this.resources.openRawResourceFd(this.resId);
            return new GifInfoHandle(afd);
        }
    }
}
