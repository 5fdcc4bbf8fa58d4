/*
 * Builds the app's home tab: a horizontally scrolling list of widget previews in random order,
 * plus a row of four buttons that all share one click handler. onCreateView inflates the layout,
 * collects every WidgetType except NULL and END, shuffles them and hands the same list to a
 * SortedViewAdapter and to the PreviewAdapter installed on the RecyclerView. onClick dispatches on
 * the clicked view's id to show a refresh confirmation dialog, show a follow-the-account dialog,
 * open a system share chooser, or start SettingsActivity.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AlertController;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.app.db.SystemLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.litepal.LitePal;

import unnamed.DialogHandle;
import unnamed.PreviewAdapter;
import unnamed.SortedViewAdapter;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class MainHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView, so it is null until the fragment's view has been created.
     */
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mainto_fragment_second, container, false);
        WidgetType selectedWidgetType=WidgetType.NULL;
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
        // removals and the shuffle below.
        ArrayList<WidgetType> spinnerDataWidgetType= new ArrayList<>(Arrays.asList(WidgetType.values()));
        // NULL and END are removed so that neither is shown as a preview.
        spinnerDataWidgetType.remove(WidgetType.NULL);
        spinnerDataWidgetType.remove(WidgetType.END);
        // The shuffle runs on every view creation, so the previews appear in a new random order
        // each time the tab's view is rebuilt.
        Collections.shuffle(spinnerDataWidgetType);
        recyclerView = view.findViewById(R.id.recycler_view_main);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both adapters receive the same list instance, so they work from the same shuffled order.
        SortedViewAdapter sortedViewAdapter = new SortedViewAdapter(getContext(), 3, recyclerView, spinnerDataWidgetType);
        PreviewAdapter adapter = new PreviewAdapter(getContext(), sortedViewAdapter, spinnerDataWidgetType);
        recyclerView.setAdapter(adapter);
        // All four buttons use this fragment as their listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.refresh_button_layout).setOnClickListener(this);
        view.findViewById(R.id.share_button_layout).setOnClickListener(this);
        view.findViewById(R.id.official_account_button_layout).setOnClickListener(this);
        view.findViewById(R.id.settings_button_layout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        // A click from any view not matched below falls through with no action.
        switch (v.getId()) {
            case R.id.refresh_button_layout: {
                DialogHandle.DialogBuilder dialogBuilder = new DialogHandle.DialogBuilder(getContext());
                dialogBuilder.params.mTitle = "强制刷新小部件";
                dialogBuilder.setMessage(R.string.dialog_scan_all_wallpapar_title);
                DialogInterface.OnClickListener refreshListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The update runs only when the positive button is pressed.
                        FrameWorkWidget.updateAllWidgets(getContext());
                    }
                };
                AlertController.AlertParams params = dialogBuilder.params;
                params.mPositiveButtonText = "刷新";
                params.mPositiveButtonListener = refreshListener;
                params.mNegativeButtonText = "取消";
                // With a null listener, the negative button only closes the dialog and nothing is
                // refreshed.
                params.mNegativeButtonListener = null;
                dialogBuilder.show();
            }
            break;
            case R.id.official_account_button_layout: {
                DialogHandle.DialogBuilder dialogBuilder = new DialogHandle.DialogBuilder(getContext());
                AlertController.AlertParams params = dialogBuilder.params;
                // Cancelable, so a back press or an outside touch closes the dialog without
                // copying anything.
                params.mCancelable = true;
                params.mTitle = "关注微信公众号";
                params.mMessage = "关注「会话微件」微信公众号，在这里可以解答你的问题、如何更好使用会话微件和参与节假日的抽奖活动。";
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the account name to the clipboard and confirms with a toast; no
                        // negative button is set, so the dialog is otherwise closed only by
                        // cancelling.
                        WidgetUtils.copyText(getContext(), "会话微件");
                        FrameWorkWidget.showToast(getContext(), "已复制会话微件公众号的名称");
                    }
                };
                params.mPositiveButtonText = "复制微信公众号";
                params.mPositiveButtonListener = listener;
                dialogBuilder.show();
            }
            break;
            case R.id.share_button_layout: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "会话微件");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\uD83E\uDD73会话微件-桌面小部件集合\n"+"下载地址：https://www.coolapk.com/apk/com.example.raccoon.dialogwidget");
                // createChooser wraps the send intent, so the user picks a target app each time
                // rather than a default handler being used.
                shareIntent = Intent.createChooser(shareIntent, "会话微件");
                startActivity(shareIntent);
                LitePal.deleteAll(SystemLog.class);
            }
            break;
            case R.id.settings_button_layout: {
                // getContext() is null when the fragment is detached, so this branch relies on the
                // fragment being attached when the click arrives.
                Context context = getContext();
                Intent intent = new Intent(context, SettingsActivity.class);
                // The NEW_TASK flag allows the activity to be started from any Context, not only
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            break;
        }
    }


}
