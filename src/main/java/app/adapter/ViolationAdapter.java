/*
 * Lists traffic violation records, one violatction_adapter_item row per record showing the date,
 * place, offence, fine and points. setItems swaps the held list and redraws all rows;
 * onBindViewHolder fills each row from the record at its position. Nothing in the rows responds to
 * taps.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ViolatactionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章详情
 */
public class ViolationAdapter extends RecyclerView.Adapter<ViolationAdapter.ViolationViewHolder> {
    /**
     * Empty until setItems, so no rows show before then; afterwards it is the caller's own list
     * object.
     */
    public List<ViolatactionBean.ResultEntity.ListsEntity> items = new ArrayList<>();

    public ViolationAdapter(Context context) {
    }

    /**
     * clearItems empties the list kept from the previous call, which belongs to that earlier
     * caller, before the new one is stored.
     */
    public void setItems(List<ViolatactionBean.ResultEntity.ListsEntity> items) {
        clearItems();
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
    }

    @Override
    public void onBindViewHolder(ViolationViewHolder holder, int position) {
        ViolatactionBean.ResultEntity.ListsEntity violation = items.get(position);
        holder.dateText.setText(violation.getDate());
        // City and area are joined with no separator, so "X" and "Y" show as "XY".
        holder.addressText.setText(violation.getWzcity() + violation.getArea());
        holder.actionText.setText(violation.getAct());
        // The fine and points get their units appended: a money value of "200" shows "200元", a fen
        // value of "3" shows "3分".
        holder.moneyText.setText(violation.getMoney() + "元");
        holder.pointsText.setText(violation.getFen() + "分");
    }

    /**
     * Only one view type is used, so every row inflates the same layout.
     */
    @Override
    public ViolationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.violatction_adapter_item, parent, false);
        return new ViolationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViolationViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public View itemView;
        public TextView addressText;
        public TextView actionText;
        public TextView moneyText;
        public TextView pointsText;
        public ViolationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            dateText = itemView.findViewById(R.id.tv_date);
            addressText = itemView.findViewById(R.id.tv_address);
            actionText = itemView.findViewById(R.id.tv_action);
            moneyText = itemView.findViewById(R.id.tv_money);
            pointsText = itemView.findViewById(R.id.tv_fen);
        }
    }
}
