/*
 * Loads an AppWidget and a TargetItem from the launch intent on a background thread and fills a
 * TargetData with the item and its logs. Back on the main thread it builds four PreviewDialogs:
 * add target, modify target, add progress, and an operation dialog, which is the only one shown at
 * once. If either intent extra is missing, the exception message appears in an alert whose only
 * button exits. The dialogs and loaded data sit in public fields, and each button listener is
 * handed this activity. The inner adapter lists the item's logs, and validateInput checks the
 * target form fields.
 */
package com.example.raccoon.dialogwidget.widget.target.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.TargetItemLog;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AddProgressClickListener;
import unnamed.AddProgressDismissListener;
import unnamed.AddLogClickListener;
import unnamed.AddTargetClickListener;
import unnamed.AddTargetDismissListener;
import unnamed.AlertDialogBuilder;
import unnamed.AndroidSchedulers;
import unnamed.AsyncTaskChain;
import unnamed.CloseClickListener;
import unnamed.DismissFinisher;
import unnamed.Disposable;
import unnamed.EditTargetItemClickListener;
import unnamed.ExitDialogClickListener;
import unnamed.ExportClickListener;
import unnamed.OperationClickListener;
import unnamed.Observer;
import unnamed.PreviewDialog;
import unnamed.SchedulerHolder;
import unnamed.ShareClickListener;
import unnamed.StringHelper;
import unnamed.TargetActionMenuListener;
import unnamed.TargetEditClickListener;

/**
 * @description: 目标操作页面
 */
public class TargetActionActivity extends AppBaseActivity {

    /**
     * Assigned inside the background task in initData, so it is null until that task has run.
     */
    public AppWidget appWidget;
    public WidgetFeature widgetFeature;
    /**
     * Read by every dialog builder. Those run only from onComplete, after the null check in
     * initData, so the builders can rely on it being non-null.
     */
    public TargetItem targetItem;
    /**
     * Created eagerly so the background task has an object to fill rather than having to create
     * one.
     */
    public TargetData targetData = new TargetData();

    /**
     * 日期格式化
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyy/MM/dd\nHH:mm");

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_action;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // The lambda runs on newThreadScheduler and its result is observed on the main thread. An
        // exception thrown inside reaches onError instead of onComplete, so no dialogs are built
        // when data is missing.
        new AsyncTaskChain<Object>(emitter -> {
            this.appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            // The message is shown to the user by the onError alert, so it is user-facing text.
            if (appWidget == null) throw new RuntimeException("数据传递过程异常，可尝试重新操作！");
            widgetFeature = appWidget.getWidgetFeature();

            this.targetItem = getIntent().getParcelableExtra("TARGET_ITEM_DATA");
            if (targetItem == null) throw new RuntimeException("数据传递过程异常，可尝试重新操作！");

            targetData.setTargetItem(targetItem);

            // Runs after setTargetItem, on the same background thread, so any lookup it performs
            // stays off the main thread.
            targetData.setTargetItemLogList();

            ((AsyncTaskChain.ChainEmitter) emitter).onComplete();
        })
                .subscribeOn(SchedulerHolder.newThreadScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Builds the error alert from the throwable's message. For the two
                        // missing-extra cases this is the text thrown above. The exit listener
                        // receives the builder.
                        AlertDialogBuilder builder = new AlertDialogBuilder(TargetActionActivity.this);
                        builder.params.mTitle = "提示";
                        String message = t.getMessage();
                        AlertController.AlertParams params = builder.params;
                        params.mMessage = message;
                        ExitDialogClickListener exitListener = new ExitDialogClickListener(builder);
                        params.mPositiveButtonText = "退出";
                        params.mPositiveButtonListener = exitListener;
                        builder.show();
                    }

                    @Override
                    public void onComplete() {

                        // The three hidden dialogs are built before initOperationDialog, because
                        // that method also shows its dialog. Every builder dereferences
                        // targetItem, which is only safe to do after the background task
                        // succeeded.
                        initAddTargetDialog();

                        initModifyTargetDialog();

                        initAddProgressDialog();

                        initOperationDialog();

                    }
                });



    }

    @Override
    public void onBtnClick(View v) {

    }

    /**
     * 初始化添加目标弹窗
     */
    private void initAddTargetDialog() {
        // Uses the same layout as the modify dialog, but with empty fields and the layout's
        // default title and button text.
        addTargetDialog = new PreviewDialog(this);
        @SuppressLint("InflateParams") View addTargetView = View.inflate(this, R.layout.dialog_target_target_layout, null);
        EditText et_title = addTargetView.findViewById(R.id.et_title);
        EditText et_target_num = addTargetView.findViewById(R.id.et_target_num);
        EditText et_unit = addTargetView.findViewById(R.id.et_unit);
        EditText et_encourage = addTargetView.findViewById(R.id.et_encourage);
        Button btn_add = addTargetView.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(
                new AddTargetClickListener(this , et_title , et_target_num , et_unit , et_encourage));
        addTargetDialog.setContentView(addTargetView);
        addTargetDialog.setOnDismissListener(new AddTargetDismissListener(this));
    }

