package unnamed;

import android.view.View;

/**
 * Receives a view's insets and returns the insets to continue with.
 */
public interface WindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat);
}
