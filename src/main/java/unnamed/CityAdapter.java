/*
 * Shows city search results in a RecyclerView. Counts and rows come from a CityItemBinder, and
 * each row is inflated from weather_city_item and bound by its position. The row's button carries
 * its City as the view tag, so the one shared OnBtnClickListener can tell which city was chosen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.QueryCityResp;

/**
 * Rows of a city search; a row's button hands the row's city (as the button's tag) to the
 * listener.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    /**
     * Receives the clicked button view; the listener finds the row's City through v.getTag().
     */
    public interface OnBtnClickListener {
        void onBtnClick(View v);
    }

    public final CityItemBinder binder;
    public final OnBtnClickListener listener;

    public CityAdapter(CityItemBinder binder, OnBtnClickListener listener) {
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_city_item, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        QueryCityResp.City city = binder.getItem(position);
        holder.name.setText(city.getCityName());
        holder.province.setText(city.getProvince());
        // The tag is set again on every bind, so a recycled holder never reports the city of the
        // row it showed before.
        holder.button.setTag(city);
        holder.button.setOnClickListener(listener::onBtnClick);
    }

    @Override
    public int getItemCount() {
        return binder.getCount();
    }

    /**
     * Looks up the three views once per inflated row, so binding does no findViewById.
     */
    public static class CityHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView province;
        public final View button;

        public CityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.city_item_name);
            province = itemView.findViewById(R.id.city_item_province);
            button = itemView.findViewById(R.id.city_item_btn);
        }
    }
}
