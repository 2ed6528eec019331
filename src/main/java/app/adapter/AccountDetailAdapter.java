/*
 * Binds account detail records to RecyclerView rows, each showing a payment title, a fee-change
 * amount in a bundled font, an operation time and an icon picked from the pay type code. setData
 * swaps in a new list and refreshes every row. onCreateViewHolder inflates one row layout, and its
 * holder looks up the four views once. onBindViewHolder then fills those views for each position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.AccountDetailResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.AccountDetailViewHolder>{
    public Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before any setData call; after setData it
     * holds the caller's list object itself, not a copy.
     */
    public List<AccountDetailResponse.DataBean.DataListBean> items = new ArrayList<AccountDetailResponse.DataBean.DataListBean>();

    private DecimalFormat df = new DecimalFormat("0.0");

    public AccountDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * clearItems empties whatever list is currently held, and that is the list passed to the
     * previous call; if msgs is that same object it is emptied before being kept, leaving no rows.
     */
    public void setData(List<AccountDetailResponse.DataBean.DataListBean> msgs) {
        clearItems();
        this.items = msgs;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public AccountDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.accountdetail_item_new,parent,false);
        AccountDetailViewHolder viewHolder = new AccountDetailViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AccountDetailViewHolder holder, int position) {
        AccountDetailResponse.DataBean.DataListBean msg  = items.get(position);
        holder.titleView.setText(msg.getPayDetail());

        // The font is loaded from the app assets on every bind and applied only to the amount
        // text.
        Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
        holder.contentView.setTypeface(t);
        holder.contentView.setText(msg.getChangeFeeDetail());

        holder.dateView.setText(msg.getOpTime());
        // Pay type codes map to icons: 25, 2 and 1 each have their own icon, and any other value,
        // such as 3 or 0, falls back to the balance icon.
        if(25 == msg.getPayType()){
            holder.typeIcon.setImageResource(R.mipmap.icon_pay_yl);
        }else if(2 == msg.getPayType()){
            holder.typeIcon.setImageResource(R.mipmap.icon_pay_weixin);
        }else if(1 == msg.getPayType()){
            holder.typeIcon.setImageResource(R.mipmap.icon_li_alipay);
        }else{
            holder.typeIcon.setImageResource(R.mipmap.icon_balance);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the list size as its type, e.g. 7 for a seven-row list, and
        // onCreateViewHolder ignores viewType, so all rows use the same layout.
        return items.size();
    }

    public class AccountDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;
        public TextView dateView;
        public ImageView typeIcon;

        public AccountDetailViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_msg_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_msg_content);
            dateView = (TextView) itemView.findViewById(R.id.tv_msg_date);
            typeIcon = (ImageView) itemView.findViewById(R.id.img_type);
        }
    }
}
