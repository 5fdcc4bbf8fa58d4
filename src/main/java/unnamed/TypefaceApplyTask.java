/*
 * A Runnable that delivers a loaded typeface. It casts the target to TypefaceHolder and passes the
 * typeface to that holder's callback, doing nothing when no callback is set.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

public class TypefaceApplyTask implements Runnable {
  public final TypefaceTarget target;
  public final Typeface typeface;

  public TypefaceApplyTask(FontRequest fontRequest, TypefaceTarget target,
                           Typeface typeface) {
    this.target = target;
    this.typeface = typeface;
  }

  @Override
  public void run() {
    TypefaceTarget tempTarget = target;
    TypefaceCallback callback = ((TypefaceHolder) tempTarget).callback;
    if (callback != null) {
      callback.onFontLoaded(typeface);
    }
  }
}
