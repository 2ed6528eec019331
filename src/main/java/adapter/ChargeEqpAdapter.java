/*
 * Binds one row per equipment entry from a list that setDataList swaps in. onBindViewHolder reads
 * each entry's fields and passes the type code through typeText, so rows show words rather than
 * codes. Power and voltage get their unit appended. Each holder looks up its five views once, and
 * RecyclerView reuses them for whichever row it binds next.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryChargingStationEqpListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a station's charging equipment: name and number, current type (1 DC, 2 AC), rated
 * power and voltage.
 */
public class ChargeEqpAdapter extends RecyclerView.Adapter<ChargeEqpAdapter.EqpViewHolder> {

    public Context context;
    public List<QueryChargingStationEqpListBean.DataBean.DataListBean> equipment = new ArrayList<>();

    public ChargeEqpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the given list; the caller keeps appending later pages to the same list.
     */
    public void setDataList(List<QueryChargingStationEqpListBean.DataBean.DataListBean> equipment) {
        // The list is kept by reference, not copied, so entries the caller adds to it appear at
        // the next bind or notify. A null list becomes an empty one, so getItemCount and get never
        // meet null.
        this.equipment = equipment == null ? new ArrayList<>() : equipment;
        notifyDataSetChanged();
    }

    /**
     * Codes other than 1 and 2 are shown as sent, e.g. "3" stays "3", and a null code yields an
     * empty string. Calling equals on the literal keeps a null code from throwing.
     */
    public static String typeText(String chargingEqpType) {
        if ("1".equals(chargingEqpType)) {
            return "直流";
        } else if ("2".equals(chargingEqpType)) {
            return "交流";
        }
        return chargingEqpType == null ? "" : chargingEqpType;
    }

    @Override
    public EqpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cdz_eqp, parent, false);
        return new EqpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EqpViewHolder holder, int position) {
        QueryChargingStationEqpListBean.DataBean.DataListBean eqp = equipment.get(position);
        holder.nameView.setText(eqp.getChargingEqpName());
        holder.numberView.setText(eqp.getChargingEqpNo());
        holder.typeView.setText(typeText(eqp.getChargingEqpType()));
        holder.powerView.setText(eqp.getRatedPower() + "kW");
        holder.voltageView.setText(eqp.getVoltage() + "V");
    }

    @Override
    public int getItemCount() {
        return equipment.size();
    }

    public class EqpViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public TextView typeView;
        public TextView powerView;
        public TextView voltageView;

        public EqpViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_eqp_name);
            numberView = itemView.findViewById(R.id.tv_eqp_no);
            typeView = itemView.findViewById(R.id.tv_eqp_type);
            powerView = itemView.findViewById(R.id.tv_eqp_power);
            voltageView = itemView.findViewById(R.id.tv_eqp_voltage);
        }
    }
}
