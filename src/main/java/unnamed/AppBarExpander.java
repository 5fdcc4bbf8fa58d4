package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 设置AppBarLayout 展开状态
 *
 */
public class AppBarExpander implements x9 {

    public final AppBarLayout layout;
    public final boolean expanded;

    public AppBarExpander(AppBarLayout.BaseBehavior behavior, AppBarLayout layout, boolean expanded){
        this.layout = layout;
        this.expanded = expanded;
    }

    /**
     * Ignores its arguments, applies the expanded state fixed at construction and always returns
     * true.
     */
    @Override
    public boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(View view, x9.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww arguments) {
        layout.setExpanded(expanded);
        return true;
    }
}
