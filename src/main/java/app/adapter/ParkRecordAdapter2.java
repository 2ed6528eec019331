/*
 * Shows finished parking records as cards with plate, car park, entry time, stay duration and fee,
 * plus a checkbox per record in selection mode. Checkbox state lives in checkedStates, keyed by
 * list position rather than stored on the views, so recycled rows re-read it on bind, and every
 * change is reported to the CheckedStatesCallback. setRecords replaces the shown records and
 * starts a fresh state map on page 1 only. setAllChecked and setSelectionMode change the map or
 * the visibility and then rebind all rows.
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

public class ParkRecordAdapter2 extends RecyclerView.Adapter<ParkRecordAdapter2.ParkRecordViewHolder> {

    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();
    /**
     * Maps position to checked state; setRecords puts false for each index not yet present, so
     * get(position) in bind finds a value for every shown row.
     */
    public Map<Integer, Boolean> checkedStates = new HashMap<>();

    public CheckedStatesCallback callback;

    /**
     * Controls only checkbox visibility; the listeners and checked state are bound either way.
     */
    public boolean selectionMode = false;

    public interface CheckedStatesCallback {
        void onCheckedStatesChanged (Map<Integer, Boolean> checkedStates);
    }

    public ParkRecordAdapter2 (Context context, CheckedStatesCallback callback) {
        this.callback = callback;
    }

    public void clearRecords() {
        records.clear();
    }

    public Map<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public void setAllChecked(boolean isChecked) {
        // Covers only the indices below the current record count.
        for (int i = 0; i < records.size(); i++) {
            checkedStates.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void setRecords(List<ParkingRecordResponse.DataEntity> records, int pageNumber) {
        clearRecords();
        // On page 1 a new map object replaces the old one and is handed to the callback. On later
        // pages the existing entries are kept and stay tied to positions, while the records list
        // is still cleared and refilled.
        if (pageNumber == 1) {
            checkedStates = new HashMap<>();
            callback.onCheckedStatesChanged(checkedStates);
        }
        this.records.addAll(records);


        // For example, if the map holds indices 0 to 4 and 8 records arrive, indices 5 to 7 get
        // false and 0 to 4 keep their values.
        for (int i = 0; i < this.records.size(); i++) {
            if (!checkedStates.containsKey(i)) {
                checkedStates.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ParkRecordViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public CheckBox selectBox;
        public TextView carNumberView;
        public TextView parkNameView;
        public TextView inTimeView;
        public TextView stayDurationView;
        public TextView feeView;

        public ParkRecordViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            selectBox = itemView.findViewById(R.id.cb_select);
            carNumberView = itemView.findViewById(R.id.tv_carNum);
            parkNameView = itemView.findViewById(R.id.tv_park_name);
            inTimeView = itemView.findViewById(R.id.tv_time_in);
            stayDurationView = itemView.findViewById(R.id.tv_time_stay);
            feeView = itemView.findViewById(R.id.tv_momey);
            LinearLayout payButton = itemView.findViewById(R.id.ll_pay);
        }
    }

    @Override
    public ParkRecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_park_record_finish, viewGroup, false);

        return new ParkRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParkRecordViewHolder holder, final int position) {
        final ParkingRecordResponse.DataEntity record = records.get(position);

        holder.carNumberView.setText(record.getCarNumber());
        holder.parkNameView.setText(record.getParkName());
        holder.inTimeView.setText(record.getParkInTime());



        if ("4".equalsIgnoreCase(record.getCarNumberColor())) {
            holder.carNumberView.setBackgroundResource(R.mipmap.icon_car_back_green);
            holder.carNumberView.setTextColor(Color.BLACK);
        } else if ("3".equalsIgnoreCase(record.getCarNumberColor())) {
            holder.carNumberView.setBackgroundResource(R.mipmap.icon_car_back_black);
            holder.carNumberView.setTextColor(Color.WHITE);
        } else if ("2".equalsIgnoreCase(record.getCarNumberColor())) {
            holder.carNumberView.setBackgroundResource(R.mipmap.icon_car_back_white);
            holder.carNumberView.setTextColor(Color.BLACK);
        } else if ("1".equalsIgnoreCase(record.getCarNumberColor())) {
            holder.carNumberView.setBackgroundResource(R.mipmap.icon_car_back_yellow);
            holder.carNumberView.setTextColor(Color.BLACK);
        } else {
            holder.carNumberView.setBackgroundResource(R.mipmap.icon_car_back_blue);
            holder.carNumberView.setTextColor(Color.WHITE);
        }

        //计算停车时长
        ParkDurationBean bean = DurationUtil.parseDuration(record.getParkDuration());
        // A day part of "0" shows only the time; otherwise the day count is put before the time
        // with the 天 unit and a space, so day 2 and time t give "2天 t".
        if("0".equals(bean.getDay())){
            holder.stayDurationView.setText(bean.getTime());
        }else{
            holder.stayDurationView.setText(bean.getDay()+"天 "+bean.getTime());
        }


        // records with order source type 5 get no fee and no selection handling
        if (!"5".equalsIgnoreCase(record.getOrderSourceType())) {
            holder.feeView.setText(MoneyUtil.formatMoney(record.getPayFee()));

            // The listener is attached before setChecked, so when a recycled box's state differs
            // from the stored one, restoring it fires onCheckChanged, which writes the same value
            // back and notifies the callback.
            holder.selectBox.setOnCheckedChangeListener(((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked)));
            // get(position) unboxes to boolean, so the map must hold an entry for this index.
            holder.selectBox.setChecked(checkedStates.get(position));
            // A row tap toggles the box, which goes through the same listener as a direct check.
            holder.itemView.setOnClickListener((view -> toggleCheckBox(holder, view)));
        } else {
            holder.feeView.setText("");
            // Removing the listener first lets setChecked show the stored state without writing to
            // the map or calling back.
            holder.selectBox.setOnCheckedChangeListener(null);
            holder.selectBox.setChecked(checkedStates.get(position));
            holder.itemView.setOnClickListener(null);
        }

        if (selectionMode) {
            holder.selectBox.setVisibility(View.VISIBLE);
        } else {
            holder.selectBox.setVisibility(View.GONE);
        }
    }

    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        // The whole shared map is reported, not just the changed entry.
        checkedStates.put(position, isChecked);
        callback.onCheckedStatesChanged(checkedStates);
    }

    public static void toggleCheckBox(ParkRecordViewHolder viewHolder, View view) {
        // Toggling fires the box's change listener when one is set.
        viewHolder.selectBox.toggle();
    }

    @Override
    public int getItemViewType(int position) {
        new StringBuilder().append("size: ").append(records.size());
        final int returnSize = records.size();
        return returnSize;
    }
}
