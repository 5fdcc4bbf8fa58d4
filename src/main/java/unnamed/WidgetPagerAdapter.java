/*
 * Backs the designer's ViewPager with a fixed array of config fragments. The array supplies each
 * page's fragment and the page count, and each fragment's feature label becomes its tab title.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The designer's pager: one page per config fragment of the widget's settings class.
 */
public class WidgetPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final WidgetConfigFragment[] pages;

    public WidgetPagerAdapter(Context context, FragmentManager fm, WidgetConfigFragment[] pages) {
        // With this behaviour only the visible page reaches RESUMED; the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the array's own instance. FragmentPagerAdapter calls this only when the manager
        // holds no fragment for the position yet, so each instance is added once.
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position].feature.label;
    }
}
