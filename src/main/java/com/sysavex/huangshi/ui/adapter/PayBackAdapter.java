/*
 * Lists arrears entries per car, one item_pay_back row per entry, and styles the rows as one
 * stacked card. onBindViewHolder fills in the car number, count, discount and actual fee, and
 * hides the discount block when the discount is not positive. It hides the dash separator on the
 * last row, gives the first row a top background with white text, and gives later rows a middle
 * background with black text. Every visibility and colour is set in both branches because recycled
 * holders keep whatever the previous entry left.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;
import com.sysavex.huangshi.ui.view.DashLineView;

import app.util3.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class PayBackAdapter extends RecyclerView.Adapter<PayBackAdapter.ViewHolder> {

    public List<QueryArrearageStaBean.DataBean.CarArrearagesBean> items = new ArrayList();
    /**
     * Used only to load the row backgrounds in onBindViewHolder.
     */
    public Context context;

    public PayBackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_back, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryArrearageStaBean.DataBean.CarArrearagesBean bean = items.get(position);

        holder.tv_car.setText(bean.getCarNumber());
        holder.tv_num.setText(bean.getArrearageNum());
        holder.tv_discout.setText(""+"¥ " + MoneyUtil.formatFeeString(bean.getArrearageDiscFee()));
        // The discount fee string is parsed as a whole number to choose the branch, and a null or
        // non-numeric value throws NumberFormatException here. For example, "0" gives 0 and hides
        // the discount views, while "150" shows them.
        long discout = Long.parseLong(bean.getArrearageDiscFee());

        if(discout <= 0){
            holder.ll_discout.setVisibility(View.GONE);
            holder.tv_discout_content.setVisibility(View.GONE);
            holder.tv_discout_content.setText("");

        }else {
            holder.ll_discout.setVisibility(View.VISIBLE);

            // With a positive discount but an empty or null description, only the note is hidden,
            // so the discount amount still shows.
            if(TextUtils.isEmpty(bean.getDiscDesc())){
                holder.tv_discout_content.setVisibility(View.GONE);
                holder.tv_discout_content.setText("");
            }else {
                holder.tv_discout_content.setVisibility(View.VISIBLE);
                holder.tv_discout_content.setText(bean.getDiscDesc());

            }
        }



        holder.tv_money.setText(""+"¥ " + MoneyUtil.formatFeeString(bean.getArrearageActFee()));

        // Only the last position hides the separator: with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if(position == items.size()-1){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }


        // Only position 0 gets the top background and white (255,255,255) text. Every other
        // position resets to the middle background and black text, so a holder reused from row 0
        // loses the white style.
        if(position == 0){
            holder.fl_content.setBackground(context.getResources().getDrawable(R.drawable.back_pay_order_top));
            holder.tv_car_title.setTextColor(Color.rgb(255,255,255));
            holder.tv_car.setTextColor(Color.rgb(255,255,255));
            holder.tv_num_title.setTextColor(Color.rgb(255,255,255));
            holder.tv_num.setTextColor(Color.rgb(255,255,255));
            holder.tv_money_title.setTextColor(Color.rgb(255,255,255));
            holder.tv_money.setTextColor(Color.rgb(255,255,255));

        }else{

            holder.fl_content.setBackground(context.getResources().getDrawable(R.drawable.back_pay_order_mid));
            holder.tv_car_title.setTextColor(Color.rgb(0,0,0));
            holder.tv_car.setTextColor(Color.rgb(0,0,0));
            holder.tv_num_title.setTextColor(Color.rgb(0,0,0));
            holder.tv_num.setTextColor(Color.rgb(0,0,0));
            holder.tv_money_title.setTextColor(Color.rgb(0,0,0));
            holder.tv_money.setTextColor(Color.rgb(0,0,0));
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<QueryArrearageStaBean.DataBean.CarArrearagesBean> items) {
        clearItems();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Empties whatever list is currently held, which after setItems is the caller's own list.
     */
    public void clearItems() {
        this.items.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_content)
        public LinearLayout fl_content;
        @BindView(R.id.tv_car)
        public TextView tv_car;
        @BindView(R.id.tv_car_title)
        public TextView tv_car_title;
        @BindView(R.id.tv_num)
        public TextView tv_num;
        @BindView(R.id.tv_num_title)
        public TextView tv_num_title;
        @BindView(R.id.tv_discout)
        public TextView tv_discout;
        @BindView(R.id.tv_money)
        public TextView tv_money;
        @BindView(R.id.tv_money_title)
        public TextView tv_money_title;

        @BindView(R.id.ll_discout)
        public LinearLayout ll_discout;

        @BindView(R.id.line)
        public DashLineView line;

        @BindView(R.id.tv_discout_content)
        public TextView tv_discout_content;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
