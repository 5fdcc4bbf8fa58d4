/*
 * RecyclerView adapter that shows the views a SortedViewAdapter produces as fixed-size preview
 * cards. The constructor picks the card size from the screen, and onCreateViewHolder gives every
 * card that size. onBindViewHolder moves the host's view for the position into the card and shows
 * a loading label until that view exists. The item count comes straight from the host's itemCount,
 * so the host must keep it in line with getItem.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter {

  public SortedViewAdapter host;
  public int width;
  public int height;


  public PreviewAdapter(Context context, SortedViewAdapter sortedViewAdapter, List<WidgetType> widgetTypes) {
    this.host = sortedViewAdapter;
    // Large screens and bigger get a fixed 360dp card. Smaller screens use four fifths of the
    // screen width, so 1080px gives 864px.
    boolean large = (context.getResources().getConfiguration().screenLayout
      & Configuration.SCREENLAYOUT_SIZE_MASK)
      >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    if (large) {
      width = WidgetUtils.dpToPx(context, 360.0F);
    } else {
      new HashMap<>();
      width = context.getResources().getDisplayMetrics().widthPixels;
      width = width * 4 / 5;
    }
    // Height is three fifths of the width with integer division, so a width of 864px gives 518px.
    height = width * 3 / 5;
  }

  @Override
  public int getItemCount() {
    return host.itemCount;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    PreviewHolder previewHolder = (PreviewHolder) holder;
    View view = host.getItem(position);
    // The placeholder image is set on every bind, so a recycled holder never keeps its earlier
    // image.
    previewHolder.image.setImageBitmap(WidgetUtils.getPlaceholderBitmap(previewHolder.image.getContext()));
    if (view != null) {
      ViewGroup userView = (ViewGroup) view;
      // A view can have only one parent, so it is detached from any earlier card first, since
      // addView throws otherwise.
      if (userView.getParent() != null) {
        ((ViewGroup) userView.getParent()).removeView(userView);
      }
      // Removes views left over from the position this holder showed before.
      previewHolder.container.removeAllViews();
      previewHolder.container.addView(userView);
      previewHolder.button.setText("");
    } else {
      previewHolder.button.setText("预览图加载中...");
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    LinearLayout linearLayout = new LinearLayout(parent.getContext());
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    View view = View.inflate(parent.getContext(), R.layout.activity_preview2, linearLayout);
    return new PreviewHolder(view);
  }

  public static class PreviewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public Button button;
    public LinearLayout container;

    public PreviewHolder(View itemView) {
      super(itemView);
      image = itemView.findViewById(R.id.ll);
      button = itemView.findViewById(R.id.cancel);
      container = itemView.findViewById(R.id.container);
    }
  }
}
