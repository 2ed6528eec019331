/*
 * Shows a list of city names and reports the tapped city to the listener given at construction.
 * setData replaces the list, and each bind sets the name and a click handler that captures that
 * row's city.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    public List<CityBean.CitysEntity> items = new ArrayList<>();
    public OnCitySelectedListener listener;

    /**
     * Only the listener is stored; it is invoked on every tap without a null check, so it must be
     * non-null.
     */
    public CityAdapter(Context context, OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(CityBean.CitysEntity city);
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_adapter_item, parent, false);
        return new CityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        final CityBean.CitysEntity city = items.get(position);
        holder.nameView.setText(city.getCity_name());
        // Reattached on each bind so a recycled row reports the city it currently shows.
        holder.rootView.setOnClickListener(v -> onCityClick(city, v));
    }

    private void onCityClick(CityBean.CitysEntity city, View view) {
        listener.onCitySelected(city);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * clearItems runs on the list from the previous call, which is the caller's own object, so
     * passing that same list again empties it first.
     */
    public void setData(List<CityBean.CitysEntity> cities){
        clearItems();
        items = cities;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
