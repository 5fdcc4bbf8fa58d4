/*
 * Shows a fixed, scrollable list of library names with their repository addresses. The repos array
 * is the only data source: RepoAdapter reports its length as the item count and binds the entry at
 * each position into a RepoViewHolder, whose two text views show the name and the address. Each
 * bound row also gets a click listener built from the adapter and that row's RepoInfo.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import unnamed.OpenSourceLinkListener;

/**
 * 项目开源库界面
 */
public class OpenSourceActivity extends AppBaseActivity {
    public RecyclerView recyclerView;

    /**
     * Array order is display order; entries can be added or removed with no other change, because
     * the adapter reads both its length and its entries by index straight from this array.
     */
    public RepoInfo[] repos = {new RepoInfo("LuckSiege/PictureSelector", "https://github.com/LuckSiege/PictureSelector"),
            new RepoInfo("bumptech/glide", "https://github.com/bumptech/glide"),
            new RepoInfo("ReactiveX/RxJava", "https://github.com/ReactiveX/RxJava"),
            new RepoInfo("ReactiveX/RxAndroid", "https://github.com/ReactiveX/RxAndroid"),
            new RepoInfo("google/gson", "https://github.com/google/gson"),
            new RepoInfo("guolindev/PermissionX", "https://github.com/guolindev/PermissionX"),
            new RepoInfo("guolindev/LitePal", "https://github.com/guolindev/LitePal"),
            new RepoInfo("square/retrofit", "https://github.com/square/retrofit")};

    @Override
    public void onBtnClick(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.open_source_rv);
        // Without a layout manager the RecyclerView lays out no rows, so this must be set along
        // with the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RepoAdapter());
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opensource;
    }

    public class RepoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView urlText;

        public RepoViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);

            // Both ids must exist in item_opensource, otherwise the field is null and binding a
            // row throws a NullPointerException.
            urlText = itemView.findViewById(R.id.name_url);
        }
    }

    public class RepoInfo {
        public String name;
        public String url;

        public RepoInfo(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    public class RepoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means layout_ parameters on the item layout's root are
            // not applied to the row.
            View view = View.inflate(parent.getContext(), R.layout.item_opensource, null);
            return new RepoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns RepoViewHolder.
            RepoViewHolder vh = (RepoViewHolder) holder;
            RepoInfo repoInfo = repos[position];

            vh.nameText.setText(repoInfo.name);
            vh.urlText.setText(repoInfo.url);

            // A fresh listener is set on every bind, so a recycled row's click follows the entry
            // it now shows, not the one it held before.
            vh.itemView.setOnClickListener(new OpenSourceLinkListener(RepoAdapter.this, repoInfo));
        }

        @Override
        public int getItemCount() {
            return repos.length;
        }
    }
}
