/*
 * Lists registration applications with a title chosen by business type, an examination-state
 * label, the car number and the creation time. A tapped row opens RegisterShopOkActivity with the
 * record as the "data" extra only when the state is 2 or 3; other rows ignore taps. setRecords
 * adopts the caller's list by reference and refreshes.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryTdCCustBusinessForPage;
import com.sysavex.huangshi.ui.activity.RegisterShopOkActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegisterRecordAdapter extends RecyclerView.Adapter<RegisterRecordAdapter.RegisterViewHolder> {

    public List<QueryTdCCustBusinessForPage.DataBean.DataListBean> records = new ArrayList<>();

    public Context context;

    /**
     * Turns getCreateDate, read by new Date as epoch milliseconds, into yyyy-MM-dd HH:mm:ss text
     * in the device's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public RegisterRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<QueryTdCCustBusinessForPage.DataBean.DataListBean> records) {
        // When a different list is given, the old one is emptied in place before it is dropped;
        // passing the same list again keeps its contents.
        if (this.records != records) {
            clearRecords();
        }
        this.records = records;
        notifyDataSetChanged();
    }

    public void clearRecords() {
        records.clear();
    }

    @Override
    public void onBindViewHolder(RegisterViewHolder holder, final int position) {
        final QueryTdCCustBusinessForPage.DataBean.DataListBean record = records.get(position);

        // Business types 3, 4 and 2 each have a fixed title; any other value, for example 1, gets
        // the fourth title.
        if (record.getBusinessType() == 3) {
            holder.titleView.setText("业主认证");
        } else if (record.getBusinessType() == 4) {
            holder.titleView.setText("商户认证");
        } else if (record.getBusinessType() == 2) {
            holder.titleView.setText("银牌客户认证");
        } else {
            holder.titleView.setText("金牌客户户认证");
        }

        // States 2 and 3 are also the only ones that openRegisterResult acts on; state 0 has its
        // own label, and any other value, for example 1, falls to the last label.
        if (record.getExamineState() == 2) {
            holder.stateView.setText("通过");
        } else if (record.getExamineState() == 0) {
            holder.stateView.setText("待审核");
        } else if (record.getExamineState() == 3) {
            holder.stateView.setText("驳回");
        } else {
            holder.stateView.setText("审核中");
        }

        holder.carNumberView.setText(record.getBusinessCarNumber());
        holder.dateView.setText(dateFormat.format(new Date(record.getCreateDate())));

        // The listener is rebound on each bind, so a recycled row opens the record it now shows.
        holder.itemView.setOnClickListener(v -> openRegisterResult(record, v));
    }

    private void openRegisterResult(QueryTdCCustBusinessForPage.DataBean.DataListBean record, View v) {
        if (record.getExamineState() == 3 || record.getExamineState() == 2) {
            Intent intent = new Intent(context, RegisterShopOkActivity.class);
            // putExtra accepts the bean as an extra, so it is Serializable or Parcelable.
            intent.putExtra("data", record);
            context.startActivity(intent);
        }
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        final int size = records.size();
        return size;
    }

    @Override
    public RegisterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_register_info, viewGroup, false);

        return new RegisterViewHolder(view);
    }

    public class RegisterViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public TextView carNumberView;
        public TextView dateView;
        public TextView stateView;

        public RegisterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.tv_msg_title);
            carNumberView = itemView.findViewById(R.id.tv_car);
            dateView = itemView.findViewById(R.id.tv_msg_date);
            stateView = itemView.findViewById(R.id.tv_state);
        }
    }
}
