/*
 * Shows parking lots with their distance from the user, a count of berths, a charge rule text and
 * a lot type. Navigation and more-info taps go to two listeners that are set separately. setData
 * builds each lot's rule text once from its charge details and stores the user's position.
 * onBindViewHolder computes the distance from that stored position on each bind. Each holder
 * remembers the park it shows so that its click handlers report that lot.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ChargeDetailModel;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.ui.view.ExpandTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ParkInfoAdapter extends RecyclerView.Adapter<ParkInfoAdapter.ParkInfoViewHolder> {
    public Context context;
    public List<ParkInfoResponse.DataBean> items = new ArrayList<ParkInfoResponse.DataBean>();
    /**
     * Both listeners stay null until their setters run, and the holder's click handlers call them
     * without a check, so they must be set before rows can be tapped.
     */
    public OnParkNavigateListener navigateListener;
    public OnParkDetailListener detailListener;
    public DecimalFormat df = new DecimalFormat("0.0");
    public DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Set only in setData and read in every bind, so setData must supply it before rows appear.
     */
    public LatLng userLocation;


    public ParkInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * latitude and longitude are unboxed into the LatLng, so neither may be null.
     */
    public void setData(List<ParkInfoResponse.DataBean> pots, Double latitude, Double longitude) {
        clearItems();
        this.items = pots;
        // Each lot's rule joins its non-empty standard and standardInfo strings, each followed by
        // a newline; details ("A","B") and ("C","") give "A\nB\nC\n" before trimming.
        for(ParkInfoResponse.DataBean d : items) {
            String rule = "";
            for(ChargeDetailModel c : d.getChargeDetail()) {
                if (!"".equals(c.getStandard())) {
                    rule = rule + c.getStandard()+"\n";
                }
                if (!"".equals(c.getStandardInfo())) {
                    rule = rule + c.getStandardInfo()+"\n";
                }
            }
            // Every append ends in a newline, so removing the last character strips only the
            // trailing one, turning "A\nB\nC\n" into "A\nB\nC".
            if(!"".equals(rule))
                rule = rule.substring(0,rule.length()-1);
            // The rule is written into the caller's beans, so the list passed in is changed.
            d.setRule(rule);
        }
        this.userLocation = new LatLng(latitude, longitude);

        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public ParkInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pot_item,parent,false);
        ParkInfoViewHolder viewHolder = new ParkInfoViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ParkInfoViewHolder holder, int position) {
        final ParkInfoResponse.DataBean park  = items.get(position);

        LatLng parkLoc = new LatLng(Double.valueOf(park.getLatitude()),Double.valueOf(park.getLongitude()));
        holder.park = park;
        holder.nameView.setText(park.getName());
        holder.addressView.setText(park.getAddress());
        // calculateLineDistance returns metres; below 1000 it is shown with one decimal and "m"
        // (850 gives "850.0m"), otherwise divided by 1000 with two decimals and "km" (2500 gives
        // "2.50km").
        if(AMapUtils.calculateLineDistance(userLocation,parkLoc) / 1000 < 1){
            holder.distanceView.setText(df.format(AMapUtils.calculateLineDistance(userLocation,parkLoc))+"m");
        }else{
            holder.distanceView.setText(df2.format(AMapUtils.calculateLineDistance(userLocation,parkLoc) / 1000)+"km");
        }

        int left = 0;
        // Type "3" shows the total berth count, and any other type shows the idle count; an empty
        // value shows 0, and a non-numeric one makes parseInt throw.
        if ("3".equals(park.getType())){
            holder.leftLayout.setVisibility(View.VISIBLE);
            left = TextUtils.isEmpty(park.getTotalberths()) ? 0 : Integer.parseInt(park.getTotalberths());
            holder.leftView.setText(String.valueOf(left));
        }else{
            holder.leftLayout.setVisibility(View.VISIBLE);
            left = TextUtils.isEmpty(park.getIdleberths()) ? 0 : Integer.parseInt(park.getIdleberths());
            holder.leftView.setText(String.valueOf(left));
        }

        // When there is no rule, the view is hidden and its text cleared, so a recycled row does
        // not keep a previous lot's rule.
        if(!"".equals(park.getRule())) {
            holder.ruleView.setText(park.getRule());
            holder.ruleView.setVisibility(View.VISIBLE);
        }else{
            holder.ruleView.setVisibility(View.GONE);
            holder.ruleView.setText("");
        }


        // plType "1" and "2" get their own labels; anything else, including null, shows the
        // unknown label.
        if("1".equals(park.getPlType())){
            holder.plTypeView.setText("路侧停车场");
        }else if("2".equals(park.getPlType())){
            holder.plTypeView.setText("封闭停车场");
        }else{
            holder.plTypeView.setText("未知");
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All positions return the list size as their type, and onCreateViewHolder ignores it, so
        // one layout serves every row.
        return items.size();
    }

    public void setNavigateListener(OnParkNavigateListener navigateListener) {
        this.navigateListener = navigateListener;
    }
    public void setDetailListener(OnParkDetailListener detailListener) {
        this.detailListener = detailListener;
    }
    public interface OnParkNavigateListener {
        void onNavigate(ParkInfoResponse.DataBean park);
    }
    public interface OnParkDetailListener {
        void onDetail(ParkInfoResponse.DataBean park);
    }

    public class ParkInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView distanceView;
        public TextView addressView;
        public LinearLayout naviLayout;
        public LinearLayout moreInfoLayout;
        public TextView leftView; //剩余几个车位
        public LinearLayout leftLayout;
        public TextView plTypeView;
        public ExpandTextView ruleView;

        /**
         * Reassigned on each bind so the navigation and detail taps report the lot currently
         * shown.
         */
        public ParkInfoResponse.DataBean park;


        public ParkInfoViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_park_name);
            distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
            addressView = (TextView) itemView.findViewById(R.id.tv_park_address);
            naviLayout = (LinearLayout) itemView.findViewById(R.id.ll_navi);
            moreInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_more_info);
            leftView = (TextView) itemView.findViewById(R.id.tv_left);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.ll_left);
            plTypeView = (TextView) itemView.findViewById(R.id.tv_pl_type);
            ruleView = (ExpandTextView) itemView.findViewById(R.id.etv);

            // The inner class reads the adapter's context to load the font, once per holder rather
            // than per bind.
            Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
            leftView.setTypeface(t);

            naviLayout.setOnClickListener(v -> onNaviClick(v));
            moreInfoLayout.setOnClickListener(v -> onMoreInfoClick(v));
        }
        private void onNaviClick(View v) {
            navigateListener.onNavigate(park);
        }
        private void onMoreInfoClick(View v) {
            detailListener.onDetail(park);
        }
    }
}
