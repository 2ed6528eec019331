/*
 * Binds parking records to one shared row layout, in one of two modes fixed by the constructor.
 * The 2-argument form fills the pay-button views and reports long presses to
 * ParkingRecordListener. The 3-argument form sets recordRows, so onBindViewHolder hands each row
 * to bindRecordRow, and long presses go to OnRecordLongClickListener. Both modes choose a plate
 * background from the color code, and a fee, label and click action from the source type and order
 * state. Clicks on unpaid rows start PayOrderActivity with the order details, and removeItem
 * reports an emptied list through onEmpty.
 */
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
 * Built with the 3-argument constructor, it shows parking records with plate color, fee and
 * status; unpaid orders open payment, finished ones report long presses.
 */
public class ParkingRecordAdapter extends RecyclerView.Adapter<ParkingRecordAdapter.ParkingRecordViewHolder>{

    /**
     * Used to load the number font and to start PayOrderActivity.
     */
    public Context                 context;
    /**
     * Stays null when the font asset fails to load; the fee text is then given that null typeface.
     */
    public Typeface  typeface;
    /**
     * Set only by the 2-argument constructor; read by onItemLongClick and removeItem.
     */
    public ParkingRecordListener   callback;
    public List<ParkingRecordResponse.DataEntity> items;

    /**
     * Set only by the 3-argument constructor; read by onRecordLongClick.
     */
    public OnRecordLongClickListener recordLongClickListener;

    /**
     * True when built with the 3-argument constructor: rows are then bound by bindRecordRow, with
     * the record-status label and the icon_status icon.
     */
    private boolean recordRows;

