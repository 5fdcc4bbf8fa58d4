/*
 * Loads the installed icon packs and shows them in a single-choice dialog. doInBackground builds
 * the adapter, and onFinish casts its argument back to that adapter type. It then marks the widget
 * style's current icon package as selected and opens the dialog through the fragment's host
 * context. The confirm button hands the choice to ConfirmIconPackListener, which receives this
 * task.
 */
package unnamed;

import android.text.TextUtils;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class LoadIconPacksTask implements AsyncLoader.Callback {
    public final IconPackFragment fragment;

    public LoadIconPacksTask(IconPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground(Object[] voids) {
        // IconPackAdapter is an inner class of IconPackFragment, so the fragment serves as its
        // enclosing instance.
        return fragment.new IconPackAdapter();
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onFinish(Object object) {
        IconPackFragment.IconPackAdapter adapter = (IconPackFragment.IconPackAdapter) object;
        //更新点击的图标包
        String iconPkgName = WidgetDesignActivity.appWidget.getWidgetStyle().getIconPkgName();
        // This stays 0, the first item, when no package name is stored or no item matches. For
        // example, a stored name found at index 3 gives 3.
        int checkedPosition = 0;
        if (!TextUtils.isEmpty(iconPkgName)) {
            for (int i = 0; i < adapter.items.size(); i++) {
                if (iconPkgName.equals(adapter.items.get(i).packageName)) {
                    checkedPosition = i;
                    break;
                }
            }
        }
        adapter.setSelectedPosition(checkedPosition);
        //显示图标包对话框
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(
                ((WidgetConfigFragment.ItemClickListener) fragment.host).getContext());
        AlertController.AlertParams params = builder.params;
        params.mTitle = "已安装的图标包";
        params.mAdapter = adapter;
        params.mOnClickListener = null;
        // The same position goes to the adapter and to mCheckedItem, so the highlighted row and
        // the dialog's checked item agree.
        params.mCheckedItem = checkedPosition;
        params.mIsSingleChoice = true;
        ConfirmIconPackListener listener = new ConfirmIconPackListener(this);
        params.mPositiveButtonText = "确认";
        params.mPositiveButtonListener = listener;
        builder.show();
    }

    @Override
    public void onStart() {

    }
}
