/*
 * Displays score history entries in a RecyclerView, each row showing a description, the score and
 * a formatted creation time. setItems clears the list it currently holds, adopts the caller's list
 * and rebinds everything. onBindViewHolder reads each entry and formats its time with one shared
 * formatter. The row holder looks up its text views only once, when the row is inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryCustScoreDetailResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.IntegralDetailViewHolder> {

    public List<QueryCustScoreDetailResponse.DataBean.DataListBean> items = new ArrayList<>();
    /**
     * One formatter is shared across all binds. Its pattern gives year-month-day, then 24-hour
     * time to the second, in the device's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public IntegralDetailAdapter(Context context) {
    }

    public void setItems(List<QueryCustScoreDetailResponse.DataBean.DataListBean> items) {
        // The list currently held is the caller's earlier list, not a copy, so clearing it empties
        // that caller-owned list. If the same list instance is passed again, it is emptied before
        // being re-adopted.
        clearItems();
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(IntegralDetailViewHolder holder, final int i) {

        QueryCustScoreDetailResponse.DataBean.DataListBean item = items.get(i);// position

        holder.titleView.setText(item.getScoreDesc());
        holder.contentView.setText(item.getScore());
        // The creation value is wrapped in a Date and rendered with the shared pattern.
        holder.dateView.setText(dateFormat.format(new Date(item.getCreateDate())));
    }

    @Override
    public IntegralDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.integraldetail_item, viewGroup, false);
        return new IntegralDetailViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.size();
    }

    public class IntegralDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;
        public TextView dateView;

        public IntegralDetailViewHolder(View v) {
            super(v);

            titleView = v.findViewById(R.id.tv_msg_title);
            contentView = v.findViewById(R.id.tv_msg_content);
            dateView = v.findViewById(R.id.tv_msg_date);
            ImageView typeView = v.findViewById(R.id.img_type);
        }
    }
}
