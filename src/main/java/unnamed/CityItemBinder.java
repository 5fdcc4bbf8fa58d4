/*
 * Holds one search answer's city list together with the list view and layout manager it is shown
 * in. CityAdapter reads only getCount and getItem from it.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.bean.QueryCityResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of one search answer, for CityAdapter.
 */
public class CityItemBinder {
    public final int pageSize;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final List<QueryCityResp.City> cities;

    public CityItemBinder(int pageSize, RecyclerView recyclerView, LinearLayoutManager layoutManager, QueryCityResp resp) {
        this.pageSize = pageSize;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // A response without data becomes an empty list, so getCount returns 0 instead of failing.
        // Otherwise the response's own list is kept as the backing list.
        this.cities = resp.getData() == null ? new ArrayList<>() : resp.getData();
    }

    public int getCount() {
        return cities.size();
    }

    public QueryCityResp.City getItem(int position) {
        return cities.get(position);
    }
}
