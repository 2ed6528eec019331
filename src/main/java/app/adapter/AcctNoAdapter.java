/*
 * Lists payment accounts, each with a label and icon chosen by account type and an opened or
 * not-opened status, and passes a tapped row's entry to the listener given at construction.
 * setData replaces the list and refreshes the whole view. Each bind sets the texts and colour and
 * attaches a click handler that captures that row's entry.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.AcctNoSecretBean;

import java.util.ArrayList;
import java.util.List;

public class AcctNoAdapter extends RecyclerView.Adapter<AcctNoAdapter.AcctViewHolder>{
    public List<AcctNoSecretBean.DataEntity> items = new ArrayList<>();
    public OnAcctSelectedListener listener;

    /**
     * The listener is called on every row tap without a null check, so it must be non-null.
     */
    public AcctNoAdapter(Context context, OnAcctSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAcctSelectedListener {
        void onAcctSelected(AcctNoSecretBean.DataEntity acct);
    }

    @Override
    public AcctViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.acct_item, parent, false);
        return new AcctViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AcctViewHolder holder, int position) {
        final AcctNoSecretBean.DataEntity acctInfo = items.get(position);

        // Type 1 shows the account's own name; types 2, 3 and 5 show fixed labels; each of these
        // four types also sets a matching icon.
        if(acctInfo.getAcctType()==1){
            holder.nameView.setText(acctInfo.getAcctName());
            holder.typeIcon.setImageResource(R.mipmap.icon_li_alipay);
        }else if(acctInfo.getAcctType()==2){
            holder.nameView.setText("微信");
            holder.typeIcon.setImageResource(R.mipmap.icon_pay_weixin);
        }else if(acctInfo.getAcctType()==3){
            holder.nameView.setText("银联");
            holder.typeIcon.setImageResource(R.mipmap.icon_mark);
        }else if(acctInfo.getAcctType()==5){
            holder.nameView.setText("账户余额");
            holder.typeIcon.setImageResource(R.mipmap.icon_balance);
        }

        //0：未开通，1：开通
        if (position == 0 && acctInfo.getIsOpen() == 1) {
            holder.statusView.setText("已开通无感支付");
            holder.statusView.setTextColor(Color.rgb(0xdf,0x7c,0x14));
        } else if (acctInfo.getIsOpen() == 1) {
            holder.statusView.setText("已开通");
            holder.statusView.setTextColor(Color.rgb(0xdf,0x7c,0x14));
        } else {
            holder.statusView.setText("未开通");
            holder.statusView.setTextColor(Color.rgb(0x52,0x52,0x52));
        }

        // The handler is set again on each bind so that a recycled view reports the entry now
        // bound to it, not the one it showed before.
        holder.rootView.setOnClickListener(v -> onAcctClick(acctInfo, v));
    }

    private void onAcctClick(AcctNoSecretBean.DataEntity acct, View view) {
        listener.onAcctSelected(acct);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list held now is the one passed last time, so clearing it empties that caller's list;
     * passing the same object again leaves the adapter empty.
     */
    public void setData(List<AcctNoSecretBean.DataEntity> list){
        clearItems();
        items = list;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    public class AcctViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView typeIcon;
        public TextView nameView;
        public TextView statusView;

        public AcctViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            typeIcon = (ImageView) itemView.findViewById(R.id.img_type);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
