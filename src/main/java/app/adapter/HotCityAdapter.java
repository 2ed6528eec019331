/*
 * Supplies city names to a grid-style AdapterView. getView inflates a hot-city cell once, stores
 * its TextView in a HotCityViewHolder kept as the view's tag, and on reuse only rewrites the name.
 * A null list counts as empty, so no cells are shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.City;

import java.util.List;

/**
 * 热门城市适配器
 */
public class HotCityAdapter extends BaseAdapter {

    public Context context;
    public List<City> cities;

    public HotCityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public City getItem(int i) {
        // With no list, this returns null instead of throwing; with a non-null list, an index out
        // of range still throws.
        if (cities == null) {
            return null;
        }
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so an item's id changes whenever entries before it are
        // added or removed.
        return i;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        HotCityViewHolder cityViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.cp_item_hot_city_gridview, viewGroup, false);
            cityViewHolder = new HotCityViewHolder();
            cityViewHolder.nameText = view.findViewById(
                    R.id.tv_hot_city_name);
            view.setTag(cityViewHolder);
        } else {
            // A recycled cell already carries its holder as a tag, so findViewById runs only when
            // a cell is first inflated.
            cityViewHolder = (HotCityViewHolder) view.getTag();
        }
        cityViewHolder.nameText.setText(cities.get(i).getName());
        return view;
    }

    public static class HotCityViewHolder {

        public TextView nameText;
    }
}
