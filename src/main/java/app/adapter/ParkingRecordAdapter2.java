/*
 * Renders parking records in a RecyclerView as cards showing plate, park name, entry and exit
 * times, stay duration and fee. Taps and long presses are routed according to each record's order
 * state. onBindViewHolder first styles the plate badge from the plate color code, then picks the
 * fee text, state label and handlers from the source type and order state. Unpaid and arrears
 * orders open PayOrderActivity through startPayOrder or startUnpaidPayOrder, while completed
 * orders report long presses through PositionActionListener. Because holders are recycled, every
 * branch sets both the click and long-click listener, clearing whichever one it does not use.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class ParkingRecordAdapter2 extends RecyclerView.Adapter<ParkingRecordAdapter2.ParkingRecordViewHolder> {

    /**
     * Starts empty, and setItems replaces it with the caller's list.
     */
    public List<ParkingRecordResponse.DataEntity> items = new ArrayList<>();
    /**
     * Used both to load the fee typeface from assets and to launch PayOrderActivity.
     */
    public Context context;
    public PositionActionListener listener;
    public ParkingRecordAdapter2(Context context, PositionActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ParkingRecordViewHolder holder, final int i) {

        ParkingRecordResponse.DataEntity item = items.get(i);// position

        holder.carNumView.setText(item.getCarNumber());
        holder.parkNameView.setText(item.getParkName());
        holder.inTimeView.setText(item.getParkInTime());
        holder.outTimeView.setText(item.getParkOutTime());
        holder.stayView.setText(DurationUtil.formatDuration(item.getParkDuration()));

        // Plate color codes map to badge backgrounds: "4" green, "3" black, "2" white, "1" yellow.
        // Any other value, including null, falls through to blue, since the literal is the
        // receiver of equalsIgnoreCase. Text is black on green, white and yellow, and white on
        // black and blue.
        if ("4".equalsIgnoreCase(item.getCarNumberColor())) {
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_green);
            // 设置字体颜色
            holder.carNumView.setTextColor(Color.BLACK);
        } else if ("3".equalsIgnoreCase(item.getCarNumberColor())) {
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_black);
            // 设置字体颜色
            holder.carNumView.setTextColor(Color.WHITE);
        } else if ("2".equalsIgnoreCase(item.getCarNumberColor())) {
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_white);
            // 设置字体颜色
            holder.carNumView.setTextColor(Color.BLACK);
        } else if ("1".equalsIgnoreCase(item.getCarNumberColor())) {
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_yellow);
            // 设置字体颜色
            holder.carNumView.setTextColor(Color.BLACK);
        } else {
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_blue);
            // 设置字体颜色
            holder.carNumView.setTextColor(Color.WHITE);
        }

        // The typeface is created from the assets folder on every bind; createFromAsset throws if
        // the font file is not there.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/BebasNeue.ttf");
        holder.feeView.setTypeface(typeface);

        // Source type 5 shows the state view with no fee, state text or listeners, and leaves the
        // badge as the recycled holder had it.
        if ("5".equalsIgnoreCase(item.getOrderSourceType())) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText("");
            holder.feeView.setText("");
            holder.cardContent.setOnClickListener(null);
            holder.cardContent.setOnLongClickListener(null);
        } else {
            // Every row outside source type 5 hides the badge here, and this is the only place the
            // bind sets the badge's visibility.
            holder.badgeView.setVisibility(View.GONE);

            // State "2" is the pending-payment case: the fee shows the unpaid amount and a tap
            // opens payment.
            if ("2".equals(item.getOrderState())) {//待支付
                holder.stateView.setText("待支付");
                holder.stateView.setBackgroundResource(R.drawable.drawable_inctegral_new);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.feeView.setText(MoneyUtil.formatMoney(item.getUnPayFee()));
                // getUnPayFee must be a numeric string, because parseDouble throws on null or
                // non-numeric text. For example, "0.00" parses to 0.0 and hides the label, while
                // "3.5" keeps it visible.
                if (Double.parseDouble(item.getUnPayFee()) <= 0) {
                    holder.stateView.setVisibility(View.GONE);
                } else {
                    holder.stateView.setVisibility(View.VISIBLE);
                }

                holder.cardContent.setOnClickListener(view -> startPayOrder(item, view));
                holder.cardContent.setOnLongClickListener(null);
            } else if ("5".equals(item.getOrderState())) {//欠费
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("欠费");
                holder.stateView.setBackgroundResource(R.drawable.back_temp_pay_list_back);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.feeView.setText(MoneyUtil.formatMoney(item.getUnPayFee()));

                holder.cardContent.setOnClickListener(view -> startUnpaidPayOrder(item, view));
                holder.cardContent.setOnLongClickListener(null);
            } else {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText("已完成");
                holder.stateView.setBackgroundResource(R.drawable.drawable_inctegral_new);
                holder.stateView.setVisibility(View.GONE);
                holder.feeView.setText(MoneyUtil.formatMoney(item.getPayFee()));

                holder.cardContent.setOnClickListener(null);
                holder.cardContent.setOnLongClickListener(view -> onItemLongPress(i, view));
            }
        }

        // The info section is shown only when isCarNumberOwner is true, and hidden otherwise so a
        // recycled holder does not keep an earlier row's visibility.
        if (item.isCarNumberOwner()) {
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public ParkingRecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.layout_park_record_temp_pay, viewGroup, false);
        return new ParkingRecordViewHolder(itemView);
    }


    /**
     * Adopts the caller's list; it is cleared when a different list is passed to setItems.
     */
    public void setItems(List<ParkingRecordResponse.DataEntity> items) {
        if (this.items != items) {
            // Only a list different from the current one is cleared; passing the same instance
            // again keeps its contents and just rebinds.
            clearItems();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }



    public class ParkingRecordViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout cardContent;
        public TextView carNumView;
        public TextView parkNameView;
        public TextView inTimeView;
        public TextView outTimeView;
        public TextView stayView;
        public TextView feeView;
        public TextView badgeView;
        public TextView stateView;

        public LinearLayout infoLayout;

        public ParkingRecordViewHolder(View v) {
            super(v);
            cardContent = v.findViewById(R.id.card_content);
            carNumView = v.findViewById(R.id.tv_carNum);
            parkNameView = v.findViewById(R.id.tv_parkname);
            inTimeView = v.findViewById(R.id.tv_time_in);
            outTimeView = v.findViewById(R.id.tv_time_out);
            stayView = v.findViewById(R.id.tv_time_stay);
            feeView = v.findViewById(R.id.tv_fee);
            badgeView = v.findViewById(R.id.tv_badge_share);
            stateView = v.findViewById(R.id.msg_type);
            infoLayout = v.findViewById(R.id.ll_parkinfo);
        }
    }

    /**
     * Opens payment only when the unpaid fee parses above zero; otherwise the tap does nothing.
     * The extras carry park, plate, entry time, order id, formatted stay and org id, with pay
     * source "101". The view argument is not read.
     */
    private void startPayOrder(ParkingRecordResponse.DataEntity item, View view){
        if (Double.parseDouble(item.getUnPayFee()) > 0) {
            Intent intent2Pay = new Intent(context, PayOrderActivity.class);
            intent2Pay.putExtra("from", "order");
            intent2Pay.putExtra("parkCode", item.getParkCode());
            intent2Pay.putExtra("carNum", item.getCarNumber());
            intent2Pay.putExtra("parkName", item.getParkName());
            intent2Pay.putExtra("inTime", item.getParkInTime());
            intent2Pay.putExtra("orderId", item.getOrderId());
            intent2Pay.putExtra("paySrcType", "101");
            intent2Pay.putExtra("stay", DurationUtil.formatStay(item.getParkDuration()));
            intent2Pay.putExtra("orgId", item.getOrgId());
            context.startActivity(intent2Pay);
        }
    }
    /**
     * Matches startPayOrder except for pay source "103" and two extra values: the raw unpaid fee
     * string and isBack set to true. It likewise does nothing unless the fee parses above zero.
     */
    private void startUnpaidPayOrder(ParkingRecordResponse.DataEntity item, View view){
        if (Double.parseDouble(item.getUnPayFee()) > 0) {
            Intent intent2Pay = new Intent(context, PayOrderActivity.class);
            intent2Pay.putExtra("from", "order");
            intent2Pay.putExtra("parkCode", item.getParkCode());
            intent2Pay.putExtra("carNum", item.getCarNumber());
            intent2Pay.putExtra("parkName", item.getParkName());
            intent2Pay.putExtra("inTime", item.getParkInTime());
            intent2Pay.putExtra("unPayFee", item.getUnPayFee());
            intent2Pay.putExtra("orderId", item.getOrderId());
            intent2Pay.putExtra("paySrcType", "103");
            intent2Pay.putExtra("isBack", true);
            intent2Pay.putExtra("stay", DurationUtil.formatStay(item.getParkDuration()));
            intent2Pay.putExtra("orgId", item.getOrgId());
            context.startActivity(intent2Pay);
        }
    }
    /**
     * Forwards the position captured at bind time. Returning false reports the long click as not
     * consumed, and the listener must be non-null.
     */
    private boolean onItemLongPress(int position, View view) {
        listener.onItemAction(position);
        return false;
    }
    /**
     * Receives the position of a long-pressed record; only rows bound in the completed branch
     * install the long-press handler.
     */
    public interface PositionActionListener{
        public void onItemAction(int position);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        new StringBuilder().append("size: ").append(items.size());
        return items.size();
    }


}