    /**
     * 初始化修改目标弹窗
     */
    private void initModifyTargetDialog() {
        // Reuses the add-target layout, then relabels the title and the button and prefills each
        // field from targetItem. The button keeps the btn_add id.
        this.modifyTargetDialog = new PreviewDialog(this);
        @SuppressLint("InflateParams") View modifyTargetDialogView = View.inflate(this, R.layout.dialog_target_target_layout, null);
        TextView tv_title = modifyTargetDialogView.findViewById(R.id.tv_title);
        tv_title.setText("修改目标");
        EditText et_title = modifyTargetDialogView.findViewById(R.id.et_title);
        et_title.setText(targetItem.getTitle());
        EditText et_target_num = modifyTargetDialogView.findViewById(R.id.et_target_num);
        // Appending an empty string passes a CharSequence. The setText(int) overload would instead
        // treat the number as a string resource id.
        et_target_num.setText(targetItem.getTargetNum() + "");
        EditText et_unit = modifyTargetDialogView.findViewById(R.id.et_unit);
        et_unit.setText(targetItem.getUnit());
        EditText et_encourage = modifyTargetDialogView.findViewById(R.id.et_encourage);
        et_encourage.setText(targetItem.getEncourage());
        Button btn_modify = modifyTargetDialogView.findViewById(R.id.btn_add);
        btn_modify.setText("修改");
        btn_modify.setOnClickListener(
                new TargetEditClickListener(this , et_title , et_target_num , et_unit , et_encourage));
        modifyTargetDialog.setContentView(modifyTargetDialogView);
        modifyTargetDialog.setOnDismissListener(new DismissFinisher(this));
    }