    /**
     * Loads the number font. Any failure is caught and printed, so construction still succeeds.
     */
    public ParkingRecordAdapter(Context context, ParkingRecordListener parkingRecordListener) {
        this.items    = new ArrayList<>();
        this.context  = context;
        this.callback = parkingRecordListener;
        try {
            this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The marker argument picks this overload, which turns recordRows on.
     */
    public ParkingRecordAdapter(Context context, OnRecordLongClickListener listener, ParkingRecordMarker marker) {
        this.items = new ArrayList<>();
        this.recordRows = true;
        this.context = context;
        this.recordLongClickListener = listener;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A different list causes the old one to be emptied first. Passing the list already held skips
     * clear(), so its contents survive. The caller's list is kept by reference.
     */
    public void setRecords(List<ParkingRecordResponse.DataEntity> records) {
        if (this.items != records) {
            clear();
        }
        this.items = records;
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView; callers notify afterwards, as
     * setRecords does.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Branches run in this order: source type 5 wins over any state, then state 2, then state 5,
     * and every other state is shown as finished. Source type is compared ignoring case; state is
     * compared exactly. Example: source 1, state 2, unPayFee "0". The row gets fee text from
     * MoneyUtil, a hidden pay button, and a click listener whose fee check opens nothing.
     */
    @Override public void onBindViewHolder(ParkingRecordViewHolder holder, int position) {
        if (recordRows) {
            bindRecordRow(holder, position);
            return;
        }
        final ParkingRecordResponse.DataEntity bean = items.get(position);
        holder.carNumText.setText(bean.getCarNumber());
        holder.parkNameText.setText(bean.getParkName());
        holder.inTimeText.setText(bean.getParkInTime());
        holder.feeText.setTypeface(typeface);
        holder.stayText.setText(DurationUtil.formatDuration(bean.getParkDuration()));
        // Plate color codes are 1 yellow, 2 white, 3 black and 4 green; a null or any other code
        // falls through to blue. Dark backgrounds get white text.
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
        // Rows with source type 5 show the pay button with no fee, label, icon or click
        // handlers.
        if ("5".equalsIgnoreCase(bean.getOrderSourceType())) {
            holder.payButton.setVisibility(View.VISIBLE);
            holder.feeText.setText("");
            holder.statusIcon.setVisibility(View.GONE);
            holder.payButton.setText("");
            holder.container.setOnClickListener(null);
            holder.container.setOnLongClickListener(null);
        }else if("2".equals(bean.getOrderState())){
            // unPayFee must parse as a double. A null value throws NullPointerException and other
            // non-numeric text throws NumberFormatException, failing the bind.
            holder.feeText.setText(MoneyUtil.formatMoney(bean.getUnPayFee()));
            holder.statusIcon.setVisibility(View.GONE);
            holder.payButton.setText("待支付");
            holder.payButton.setBackgroundResource(R.drawable.back_btn_state_park_record);
            holder.payButton.setTextColor(Color.rgb(250,101,112));
            // A zero or negative balance hides the button but leaves the row click attached;
            // startPayOrder repeats the check and then does nothing.
            if (Double.parseDouble(bean.getUnPayFee()) <=0){
                holder.payButton.setVisibility(View.GONE);
            }else {
                holder.payButton.setVisibility(View.VISIBLE);
            }
            // Every branch sets both listeners, so a recycled row never keeps the click or long
            // press of the record it showed before.
            holder.container.setOnClickListener(v ->startPayOrder(bean,v));
            holder.container.setOnLongClickListener(null);
        }else if("5".equals(bean.getOrderState())){
            // Unlike state 2, the button stays visible whatever the fee, the status icon is shown,
            // and the click goes to the isBack payment path.
            holder.payButton.setVisibility(View.VISIBLE);
            holder.feeText.setText(MoneyUtil.formatMoney(bean.getUnPayFee()));
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.payButton.setText("待支付");
            holder.payButton.setBackgroundResource(R.drawable.back_btn_state_park_record);
            holder.payButton.setTextColor(Color.rgb(250,101,112));
            holder.container.setOnClickListener(v ->startPayOrderFromBack(bean,v));
            holder.container.setOnLongClickListener(null);
        } else {
            holder.payButton.setVisibility(View.VISIBLE);
            // Finished rows show the paid fee rather than the unpaid one.
            holder.feeText.setText(MoneyUtil.formatMoney(bean.getPayFee()));
            holder.statusIcon.setVisibility(View.GONE);
            holder.payButton.setText("已完成");
            holder.payButton.setBackgroundResource(R.drawable.back_btn_state_park_record2);
            holder.payButton.setTextColor(Color.rgb(117,117,117));
            holder.container.setOnClickListener(null);
            // The listener reports the position captured in this bind.
            holder.container.setOnLongClickListener(v -> onItemLongClick(position,v));

        }
    }

    /**
     * Applies the same decision table as onBindViewHolder. The label goes to statusText
     * (tv_record_status) instead of payButton, clicks are set on cardContent, and the icon comes
     * from icon_status. The other holder fields point at the same ids as the 2-argument mode's
     * views.
     */
    private void bindRecordRow(final ParkingRecordViewHolder parkingRecordViewHolder, final int position) {
        final ParkingRecordResponse.DataEntity record = items.get(position);
        parkingRecordViewHolder.carNumberText.setText(record.getCarNumber());
        parkingRecordViewHolder.parkNameText.setText(record.getParkName());
        parkingRecordViewHolder.timeInText.setText(record.getParkInTime());
        parkingRecordViewHolder.feeText.setTypeface(typeface);
        parkingRecordViewHolder.stayText.setText(DurationUtil.formatDuration(record.getParkDuration()));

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

        // Records with source type 5 show the status label with no fee, text, icon or click
        // handlers.
        if ("5".equalsIgnoreCase(record.getOrderSourceType())) {
            parkingRecordViewHolder.statusText.setVisibility(View.VISIBLE);
            parkingRecordViewHolder.feeText.setText("");
            parkingRecordViewHolder.statusIcon.setVisibility(View.GONE);
            parkingRecordViewHolder.statusText.setText("");
            parkingRecordViewHolder.cardContent.setOnClickListener(null);
            parkingRecordViewHolder.cardContent.setOnLongClickListener(null);
        } else if ("2".equals(record.getOrderState())) {
            parkingRecordViewHolder.feeText.setText(MoneyUtil.formatMoney(record.getUnPayFee()));
            parkingRecordViewHolder.statusIcon.setVisibility(View.GONE);
            parkingRecordViewHolder.statusText.setText("待支付");
            parkingRecordViewHolder.statusText.setBackgroundResource(R.drawable.back_btn_state_park_record);
            parkingRecordViewHolder.statusText.setTextColor(Color.rgb(250, 101, 112));
            // Same numeric precondition on unPayFee as in the other mode.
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
            // Finished records report their bind-time position to OnRecordLongClickListener.
            parkingRecordViewHolder.cardContent.setOnLongClickListener(v -> onRecordLongClick(position, v));
        }

    }

    /**
     * Returns false, leaving the long press unconsumed. recordLongClickListener is only set by the
     * 3-argument constructor.
     */
    private boolean onRecordLongClick(final int position, final View v) {
        recordLongClickListener.onRecordLongClick(position);
        return false;
    }

    /**
     * Opens payment only for a positive unpaid fee. The extras carry the order identity,
     * paySrcType 101 and the stay text from DurationUtil.formatStay.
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
     * Adds unPayFee and isBack=true to the extras of navigateToPayOrder and uses paySrcType 103.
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

    /**
     * Same extras as navigateToPayOrder, except the stay text comes from
     * DurationUtil.formatStayDuration.
     */
    private void startPayOrder(ParkingRecordResponse.DataEntity bean, View view) {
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

    /**
     * Same extras as navigateToPayOrderWithBack, with the stay text from formatStayDuration.
     */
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

    /**
     * Both modes inflate the same row layout; the holder chooses which of its views each mode
     * uses.
     */
    @Override public ParkingRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_park_record, parent, false);
        return new ParkingRecordViewHolder(v);
    }

    /**
     * Reports the position to ParkingRecordListener.onItemDelete and returns false, so the long
     * press is not consumed. callback is only set by the 2-argument constructor.
     */
    private boolean onItemLongClick(int position, View view) {
        callback.onItemDelete(position);
        return false;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Uses the list size as the view type, so all rows share one type while the size stays the
     * same. After the size changes, new holders are created rather than taken from the pooled
     * holders of the old type.
     */
    @Override
    public int getItemViewType(int position) {
        // the size message is built but not used
        new StringBuilder().append("size: ").append(items.size());
        return items.size();
    }

    /**
     * Removes by index and redraws everything; an index out of range throws before the try. In
     * 3-argument mode callback is null, so the onEmpty call throws a NullPointerException, which
     * the catch prints.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
        try {
            if (items.size() <= 0) {
                callback.onEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Same as clear(): no notification.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Same as setRecords, emptying the old list through clearItems.
     */
    public void setItems(List<ParkingRecordResponse.DataEntity> items) {
        if (this.items != items) {
            this.clearItems();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Inner class: its constructor reads the adapter's recordRows to decide which view statusIcon
     * refers to.
     */
    public class ParkingRecordViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views used by the 2-argument mode.
         */
        public TextView carNumText, payButton, parkNameText, inTimeText, stayText, feeText;
        public ImageView            statusIcon;
        public RelativeLayout container;
        /**
         * cardContent, carNumberText and timeInText resolve to the same ids as container,
         * carNumText and inTimeText; statusText is a separate view.
         */
        public RelativeLayout cardContent;
        public TextView carNumberText;
        public TextView statusText;
        public TextView timeInText;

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
            cardContent = itemView.findViewById(R.id.card_content);
            carNumberText = itemView.findViewById(R.id.tv_carNum);
            statusText = itemView.findViewById(R.id.tv_record_status);
            timeInText = itemView.findViewById(R.id.tv_time_in);
            if (recordRows) {
                // Rows of the 3-argument constructor show their status icon in icon_status.
                statusIcon = itemView.findViewById(R.id.icon_status);
            }
        }
    }

    /**
     * onItemDelete receives the position of a long-pressed finished row; onEmpty fires after
     * removeItem leaves the list empty.
     */
    public interface ParkingRecordListener {
        void onItemDelete(int position);
        void onEmpty();
    }

    public interface OnRecordLongClickListener {
        void onRecordLongClick(int position);
    }

    /**
     * Has no members; only its type selects the 3-argument constructor.
     */
    public interface ParkingRecordMarker {

    }
}
