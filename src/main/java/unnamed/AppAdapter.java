/*
 * Binds AppQuery's apps to RecyclerView rows and turns a tap into the picker's result. Each bind
 * reads the name and package straight from the query's full list, but takes the icon only from the
 * query's loaded tiles. A row can therefore first appear without an icon and is bound again once
 * its tile arrives. The row count comes from the query, and the Listener always receives setResult
 * and then finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;

/**
 * Rows of AppListActivity: icon, name and package of each app of the query. Tapping a row returns
 * its package to the caller as extra "pkg" (RESULT_OK) and closes the picker.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {

    public final AppQuery query;
    public final Listener listener;

    public AppAdapter(AppQuery query, Listener listener) {
        this.query = query;
        this.listener = listener;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the row take its layout params from the parent, while false leaves
        // adding the row to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        // getApp reads the filtered list directly, so name and package are always available, even
        // before the tile holding this position has loaded.
        AppQuery.AppItem app = query.getApp(position);
        holder.name.setText(app.name);
        holder.packageName.setText(app.packageName);
        // The icon shows once the row's tile is loaded; notifyItemChanged binds the row again.
        AppQuery.AppItem loaded = query.getItem(position);
        // A null drawable clears the icon left from the previous app this recycled holder showed,
        // rather than showing a wrong icon until the tile arrives.
        holder.icon.setImageDrawable(loaded == null ? null : loaded.icon);
        holder.itemView.setOnClickListener(v -> {
            // app is captured per bind, so each bind replaces a recycled holder's listener;
            // setResult comes before finish so the result travels with the closing screen.
            listener.setResult(Activity.RESULT_OK, new Intent().putExtra("pkg", app.packageName));
            listener.finish();
        });
    }

    @Override
    public int getItemCount() {
        return query.itemCount;
    }

    /** The picking screen: the result goes to it, then it closes. */
    public interface Listener {
        void setResult(int resultCode, Intent data);

        void finish();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView packageName;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            packageName = itemView.findViewById(R.id.app_package);
        }
    }
}