    /**
     * 初始化添加进度弹窗
     */
    private void initAddProgressDialog() {
        // The title is formatted once, when the dialog is built. For example, a current count of 3
        // and a target of 10 gives "添加进度(3/10)". This method does not refresh it afterwards.
        this.addProgressDialog = new PreviewDialog(this);
        @SuppressLint("InflateParams") View addProgressView =
                View.inflate(this, R.layout.dialog_target_add_progress_layout, null);
        TextView title = addProgressView.findViewById(R.id.tv_title);
        title.setText(String.format("添加进度(%d/%d)" , targetData.getCurrentNum() , targetItem.getTargetNum()));
        EditText et_incrementTitle = addProgressView.findViewById(R.id.et_incrementTitle);
        // The increment field uses the et_target_num id inside the add-progress layout.
        EditText et_increment = addProgressView.findViewById(R.id.et_target_num);
        EditText et_note = addProgressView.findViewById(R.id.et_note);
        Button btn_add = addProgressView.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new AddProgressClickListener(this , et_incrementTitle , et_increment , et_note));
        addProgressDialog.setContentView(addProgressView);
        addProgressDialog.setOnDismissListener(new AddProgressDismissListener(this));
    }

    /**
     * 初始化操作弹窗
     */
    private void initOperationDialog() {
        // Not cancelable, so the back key and outside touches leave it open. Leaving goes through
        // the close button's listener.
        operationDialog = new PreviewDialog(this);
        operationDialog.setCancelable(false);
        @SuppressLint("InflateParams") View targetOperationView =
                View.inflate(this, R.layout.dialog_target_operation_layout, null);
        TextView titleView = targetOperationView.findViewById(R.id.tv_operation_title);
        titleView.setText(String.format("操作（目标：%s）" , targetItem.getTitle()));
        Button btn_add = targetOperationView.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new OperationClickListener(this));
        TextView btn_menu = targetOperationView.findViewById(R.id.tv_menu);
        btn_menu.setOnClickListener(new TargetActionMenuListener(this));
        TextView btn_modify = targetOperationView.findViewById(R.id.tv_modify);
        btn_modify.setOnClickListener(new EditTargetItemClickListener(this));
        TextView btn_add_log = targetOperationView.findViewById(R.id.tv_add_log);
        btn_add_log.setOnClickListener(new AddLogClickListener(this));
        TextView btn_share = targetOperationView.findViewById(R.id.tv_share);
        btn_share.setOnClickListener(new ShareClickListener(this));
        TextView btn_export = targetOperationView.findViewById(R.id.tv_export);
        btn_export.setOnClickListener(new ExportClickListener(this));
        Button btn_close = targetOperationView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new CloseClickListener(this));
        // Without a guid, the modify, share, export, add-log and menu entries are hidden. Only the
        // add and close buttons remain.
        if (TextUtils.isEmpty(targetItem.getGuid())) {
            btn_modify.setVisibility(View.GONE);
            btn_share.setVisibility(View.GONE);
            btn_export.setVisibility(View.GONE);
            btn_add_log.setVisibility(View.GONE);
            btn_menu.setVisibility(View.GONE);
        }
        operationDialog.setContentView(targetOperationView);
        // The dialog is shown as soon as loading completes.
        operationDialog.show();
    }

    /**
     * 目标日志适配器
     */
    public class TargetItemLogAdapter extends BaseAdapter {

        public List<TargetItemLog> logs;

        /**
         * Queries the logs by the item's uid once, at construction. Later changes are not seen
         * unless a new adapter is built.
         */
        public TargetItemLogAdapter() {
            this.logs = TargetItemLog.queryTargetLogs(targetItem.getUid());
        }

        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int i) {
            return logs.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are not tied to log records.
            return i;
        }

        @Override
        public View getView(int position , View view , ViewGroup viewGroup) {
            // Inflates a fresh row on every call and ignores the recycled view argument.
            @SuppressLint("ViewHolder") View itemView =
                    View.inflate(viewGroup.getContext() , R.layout.lv_target_log_item_layout , null);
            TargetItemLog log = logs.get(position);
            TextView tv_create_time = itemView.findViewById(R.id.tv_create_time);
            // getCreateTime is treated as epoch milliseconds by the Date constructor, then
            // formatted as two lines.
            tv_create_time.setText(dateFormat.format(new Date(log.getCreateTime())));
            //备注
            TextView tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_remark.setText(log.getRemark());
            //添加数量
            TextView tv_add_num = itemView.findViewById(R.id.tv_add_num);
            // Prefixes the added amount with a plus sign, so an addNum of 5 displays as "+5".
            tv_add_num.setText(StringHelper.newBuilder("+").append(log.getAddNum()).toString());
            return itemView;
        }
    }

    /**
     * 验证输入内容，鼓励语为空时填入默认值
     */
    public static boolean validateInput(TargetActionActivity t , EditText et_title , EditText et_target_num ,
                                        EditText et_unit , EditText et_encourage) {
        // Fields are checked in order, and the first empty one shows its toast and returns false.
        // For example, an empty title fails here whatever the other fields hold. The target amount
        // is only checked for emptiness, not for being numeric.
        if (TextUtils.isEmpty(et_title.getText().toString())) {
            t.showToast("请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(et_target_num.getText().toString())) {
            t.showToast("请输入目标量");
            return false;
        }
        if (TextUtils.isEmpty(et_unit.getText().toString())) {
            t.showToast("请输入目标单位");
            return false;
        }
        if (TextUtils.isEmpty(et_encourage.getText().toString())) {
            // The default is written back into the field, so a caller reading et_encourage after a
            // true result gets "加油！" instead of an empty string.
            et_encourage.setText("加油！");
        }
        return true;
    }

    public PreviewDialog progressDialog2;

    /**
     * 添加目标弹窗
     */
    public PreviewDialog addTargetDialog;

    /**
     * 修改目标弹窗
     */
    public PreviewDialog modifyTargetDialog;

    /**
     * 操作弹窗
     */
    public PreviewDialog operationDialog;

    /**
     * 添加进度弹窗
     */
    public PreviewDialog addProgressDialog;

}
