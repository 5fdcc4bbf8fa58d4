/*
 * Shows a palette of color groups and their colors, and either returns a picked color to the
 * caller or copies its code. initView looks up the layout's views into fields that initData then
 * fills, with one card per group from MdColorData.groups and a ListView backed by ColorAdapter.
 * Tapping a group card swaps the adapter's list and the content background. Tapping a color swatch
 * acts on the static requestMode, either showing a confirm dialog that sets the activity result or
 * copying the code with a toast.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AlertController;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.MDColor;
import com.example.raccoon.dialogwidget.app.bean.MDGroup;

import java.util.List;
import java.util.Map;

import unnamed.ColorDialogBuilder;
import unnamed.CopyColorCodeListener;
import unnamed.DialogDismissListener;
import unnamed.MdColorData;
import unnamed.StringHelper;
import unnamed.WidgetUtils;

public class MdColorActivity extends AppBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public LinearLayout contentLayout;
    public LinearLayout groupLayout;
    public ListView listView;

    /**
     * Static, so the value is shared by every instance of the activity; launch sets it to 1 before
     * starting the activity, and ColorClickListener reads it on each swatch tap to choose between
     * the dialog and plain copying.
     */
    public static int requestMode = 0;  // 1:设置颜色, 0:复制颜色

    public ColorAdapter colorAdapter;

    /**
     * 启动MD扁平风格颜色表页面进行颜色选择
     * @param imcWidgetFragment 发起请求的fragment
     */
    public static void launch(Fragment imcWidgetFragment) {
        // Set before startActivityForResult so the new instance sees mode 1 when its swatches are
        // tapped; the fragment gets the answer under request code 1268, with result code 41 coming
        // from the dialog's confirm button.
        requestMode = 1;
        Intent intent = new Intent(imcWidgetFragment.getContext(), MdColorActivity.class);
        imcWidgetFragment.startActivityForResult(intent, 1268);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onBtnClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    // 填充颜色分组和颜色列表
    @Override
    public void initData() {
        ViewGroup groupContent = this.groupLayout;

        MDGroup defaultGroup = null;
        // Each group gets one inflated card tinted with its foreColor; defaultGroup keeps the
        // first entry in the map's iteration order, which only decides the initial background.
        for (Map.Entry<String, MDGroup> entry : MdColorData.groups.entrySet()) {
            if (defaultGroup == null) defaultGroup = entry.getValue();
            FrameLayout groupItem = (FrameLayout) View.inflate(groupContent.getContext(), R.layout.view_imc_md_color_titem, null);
            CardView cardView = groupItem.findViewById(R.id.titemItem);
            cardView.setCardBackgroundColor(Color.parseColor(entry.getValue().foreColor));
            cardView.setOnClickListener(new GroupClickListener(entry.getValue()));
            groupContent.addView(groupItem);
        }
        // 设置默认样式显示出来
        if (defaultGroup != null) {
            this.contentLayout.setBackgroundColor(Color.parseColor(defaultGroup.backColor));
        }
        // The list starts with the colors of the group stored under the "red" key, regardless of
        // which group set the background above.
        this.colorAdapter = new ColorAdapter(MdColorData.groups.get("red").mdColors);
        this.listView.setAdapter(colorAdapter);
    }

    // 初始化组件
    @Override
    public void initView() {
        // These lookups must run before initData, which dereferences groupLayout, contentLayout
        // and listView.
        this.contentLayout = this.findViewById(R.id.imc_medco_ll_content);
        this.groupLayout = this.findViewById(R.id.imc_medco_ll_group);
        this.listView = this.findViewById(R.id.imc_mdc_lv_color);
    }

    @Override
    public int getToolbarId() {
        return R.id.m_toolbar;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mdcolor;
    }

    // 颜色适配器
    public class ColorAdapter extends BaseAdapter {

        /**
         * Public and not final so GroupClickListener can replace it with another group's list.
         */
        public List<MDColor> colors;

        public ColorAdapter(List<MDColor> colors) {
            this.colors = colors;
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates the item layout and caches its two child views in a ViewHolder
            // stored as the tag, while a recycled row reads them back from the tag instead of
            // searching again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.view_imc_md_color_litem, null);
                holder.colorView = convertView.findViewById(R.id.mdcolorColor);
                holder.textView = convertView.findViewById(R.id.mdcolorTv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MDColor mdColor = this.colors.get(position);
            // For a color named "A" with value "#FF0000" the label reads "A  #FF0000", with two
            // spaces between; Color.parseColor throws IllegalArgumentException if the value is not
            // a color string it accepts.
            holder.textView.setText(String.format("%s  %s", mdColor.getName(), mdColor.getValue()));
            holder.colorView.setBackgroundColor(Color.parseColor(mdColor.getValue()));
            // A new listener is attached on every bind so a recycled row carries the code of the
            // color it now shows, not the one it was first built for.
            holder.colorView.setOnClickListener(new ColorClickListener(mdColor.getValue()));
            return convertView;
        }

        public class ViewHolder {
            public FrameLayout colorView;
            public TextView textView;
        }
    }

    // 颜色分组的点击事件(切换背景色和颜色列表)
    public class GroupClickListener implements View.OnClickListener {

        public MDGroup group;

        public GroupClickListener(MDGroup group) {
            this.group = group;
        }

        @Override
        public void onClick(View v) {
            // Only the list reference changes; notifyDataSetChanged makes the ListView rebind its
            // rows from the new list.
            contentLayout.setBackgroundColor(Color.parseColor(this.group.backColor));
            ColorAdapter colorAdapter = MdColorActivity.this.colorAdapter;
            List<MDColor> mdColors = group.mdColors;
            colorAdapter.colors = mdColors;
            colorAdapter.notifyDataSetChanged();
        }
    }


    // 颜色列表项的点击事件(设置到微件/复制颜色代码)
    public class ColorClickListener implements View.OnClickListener {

        public String colorCode;

        public ColorClickListener(String colorCode) {
            this.colorCode = colorCode;
        }

        @Override
        public void onClick(View v) {
            // Mode 1 means the activity was opened through launch to choose a color for the
            // caller.
            if (requestMode == 1) {  // 颜色设置
                ColorDialogBuilder mdSettingDialog = new ColorDialogBuilder(MdColorActivity.this);
                mdSettingDialog.colorCode = this.colorCode;
                AlertController.AlertParams params = mdSettingDialog.params;
                params.mTitle = "设置颜色";
                params.mMessage = "是否将所选颜色应用到当前微件？";

                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The code is put as an extra on the activity's own launch intent, which
                        // goes back to the caller with result code 41 before the activity closes.
                        setResult(41, getIntent().putExtra("COLOR_CODE_INTENT_KEY", colorCode));
                        finish();
                    }
                };
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = new DialogDismissListener(mdSettingDialog);
                params.mNeutralButtonText = "复制颜色代码";
                params.mNeutralButtonListener = new CopyColorCodeListener(mdSettingDialog);
                mdSettingDialog.show();
            } else {  // 颜色复制
                // Any mode other than 1 just copies the color string to the clipboard and confirms
                // it with a short toast.
                WidgetUtils.copyText(MdColorActivity.this, this.colorCode);
                Toast.makeText(MdColorActivity.this, StringHelper.newBuilder("已复制颜色代码：").append(this.colorCode).toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
