/*
 * Binds one row per rate entry from a list that setData replaces. Each bind copies the period's
 * name and hours, then formats the three fees through FeeUtils with a per-kWh unit. The
 * electricity and service lines carry a label; the total is shown bare.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryChargingStationRateRelListBean;

import java.util.ArrayList;
import java.util.List;

import util.FeeUtils;

/**
 * Rows of a station's rates: the period's name and hours, then the electricity fee, the service
 * fee and their total, each per kWh. Fees come in fen and are shown in yuan.
 */
public class ChargeListAdapter extends RecyclerView.Adapter<ChargeListAdapter.RateViewHolder> {

    public Context context;
    /**
     * Starts empty so the adapter can be attached to its list before any reply arrives.
     */
    public List<QueryChargingStationRateRelListBean.DataBean> rates = new ArrayList<>();

    public ChargeListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QueryChargingStationRateRelListBean.DataBean> rates) {
        // Kept by reference. A null list becomes an empty one, so an absent reply shows no rows
        // instead of failing in getItemCount.
        this.rates = rates == null ? new ArrayList<>() : rates;
        notifyDataSetChanged();
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cdz_rate, parent, false);
        return new RateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RateViewHolder holder, int position) {
        QueryChargingStationRateRelListBean.DataBean rate = rates.get(position);
        holder.nameView.setText(rate.getRateTimeName());
        holder.timeView.setText(rate.getRateTime());
        // Each fee is formatted on its own. The total on the last line is read from the entry as
        // sent, not summed here from the two fees.
        holder.rateFeeView.setText("电费 " + FeeUtils.format(rate.getChargingRateFee()) + "元/度");
        holder.serviceFeeView.setText("服务费 " + FeeUtils.format(rate.getChargingServiceFee()) + "元/度");
        holder.totalFeeView.setText(FeeUtils.format(rate.getChargingTotalFee()) + "元/度");
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    public class RateViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView rateFeeView;
        public TextView serviceFeeView;
        public TextView totalFeeView;

        public RateViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_rate_name);
            timeView = itemView.findViewById(R.id.tv_rate_time);
            rateFeeView = itemView.findViewById(R.id.tv_rate_fee);
            serviceFeeView = itemView.findViewById(R.id.tv_rate_service_fee);
            totalFeeView = itemView.findViewById(R.id.tv_rate_total_fee);
        }
    }
}
