/*
 * Binds widget previews into RecyclerView rows. Each row shows a placeholder icon, the widget
 * type's title and an action button wired to a ClickListener for that position. Once WidgetAdapter
 * supplies the preview view, the row shows it too. The row count comes from items.itemCount while
 * titles come from items.widgets, so both must cover the same positions.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.example.raccoon.dialogwidget.R;

public class ItemAdapter extends RecyclerView.Adapter {
    public ItemClickListener clickListener;
    public WidgetAdapter items;

    public ItemAdapter(ItemClickListener clickListener, WidgetAdapter items) {
        this.clickListener = clickListener;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because a non-null root is passed, View.inflate attaches the layout to the new
        // FrameLayout and returns that FrameLayout, so each holder wraps its inflated row.
        View itemView = View.inflate(parent.getContext(), R.layout.item_widget_list, new FrameLayout(parent.getContext()));
        return new ItemAdapter.ItemHolder(itemView);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView textView;
        public Button actionButton;
        public ImageView iconView;

        public ItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.widget_title);
            iconView = itemView.findViewById(R.id.imageView);
            actionButton = itemView.findViewById(R.id.add_to_desk_button);
            container = itemView.findViewById(R.id.item_container);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemAdapter.ItemHolder itemHolder = (ItemAdapter.ItemHolder) holder;
        // The placeholder is set on every bind, so a recycled row does not keep an earlier icon.
        itemHolder.iconView.setImageBitmap(WidgetUtils.getPlaceholderBitmap(itemHolder.iconView.getContext()));

        WidgetType widgetType = WidgetType.findByTypeId(items.widgets.get(position).getAppWidgetType());
        itemHolder.textView.setText(widgetType.title);
        itemHolder.actionButton.setOnClickListener(new ClickListener(this, position));

        // A null preview means it has not loaded yet; the button then shows a loading label
        // instead of being cleared.
        View view = items.getItem(position);
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            // A View can have only one parent, so the preview is detached from any earlier row
            // first; otherwise addView would throw IllegalStateException.
            if (viewGroup.getParent() != null) {
                ViewGroup group = (ViewGroup) viewGroup.getParent();
                group.removeView(viewGroup);
            }
            itemHolder.container.removeAllViews();
            itemHolder.container.addView(viewGroup);
            itemHolder.actionButton.setText("");
        } else {
            itemHolder.actionButton.setText("加载中...");
        }
    }

    @Override
    public int getItemCount() {
        return items.itemCount;
    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }


}
