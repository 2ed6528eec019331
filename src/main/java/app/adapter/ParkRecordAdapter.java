/*
 * Binds parking records into rows showing plate, park name, entry time, stay duration and unpaid
 * fee, in one of two modes chosen by the constructor. With a SelectListener, each row has a check
 * box whose state lives in selectedMap keyed by row position; every change pushes the whole map to
 * the listener, and a row tap toggles the box. With an OnItemClickListener, the box is hidden and
 * a row tap reports only its position. DurationUtil splits the duration string before it is shown.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkDurationBean;
import com.sysavex.huangshi.bean.ParkingRecordResponse;

import app.util.DurationUtil;
import app.util3.MoneyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkRecordAdapter extends RecyclerView.Adapter<ParkRecordAdapter.ParkRecordViewHolder> {
    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();
    /**
     * Keys are row positions, not record ids, so a stored state stays with a position when the
     * records change.
     */
    public Map<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * Each constructor sets only one of listener and itemClickListener; the other stays null and
     * decides which mode onBindViewHolder uses.
     */
    public SelectListener listener;

    public ParkRecordAdapter(Context context, SelectListener listener) {
        this.listener = listener;
    }

    /**
     * A plain list without check boxes: a tap on a row reports its position.
     */
    public ParkRecordAdapter(Context context, OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemClickListener itemClickListener;

    @Override
    public ParkRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_park_record_back, parent, false);
        return new ParkRecordViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ParkRecordViewHolder holder, final int position) {
        final ParkingRecordResponse.DataEntity en = records.get(position);
        holder.carNumView.setText(en.getCarNumber());
        holder.parkNameView.setText(en.getParkName());
        holder.parkInTimeView.setText(en.getParkInTime());
        // Every branch sets both the background and the text color, so a recycled view never keeps
        // another plate's look; an unmatched or null code takes the blue default.
        if ("4".equalsIgnoreCase(en.getCarNumberColor())) {//绿色车牌
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_green);
            holder.carNumView.setTextColor(Color.BLACK);
        } else if ("3".equalsIgnoreCase(en.getCarNumberColor())) {//黑色车牌
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_black);
            holder.carNumView.setTextColor(Color.WHITE);
        } else if ("2".equalsIgnoreCase(en.getCarNumberColor())) {//白色车牌
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_white);
            holder.carNumView.setTextColor(Color.BLACK);
        } else if ("1".equalsIgnoreCase(en.getCarNumberColor())) {//黄色车牌
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_yellow);
            holder.carNumView.setTextColor(Color.BLACK);
        } else {//默认为蓝色车牌
            holder.carNumView.setBackgroundResource(R.mipmap.icon_car_back_blue);
            holder.carNumView.setTextColor(Color.WHITE);
        }
        ParkDurationBean durationBean = DurationUtil.parse(en.getParkDuration());
        // The day count is compared with "0" exactly; otherwise it is shown before "天 " and the
        // time, e.g. day "2" gives "2天 " followed by the time text.
        if ("0".equals(durationBean.getDay())) {
            holder.stayTimeView.setText(durationBean.getTime());
        } else {
            holder.stayTimeView.setText(durationBean.getDay() + "天 " + durationBean.getTime());
        }
        // Plain-list mode returns here, so nothing below touches check state in that mode.
        if (itemClickListener != null) {
            bindListRow(holder, en, position);
            return;
        }
        // Records whose source type is "5" get no fee, checkbox listener or row click; the holder's
        // previous fee and listeners are cleared, and the checkbox shows the row's own state.
        if (!"5".equalsIgnoreCase(en.getOrderSourceType())) {
            holder.feeView.setText(MoneyUtil.format(en.getUnPayFee()));

            // The listener is attached before setChecked, so when the stored state differs from
            // what a recycled box showed, restoring it runs onCheckChanged, which writes the same
            // value back and notifies the listener.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked));

            holder.checkBox.setChecked(selectedMap.get(position));
            // A row tap toggles the box, which goes through the same check listener as a tap on
            // the box.
            holder.rootView.setOnClickListener(v -> onRowClick(holder, v));
        } else {
            holder.feeView.setText("");
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedMap.get(position));
            holder.rootView.setOnClickListener(null);
        }

    }

    /**
     * Overwrites this position's entry and hands the map itself to the listener; that reference
     * stays current until either setData replaces the map.
     */
    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        selectedMap.put(position, isChecked); //保存CheckBox事件
        listener.onSelectionChanged(selectedMap);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        new StringBuilder().append("size: ").append(records.size());
        return records.size();
    }

    /**
     * Pages replace the shown records, since records is cleared before this call's data is added.
     * Page 1 starts a new map and reports it, still empty, to the listener. Other pages keep
     * existing entries and add false only for missing positions. E.g. after page 1 with 10 records
     * fills keys 0 to 9, a page 2 with 5 records adds no keys, and rows 0 to 4 show the states
     * stored at keys 0 to 4.
     */
    public void setData(List<ParkingRecordResponse.DataEntity> data, int pageNo) {
        clear();
        if (pageNo == 1) {
            selectedMap = new HashMap<>();
            listener.onSelectionChanged(selectedMap);
        }
        records.addAll(data);
        for (int i = 0; i < records.size(); i++) {
            if (!selectedMap.containsKey(i)) {
                selectedMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Static because it needs only the holder; toggling flips the box, so whatever check listener
     * is attached runs just as it does for a direct tap.
     */
    public static void onRowClick(ParkRecordViewHolder holder, View v) {
        holder.checkBox.toggle(); //触发checkbox的点击事件
    }

    /**
     * Writes one value for every current position and rebinds; for a visible row whose box flips,
     * binding with the listener attached reports the change through onCheckChanged.
     */
    public void selectAll(boolean selected) {
        for (int i = 0; i < records.size(); i++) {
            selectedMap.put(i, selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties records only; selectedMap and the view notification are left to the caller.
     */
    public void clear() {
        records.clear();
    }

    public class ParkRecordViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView carNumView;
        public TextView parkNameView;
        public TextView parkInTimeView;
        public TextView stayTimeView;
        public TextView feeView;
        public CheckBox checkBox;

        public ParkRecordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            carNumView = (TextView) itemView.findViewById(R.id.tv_carNum);
            parkNameView = (TextView) itemView.findViewById(R.id.tv_park_name);
            parkInTimeView = (TextView) itemView.findViewById(R.id.tv_time_in);
            stayTimeView = (TextView) itemView.findViewById(R.id.tv_time_stay);
            feeView = (TextView) itemView.findViewById(R.id.tv_momey);
            LinearLayout ll_pay = itemView.findViewById(R.id.ll_pay);
        }
    }

    /**
     * Returns the live map; a holder of it should fetch it again after setData replaces it.
     */
    public Map<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    public interface SelectListener {
        void onSelectionChanged(Map<Integer, Boolean> list);
    }

    /**
     * A row of the plain list: its fee, no check box, and a tap reports the position.
     */
    private void bindListRow(ParkRecordViewHolder holder, ParkingRecordResponse.DataEntity en, int position) {
        // The box's listener is removed and the box is hidden, so no state change can reach
        // onCheckChanged, which calls the SelectListener that is null in this mode.
        holder.feeView.setText(MoneyUtil.format(en.getUnPayFee()));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(View.GONE);
        // The lambda captures the bound position, which is the index reported to the listener.
        holder.rootView.setOnClickListener(v -> itemClickListener.onItemClick(position));
    }

    /**
     * Shows these records as the whole plain list (see the OnItemClickListener constructor).
     */
    public void setData(List<ParkingRecordResponse.DataEntity> data) {
        // Replaces the records and starts a new map with false for each position; no listener is
        // called, because this mode has no SelectListener.
        clear();
        records.addAll(data);
        selectedMap = new HashMap<>();
        for (int i = 0; i < records.size(); i++) {
            selectedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
