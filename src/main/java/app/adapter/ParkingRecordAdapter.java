package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.ui.activity.PayOrderActivity;

import app.util.DurationUtil;
import app.util3.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists parking records; each row's look and click action depend on the order's source type and
 * state.
 */
public class ParkingRecordAdapter extends RecyclerView.Adapter<ParkingRecordAdapter.ParkingRecordViewHolder>{

    public Context                 context;
    public Typeface  typeface;
    public ParkingRecordListener   callback;
    public List<ParkingRecordResponse.DataEntity> items;

    public ParkingRecordAdapter(Context context, ParkingRecordListener parkingRecordListener) {
        this.items    = new ArrayList<>();
        this.context  = context;
        this.callback = parkingRecordListener;
        try {
            // If the font asset cannot be loaded, typeface stays null and the default font is
            // used.
            this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onBindViewHolder(ParkingRecordViewHolder holder, int position) {
        final ParkingRecordResponse.DataEntity bean = items.get(position);
        holder.carNumText.setText(bean.getCarNumber());
        holder.parkNameText.setText(bean.getParkName());
        holder.inTimeText.setText(bean.getParkInTime());
        holder.feeText.setTypeface(typeface);
        holder.stayText.setText(DurationUtil.formatDuration(bean.getParkDuration()));
        // Plate colour codes 1 to 4 pick a plate background and a text colour for contrast; any
        // other code gets the blue plate with white text.
        if ("4".equalsIgnoreCase(bean.getCarNumberColor())) {
            holder.carNumText.setBackgroundResource(R.mipmap.icon_car_back_green) ;
            holder.carNumText.setTextColor(Color.BLACK) ;
        } else if ("3".equalsIgnoreCase(bean.getCarNumberColor())) {
            holder.carNumText.setBackgroundResource(R.mipmap.icon_car_back_black) ;
            holder.carNumText.setTextColor(Color.WHITE) ;
        } else if ("2".equalsIgnoreCase(bean.getCarNumberColor())) {
            holder.carNumText.setBackgroundResource(R.mipmap.icon_car_back_white);
            holder.carNumText.setTextColor(Color.BLACK);
        } else if ("1".equalsIgnoreCase(bean.getCarNumberColor())) {
            holder.carNumText.setBackgroundResource(R.mipmap.icon_car_back_yellow) ;
            holder.carNumText.setTextColor(Color.BLACK) ;
        } else {
            holder.carNumText.setBackgroundResource(R.mipmap.icon_car_back_blue);
            holder.carNumText.setTextColor(Color.WHITE);
        }
        // Rows with source type 5 only have the pay button made visible; fee, icon and click
        // handlers keep the values from the recycled row.
        if ("5".equalsIgnoreCase(bean.getOrderSourceType())) {
            holder.payButton.setVisibility(View.VISIBLE);
        }else if("2".equals(bean.getOrderState())){
            holder.feeText.setText(MoneyUtil.formatMoney(bean.getUnPayFee()));
            holder.statusIcon.setVisibility(View.GONE);
            holder.payButton.setText("待支付");
            holder.payButton.setBackgroundResource(R.drawable.back_btn_state_park_record);
            holder.payButton.setTextColor(Color.rgb(250,101,112));
            // parseDouble throws if unPayFee is null or not a number, so the server must always
            // send a numeric string here.
            if (Double.parseDouble(bean.getUnPayFee()) <=0){
                holder.payButton.setVisibility(View.GONE);
            }else {
                holder.payButton.setVisibility(View.VISIBLE);
            }
            // Clearing the long-click listener stops an unpaid order from being offered for
            // deletion.
            holder.container.setOnClickListener(v ->startPayOrder(bean,v));
            holder.container.setOnLongClickListener(null);
        }else if("5".equals(bean.getOrderState())){
            holder.payButton.setVisibility(View.VISIBLE);
            holder.feeText.setText(MoneyUtil.formatMoney(bean.getUnPayFee()));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.payButton.setText("待支付");
            holder.payButton.setBackgroundResource(R.drawable.back_btn_state_park_record);
            holder.payButton.setTextColor(Color.rgb(250,101,112));
            // State 5 orders open the payment screen with the unpaid fee and the isBack flag, and
            // send pay source type 103 instead of 101.
            holder.container.setOnClickListener(v ->startPayOrderFromBack(bean,v));
            holder.container.setOnLongClickListener(null);
        } else {
            holder.payButton.setVisibility(View.VISIBLE);
            holder.feeText.setText(MoneyUtil.formatMoney(bean.getPayFee()));
            holder.statusIcon.setVisibility(View.GONE);
            holder.payButton.setText("已完成");
            holder.payButton.setBackgroundResource(R.drawable.back_btn_state_park_record2);
            holder.payButton.setTextColor(Color.rgb(117,117,117));
            holder.container.setOnClickListener(null);
            // Only completed orders can be long-pressed for deletion; the captured position can be
            // stale after items move.
            holder.container.setOnLongClickListener(v -> onItemLongClick(position,v));

        }
    }

    private void startPayOrder(ParkingRecordResponse.DataEntity bean, View view) {
        // Opens payment only when something is still owed; a fee of zero or less does nothing.
        if (Double.parseDouble(bean.getUnPayFee()) > 0) {
            Intent intent = new Intent(context, PayOrderActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("parkCode", bean.getParkCode());
            intent.putExtra("carNum", bean.getCarNumber());
            intent.putExtra("parkName", bean.getParkName());
            intent.putExtra("inTime", bean.getParkInTime());
            intent.putExtra("orderId",bean.getOrderId()) ;
            intent.putExtra("paySrcType", "101");
            intent.putExtra("stay", DurationUtil.formatStayDuration(bean.getParkDuration()));
            intent.putExtra("orgId", bean.getOrgId());
            context.startActivity(intent);
        }
    }

    private void startPayOrderFromBack(ParkingRecordResponse.DataEntity bean, View view) {
        if (Double.parseDouble(bean.getUnPayFee()) > 0) {
            Intent intent = new Intent(context, PayOrderActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("parkCode", bean.getParkCode());
            intent.putExtra("carNum", bean.getCarNumber());
            intent.putExtra("parkName", bean.getParkName());
            intent.putExtra("inTime", bean.getParkInTime());
            intent.putExtra("unPayFee", bean.getUnPayFee());
            intent.putExtra("orderId",bean.getOrderId()) ;
            intent.putExtra("paySrcType","103") ;
            intent.putExtra("isBack",true);
            intent.putExtra("stay", DurationUtil.formatStayDuration(bean.getParkDuration()));
            intent.putExtra("orgId", bean.getOrgId());
            context.startActivity(intent);
        }
    }

    @Override public ParkingRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_park_record, parent, false);
        return new ParkingRecordViewHolder(v);
    }

    private boolean onItemLongClick(int position, View view) {
        callback.onItemDelete(position);
        // Returning false lets the long press also go on to any normal click handling.
        return false;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        new StringBuilder().append("size: ").append(items.size());
        return items.size();
    }

    public void removeItem(int position) {
        items.remove(position);
        // A full refresh is used so that positions captured by the long-click listeners are
        // rebound.
        notifyDataSetChanged();
        try {
            if (items.size() <= 0) {
                // The empty callback runs once the last item is removed; any exception from it is
                // printed and swallowed.
                callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    public void clearItems() {
        items.clear();
    }

    public void setItems(List<ParkingRecordResponse.DataEntity> items) {
        // The previous list is emptied before the new one is taken, which also empties it for
        // anyone else holding it.
        this.clearItems();
        this.items = items;
        notifyDataSetChanged();
    }

    public class ParkingRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView carNumText, payButton, parkNameText, inTimeText, stayText, feeText;
        public ImageView            statusIcon;
        public RelativeLayout container;

        public ParkingRecordViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.card_content);
            carNumText = itemView.findViewById(R.id.tv_carNum);
            payButton = itemView.findViewById(R.id.tv_pay_button);
            parkNameText = itemView.findViewById(R.id.tv_park_name);
            inTimeText = itemView.findViewById(R.id.tv_time_in);
            stayText = itemView.findViewById(R.id.tv_time_stay);
            feeText = itemView.findViewById(R.id.tv_fee);
            statusIcon = itemView.findViewById(R.id.im_status_icon);
        }
    }

    /**
     * Implemented by the host screen to delete an order at a position and to react when the list
     * becomes empty.
     */
    public interface ParkingRecordListener {
        void onItemDelete(int position);
        void onEmpty();
    }
}
