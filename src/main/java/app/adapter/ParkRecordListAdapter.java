/*
 * Binds parking records into selectable rows showing plate, park name, entry time, stay duration
 * and unpaid fee. Selection is kept in selectedMap keyed by row position. Each check box change
 * updates the map and pushes all of it to the ParkRecordSelectListener, and a row tap toggles the
 * box. setData loads one page at a time, with page 1 starting a new selection, while selectAll
 * writes one value to every current position. Records of source type "5" show no fee, and changes
 * to their box are not recorded.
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

public class ParkRecordListAdapter extends RecyclerView.Adapter<ParkRecordListAdapter.ParkRecordListViewHolder> {
    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();
    /**
     * Maps row position to checked state; setData adds an entry for every position it loads.
     */
    public Map<Integer, Boolean> selectedMap = new HashMap<>();
    public ParkRecordSelectListener listener;

    public ParkRecordListAdapter(Context context, ParkRecordSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ParkRecordListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_park_record_back, parent, false);
        return new ParkRecordListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ParkRecordListViewHolder holder, final int position) {
        final ParkingRecordResponse.DataEntity en = records.get(position);
        holder.carNumView.setText(en.getCarNumber());
        holder.parkNameView.setText(en.getParkName());
        holder.parkInTimeView.setText(en.getParkInTime());
        // Each branch sets the background together with the text color, so recycled plates never
        // mix two looks; an unmatched or null code falls to the blue default.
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
        // Only an exact "0" day string hides the day part; any other value is shown before "天 "
        // and the time text.
        if ("0".equals(durationBean.getDay())) {
            holder.stayTimeView.setText(durationBean.getTime());
        } else {
            holder.stayTimeView.setText(durationBean.getDay() + "天 " + durationBean.getTime());
        }
        // Source type "5" skips fee, checkbox and row click setup; its holder is reset so a recycled
        // holder does not keep the previous row's listeners and state.
        if (!"5".equalsIgnoreCase(en.getOrderSourceType())) {
            holder.feeView.setText(MoneyUtil.format(en.getUnPayFee()));

            // The listener is attached before the state is restored, so setChecked on a recycled
            // box that showed the other state calls onCheckChanged with the stored value and
            // notifies the listener.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked));

            holder.checkBox.setChecked(selectedMap.get(position));
            // The row tap toggles the box and therefore goes through the listener above.
            holder.rootView.setOnClickListener(v -> onRowClick(holder, v));
        } else {
            holder.feeView.setText("");
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedMap.get(position));
            holder.rootView.setOnClickListener(null);
        }

    }

    /**
     * Stores the new state under the bound position and passes the map itself, not a copy, to the
     * listener.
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
     * records is cleared and then filled with this page only. Page 1 also starts a new selection
     * map and reports it to the listener while it is empty. On any later page, positions already
     * in the map keep their earlier states, and only missing positions get false.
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
     * Static because it needs nothing but the holder; the toggle runs the box's check listener
     * when one is attached.
     */
    public static void onRowClick(ParkRecordListViewHolder holder, View v) {
        holder.checkBox.toggle(); //触发checkbox的点击事件
    }

    /**
     * Writes the value for every current position and rebinds, and visible rows whose box flips
     * report the change through onCheckChanged.
     */
    public void selectAll(boolean selected) {
        for (int i = 0; i < records.size(); i++) {
            selectedMap.put(i, selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves selectedMap and the notification to the caller.
     */
    public void clear() {
        records.clear();
    }

    public class ParkRecordListViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView carNumView;
        public TextView parkNameView;
        public TextView parkInTimeView;
        public TextView stayTimeView;
        public TextView feeView;
        public CheckBox checkBox;

        public ParkRecordListViewHolder(View itemView) {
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
     * Returns the live map; after a page-1 setData, a new map replaces it, so callers should fetch
     * it again.
     */
    public Map<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    public interface ParkRecordSelectListener {
        void onSelectionChanged(Map<Integer, Boolean> list);
    }
}
