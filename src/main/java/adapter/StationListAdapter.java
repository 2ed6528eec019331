/*
 * Binds one row per station from a list that setData replaces together with the user's position.
 * Each bind fills the text views and measures that station's distance from the stored position
 * through distanceText. It also sets fresh click handlers that carry the bound station, so a
 * recycled row reports the station it now shows. A tap whose listener is unset does nothing.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CDZInfoResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

import util.FeeUtils;

/**
 * Rows of charging stations: name, address, price per kWh and the distance from the user. A tap on
 * the row opens the station; a tap on its navigate button plans a route to it.
 */
public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.StationViewHolder> {

    public Context context;
    public ArrayList<CDZInfoResponse.DataBean> stations = new ArrayList<>();
    /**
     * Written by setData and read on every bind, so rows drawn after a later setData measure from
     * the newer position.
     */
    public double userLatitude;
    public double userLongitude;

    public OnStationClickListener clickListener;
    public OnStationNavigateListener navigateListener;

    public DecimalFormat meterFormat = new DecimalFormat("0.0");
    public DecimalFormat kilometerFormat = new DecimalFormat("0.00");

    public StationListAdapter(Context context) {
        this.context = context;
    }

    public void setOnStationClickListener(OnStationClickListener listener) {
        clickListener = listener;
    }

    public void setOnStationNavigateListener(OnStationNavigateListener listener) {
        navigateListener = listener;
    }

    /**
     * Shows stations, measuring each one's distance from the user's position latitude/longitude.
     */
    public void setData(ArrayList<CDZInfoResponse.DataBean> stations, double latitude, double longitude) {
        // The list is held, not copied. A null list becomes an empty one, so getItemCount returns
        // 0 instead of failing.
        this.stations = stations == null ? new ArrayList<>() : stations;
        this.userLatitude = latitude;
        this.userLongitude = longitude;
        notifyDataSetChanged();
    }

    /**
     * Under 1 km in metres with one decimal ("850.0m"), otherwise in km with two ("2.50km").
     */
    public final String distanceText(CDZInfoResponse.DataBean station) {
        // The result is handled as metres; dividing by 1000 below turns it into kilometres.
        double meters = DistanceUtil.getDistance(new LatLng(userLatitude, userLongitude),
                new LatLng(station.getLatId(), station.getLonId()));
        // Equivalent to meters < 1000. For example, 999.96 stays in this branch and rounds to
        // "1000.0m", while exactly 1000 goes to the km branch as "1.00km".
        if (meters / 1000 < 1) {
            return meterFormat.format(meters) + "m";
        }
        return kilometerFormat.format(meters / 1000) + "km";
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cdz_station, parent, false);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        final CDZInfoResponse.DataBean station = stations.get(position);
        holder.nameView.setText(station.getPlName());
        holder.addressView.setText(station.getPlAddress());
        holder.feeView.setText(FeeUtils.format(station.getChargingTotalFee()) + "元/度");
        holder.distanceView.setText(distanceText(station));
        // The lambdas capture this bind's station. Because they are set on every bind, they
        // replace the handlers a recycled holder had for its previous station.
        holder.itemView.setOnClickListener(v -> onRowClick(station));
        holder.naviView.setOnClickListener(v -> onNaviClick(station));
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * The listener is checked at tap time, so one set after the rows were bound still receives
     * taps.
     */
    private void onRowClick(CDZInfoResponse.DataBean station) {
        if (clickListener != null) {
            clickListener.onStationClick(station);
        }
    }

    private void onNaviClick(CDZInfoResponse.DataBean station) {
        if (navigateListener != null) {
            navigateListener.onStationNavigate(station);
        }
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public TextView feeView;
        public TextView distanceView;
        public View naviView;

        public StationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_station_name);
            addressView = itemView.findViewById(R.id.tv_station_address);
            feeView = itemView.findViewById(R.id.tv_station_fee);
            distanceView = itemView.findViewById(R.id.tv_station_distance);
            naviView = itemView.findViewById(R.id.ll_station_navi);
        }
    }

    public interface OnStationClickListener {
        void onStationClick(CDZInfoResponse.DataBean bean);
    }

    public interface OnStationNavigateListener {
        void onStationNavigate(CDZInfoResponse.DataBean bean);
    }
}
