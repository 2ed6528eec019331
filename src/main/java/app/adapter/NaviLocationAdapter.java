/*
 * Lists searched places by title and address, each with a navigate button that starts
 * SimpleNaviActivity for a route from a fixed start point to that place. The start latitude and
 * longitude are given once at construction and reused for every item. setLocations swaps in a new
 * list and refreshes, and taps elsewhere on a row do nothing.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.LocationInfo;
import com.sysavex.huangshi.ui.navi.SimpleNaviActivity;

import java.util.ArrayList;
import java.util.List;

public class NaviLocationAdapter extends RecyclerView.Adapter<NaviLocationAdapter.LocationViewHolder> {

    public List<LocationInfo> locations = new ArrayList<>();
    public Context context;

    /**
     * These are boxed Doubles; putDouble unboxes them, so a null start coordinate throws when
     * navigation starts.
     */
    public Double currentLat, currentLng;


    public NaviLocationAdapter (Context context, Double lat, Double lng) {
        this.context = context;
        currentLat = lat;
        currentLng = lng;
    }

    public void setLocations (List<LocationInfo> locations) {
        // Empties the current list in place before adopting the given one by reference.
        clearLocations();
        this.locations = locations;
        notifyDataSetChanged();
    }

    public void clearLocations() {
        locations.clear();
    }

    public final void startNavigation(LocationInfo location) {
        Intent intent = new Intent(context, SimpleNaviActivity.class);
        // REORDER_TO_FRONT brings an already running SimpleNaviActivity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        // The keys locLat and locLng carry the start point, and desLat and desLng carry the
        // destination taken from getLatitude and getLonTitude.
        bundle.putDouble("locLat", currentLat);
        bundle.putDouble("locLng", currentLng);
        bundle.putDouble("desLat", location.getLatitude());
        bundle.putDouble("desLng", location.getLonTitude());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, final int position) {
        final LocationInfo location = locations.get(position);
        holder.titleView.setText(location.getTitle());
        holder.addressView.setText(location.getAddress());
        // The lambda captures this row's location, so a recycled holder gets a fresh listener on
        // each bind.
        holder.naviButton.setOnClickListener(view -> onItemNaviClick(location, view));
        // Setting a listener makes the row clickable, but this one does nothing.
        holder.itemView.setOnClickListener(NaviLocationAdapter::onNoopClick);
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.query_map_item, viewGroup, false);

        return new LocationViewHolder(view);
    }


    public class LocationViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView titleView;
        public TextView addressView;
        public LinearLayout naviButton;

        public LocationViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.title_info);
            addressView = (TextView)  itemView.findViewById(R.id.tv_add_name);
            naviButton = (LinearLayout) itemView.findViewById(R.id.img_daohang);
        }
    }

    private void onItemNaviClick(LocationInfo location, View view) {
        startNavigation(location);
    }

    public static void onNoopClick(View view) {

    }
}
