/*
 * Lists cities by name in a ListView-style adapter for search results, over a list supplied at
 * construction that is never replaced. A null list counts as empty: getCount returns 0 and getItem
 * returns null, so getView is never asked for rows.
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
 * @Title: CityListAdapter 城市列表适配器
 */
public class CityListAdapter extends BaseAdapter {

    public List<City> cities;
    public Context context;

    public CityListAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public City getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a city when the list changes.
        return position;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        // Inflates a new row only when no recycled view is offered, and keeps the name view in the
        // tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_search_result_listview, parent, false);
            viewHolder = new CityViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(cities.get(position).getName());

        return convertView;
    }

    public static class CityViewHolder {
        public TextView nameView;
    }
}
