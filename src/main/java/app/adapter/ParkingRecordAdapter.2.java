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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.ui.activity.PayOrderActivity;

import app.util.DurationUtil;
import app.util3.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows parking records with plate color, fee and status; unpaid orders open payment, finished
 * ones report long presses.
 */
public class ParkingRecordAdapter extends RecyclerView.Adapter<ParkingRecordAdapter.ParkingRecordViewHolder> {

    public interface OnRecordLongClickListener {
        void onRecordLongClick(int position);
    }

    public interface ParkingRecordMarker {

    }

    public class ParkingRecordViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cardContent;
        public TextView carNumberText;
        public TextView statusText;
        public TextView feeText;
        public TextView parkNameText;
        public TextView timeInText;
        public TextView stayText;
        public ImageView statusIcon;

        public ParkingRecordViewHolder(View parentView) {
            super(parentView);
            cardContent = parentView.findViewById(R.id.card_content);
            carNumberText = parentView.findViewById(R.id.tv_carNum);
            statusText = parentView.findViewById(R.id.tv_record_status);
            parkNameText = parentView.findViewById(R.id.tv_park_name);
            timeInText = parentView.findViewById(R.id.tv_time_in);
            stayText = parentView.findViewById(R.id.tv_time_stay);
            feeText = parentView.findViewById(R.id.tv_fee);
            statusIcon = parentView.findViewById(R.id.icon_status);
        }
    }


    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();

    public Typeface typeface;

    public OnRecordLongClickListener callback;

    public Context context;

    /**
     * The marker argument is not kept; a missing font is only logged, leaving typeface null and
     * the default font in use.
     */
    public ParkingRecordAdapter(Context context, OnRecordLongClickListener listener, ParkingRecordMarker marker) {
        this.context = context;
        this.callback = listener;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear() empties the list currently held before it is swapped out, which also empties it for
     * any other holder.
     */
    public void setRecords(List<ParkingRecordResponse.DataEntity> records) {
        clear();
        this.records = records;
        notifyDataSetChanged();
    }

    public void clear() {
        records.clear();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Every row gets the same type, equal to the list size, so all rows share one holder pool.
     */
    @Override
    public int getItemViewType(int position) {
        // the size message is built but not used
        new StringBuilder().append("size: ").append(records.size());
        return records.size();
    }

    @Override
    public void onBindViewHolder(final ParkingRecordViewHolder parkingRecordViewHolder, final int position) {
        final ParkingRecordResponse.DataEntity record = records.get(position);
        parkingRecordViewHolder.carNumberText.setText(record.getCarNumber());
        parkingRecordViewHolder.parkNameText.setText(record.getParkName());
        parkingRecordViewHolder.timeInText.setText(record.getParkInTime());
        parkingRecordViewHolder.feeText.setTypeface(typeface);
        parkingRecordViewHolder.stayText.setText(DurationUtil.formatDuration(record.getParkDuration()));

        // Plate color codes 1 to 4 map to yellow, white, black and green backgrounds; anything
        // else, null included, falls back to blue with white text.
        if ("4".equalsIgnoreCase(record.getCarNumberColor())) {
            parkingRecordViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_green);
            parkingRecordViewHolder.carNumberText.setTextColor(Color.BLACK);
        } else if ("3".equalsIgnoreCase(record.getCarNumberColor())) {
            parkingRecordViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_black);
            parkingRecordViewHolder.carNumberText.setTextColor(Color.WHITE);
        } else if ("2".equalsIgnoreCase(record.getCarNumberColor())) {
            parkingRecordViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_white);
            parkingRecordViewHolder.carNumberText.setTextColor(Color.BLACK);
        } else if ("1".equalsIgnoreCase(record.getCarNumberColor())) {
            parkingRecordViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_yellow);
            parkingRecordViewHolder.carNumberText.setTextColor(Color.BLACK);
        } else {
            parkingRecordViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_blue);
            parkingRecordViewHolder.carNumberText.setTextColor(Color.WHITE);
        }

        // Records with source type 5 only force the status label visible; fee, texts and click
        // handlers keep whatever a recycled holder last showed.
        if ("5".equalsIgnoreCase(record.getOrderSourceType())) {
            parkingRecordViewHolder.statusText.setVisibility(View.VISIBLE);
        } else if ("2".equals(record.getOrderState())) {
            parkingRecordViewHolder.feeText.setText(MoneyUtil.formatMoney(record.getUnPayFee()));
            parkingRecordViewHolder.statusIcon.setVisibility(View.GONE);
            parkingRecordViewHolder.statusText.setText("待支付");
            parkingRecordViewHolder.statusText.setBackgroundResource(R.drawable.back_btn_state_park_record);
            parkingRecordViewHolder.statusText.setTextColor(Color.rgb(250, 101, 112));
            if (Double.parseDouble(record.getUnPayFee()) <= 0) {
                parkingRecordViewHolder.statusText.setVisibility(View.GONE);
            } else {
                parkingRecordViewHolder.statusText.setVisibility(View.VISIBLE);
            }
            parkingRecordViewHolder.cardContent.setOnClickListener(v -> navigateToPayOrder(record, v));
            parkingRecordViewHolder.cardContent.setOnLongClickListener(null);

        } else if ("5".equals(record.getOrderState())) {
            parkingRecordViewHolder.statusText.setVisibility(View.VISIBLE);
            parkingRecordViewHolder.feeText.setText(MoneyUtil.formatMoney(record.getUnPayFee()));
            parkingRecordViewHolder.statusIcon.setVisibility(View.VISIBLE);
            parkingRecordViewHolder.statusText.setText("待支付");
            parkingRecordViewHolder.statusText.setBackgroundResource(R.drawable.back_btn_state_park_record);
            parkingRecordViewHolder.statusText.setTextColor(Color.rgb(250, 101, 112));
            parkingRecordViewHolder.cardContent.setOnClickListener(v -> navigateToPayOrderWithBack(record, v));
            parkingRecordViewHolder.cardContent.setOnLongClickListener(null);
        } else {
            parkingRecordViewHolder.statusText.setVisibility(View.VISIBLE);
            parkingRecordViewHolder.feeText.setText(MoneyUtil.formatMoney(record.getPayFee()));
            parkingRecordViewHolder.statusIcon.setVisibility(View.GONE);
            parkingRecordViewHolder.statusText.setText("已完成");
            parkingRecordViewHolder.statusText.setBackgroundResource(R.drawable.back_btn_state_park_record2);
            parkingRecordViewHolder.statusText.setTextColor(Color.rgb(117, 117, 117));
            parkingRecordViewHolder.cardContent.setOnClickListener(null);
            parkingRecordViewHolder.cardContent.setOnLongClickListener(v -> onRecordLongClick(position, v));
        }

    }

    @NonNull
    @Override
    public ParkingRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_park_record, parent, false);
        return new ParkingRecordViewHolder(view);
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    private boolean onRecordLongClick(final int position, final View v) {
        callback.onRecordLongClick(position);
        return false;
    }

    /**
     * Does nothing unless the unpaid fee is above zero; sends pay source type 101.
     */
    private void navigateToPayOrder(final ParkingRecordResponse.DataEntity record, final View v) {
        if (Double.parseDouble(record.getUnPayFee()) > 0) {
            Intent intent = new Intent(context, PayOrderActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("parkCode", record.getParkCode());
            intent.putExtra("carNum", record.getCarNumber());
            intent.putExtra("parkName", record.getParkName());
            intent.putExtra("inTime", record.getParkInTime());
            intent.putExtra("orderId", record.getOrderId());
            intent.putExtra("paySrcType", "101");
            intent.putExtra("stay", DurationUtil.formatStay(record.getParkDuration()));
            intent.putExtra("orgId", record.getOrgId());
            context.startActivity(intent);
        }
    }

    /**
     * Same as navigateToPayOrder but sends type 103, isBack true and the unpaid fee.
     */
    private void navigateToPayOrderWithBack(final ParkingRecordResponse.DataEntity record, final View v) {
        if (Double.parseDouble(record.getUnPayFee()) > 0) {
            Intent intent = new Intent(context, PayOrderActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("parkCode", record.getParkCode());
            intent.putExtra("carNum", record.getCarNumber());
            intent.putExtra("parkName", record.getParkName());
            intent.putExtra("inTime", record.getParkInTime());
            intent.putExtra("unPayFee", record.getUnPayFee());
            intent.putExtra("orderId", record.getOrderId());
            intent.putExtra("paySrcType", "103");
            intent.putExtra("isBack", true);
            intent.putExtra("stay", DurationUtil.formatStay(record.getParkDuration()));
            intent.putExtra("orgId", record.getOrgId());
            context.startActivity(intent);
        }
    }

}
