/*
 * Accessibility command that expands or collapses an AppBarLayout to a state fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 设置AppBarLayout 展开状态
 *
 */
public class AppBarExpander implements AccessibilityViewCommand {

    public final AppBarLayout layout;
    public final boolean expanded;

    public AppBarExpander(AppBarLayout.Behavior behavior, AppBarLayout layout, boolean expanded){
        this.layout = layout;
        this.expanded = expanded;
    }

    /**
     * Applies the stored state and returns true to report the command as handled; the view and
     * arguments are not used.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        layout.setExpanded(expanded);
        return true;
    }
}
