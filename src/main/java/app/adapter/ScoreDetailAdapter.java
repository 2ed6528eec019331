/*
 * Flattens groups of score-detail entries into one list for a RecyclerView. Each row shows the
 * entry's description, formatted creation time, count and score. Tapping a row opens
 * CertificateInfoChangeDetialsActivity with the entry's id under scoreDetailId.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryCustScoreDetailResponseBean;
import com.sysavex.huangshi.ui.activity.CertificateInfoChangeDetialsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreDetailAdapter extends RecyclerView.Adapter<ScoreDetailAdapter.ScoreDetailViewHolder>{

    public Context              context;
    /**
     * The list given to the first constructor is held by reference, so setData clears and refills
     * the caller's list too.
     */
    public List<QueryCustScoreDetailResponseBean.DataBean.DataListBean> items;

    public ScoreDetailAdapter(Context context, ArrayList<QueryCustScoreDetailResponseBean.DataBean.DataListBean> items) {
        this.context  = context;
        this.items = items;
    }

    /**
     * Starts with an empty list of its own, ready for setData.
     */
    public ScoreDetailAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * Shows the entries of every group in data, group by group, in the order given.
     */
    public void setData(ArrayList<QueryCustScoreDetailResponseBean.DataBean> data) {
        // Clearing first means an empty data list leaves no rows.
        items.clear();
        for (QueryCustScoreDetailResponseBean.DataBean group : data) {
            // Groups whose list is null contribute nothing instead of failing.
            if (group.getDataList() != null) {
                items.addAll(group.getDataList());
            }
        }
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(ScoreDetailViewHolder holder, int position) {
        final QueryCustScoreDetailResponseBean.DataBean.DataListBean bean = items.get(position);

        holder.nameText.setText(bean.getScoreDesc());
        holder.itemLayout.setOnClickListener(v -> startDetailActivity(bean, v));
        // The creation date goes through the Date constructor and is printed as yyyy-MM-dd
        // HH:mm:ss in the default time zone; a new formatter is built on every bind.
        Date date = new Date(bean.getCreateDate());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = format.format(date);
        holder.dateText.setText(dateStr);
        holder.numText.setText(bean.getNum());
        holder.scoreText.setText(bean.getScore());

    }

    @Override public ScoreDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cash_get_adapter_item_sub, parent, false);
        return new ScoreDetailViewHolder(v);
    }

    /**
     * Started from the context passed to the constructor.
     */
    private void startDetailActivity(QueryCustScoreDetailResponseBean.DataBean.DataListBean bean, View v) {
        context.startActivity(new Intent(context, CertificateInfoChangeDetialsActivity.class)
                      .putExtra("scoreDetailId",bean.getId()));
    }


    @Override public int getItemCount()
    {
        return items.size();
    }



    public class ScoreDetailViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout itemLayout;
        public TextView nameText,dateText,numText,scoreText;

        public ScoreDetailViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout_cash_get_detail_item);
            nameText = itemView.findViewById(R.id.tv_card_name);
            dateText   = itemView.findViewById(R.id.tv_date);
            numText = itemView.findViewById(R.id.tv_count);
            scoreText = itemView.findViewById(R.id.tv_count2);
        }
    }
}
