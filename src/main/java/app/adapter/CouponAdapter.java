/*
 * Displays the user's coupons as rows with a single-choice check icon. selectedPosition marks the
 * chosen row. A tap notifies the listener, stores the new position and rebinds every row, so only
 * one icon shows as checked. The coupon type code picks the label text and the badge background.
 * Callers read the choice back by indexing getCoupons with getSelectedPosition.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CertificateMyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 适配器
 */

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    public List<CertificateMyBean.DataEntity> coupons = new ArrayList<>();
    public Context context;
    /**
     * An index into coupons, not a coupon id; it starts at 0, so the first row shows as checked
     * before any tap, and setCoupons does not reset it.
     */
    public int selectedPosition = 0;
    public CouponSelectListener listener;

    public CouponAdapter(Context context,CouponSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clears the current list object before the swap, so passing the same list back leaves it
     * empty; the selected index is kept as it was.
     */
    public void setCoupons(List<CertificateMyBean.DataEntity> coupons) {
        clear();
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void clear() {
        coupons.clear();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show up in the adapter.
     */
    public List<CertificateMyBean.DataEntity> getCoupons() {
        return coupons;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.conpou_person_item,parent,false);
        return new CouponViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position) {
        bindCoupon(holder, position);
    }



    /**
     * The listener runs before selectedPosition is updated, so a listener that calls
     * getSelectedPosition at that moment still gets the previous index.
     */
    private void onItemClick(int position, View v){
        listener.onSelected();
        selectedPosition = position;
        // Every row is rebound because both the old and the new selected rows must redraw their
        // icons.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        public ImageView checkIcon;
        public TextView typeName;
        public TextView cardContent;// 名称
        public TextView ruleView; // 规则
        public TextView validityView; // 有效期
        public TextView valueView;
        public CouponViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            typeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            cardContent = (TextView) itemView.findViewById(R.id.tv_card_content);
            ruleView = (TextView) itemView.findViewById(R.id.tv_rule_two);
            validityView = (TextView)itemView.findViewById(R.id.tv_validity);
            checkIcon = (ImageView)itemView.findViewById(R.id.img_select);
            valueView = (TextView)itemView.findViewById(R.id.tv_dis_value);

        }
    }

    public final void bindCoupon(CouponViewHolder holder, int position) {
        // Type codes are compared case-insensitively. "4" and "3" both give the discount label,
        // and "2" the parking card label, all on a green badge with validity hidden. Any other
        // code, null included, gives the coupon label on a red badge with validity shown.
        if("4".equalsIgnoreCase(coupons.get(position).getCouponType())){
            holder.typeName.setText("折扣券");
            holder.typeName.setBackground(context.getResources().getDrawable(R.drawable.back_youhuiquan_type_green));//背景色
            holder.valueView.setText(coupons.get(position).getDiscValueAllName());
            holder.validityView.setVisibility(View.INVISIBLE);
        }else if("3".equalsIgnoreCase(coupons.get(position).getCouponType())){
            holder.typeName.setText("折扣券");
            holder.typeName.setBackground(context.getResources().getDrawable(R.drawable.back_youhuiquan_type_green));//背景色
            holder.valueView.setText(coupons.get(position).getDiscValueAllName());
            holder.validityView.setVisibility(View.INVISIBLE);
        }else if("2".equalsIgnoreCase(coupons.get(position).getCouponType())){
            holder.typeName.setText("停车卡");
            holder.typeName.setBackground(context.getResources().getDrawable(R.drawable.back_youhuiquan_type_green));//背景色
            holder.valueView.setText(coupons.get(position).getDiscValueAllName());
            holder.validityView.setVisibility(View.INVISIBLE);
        }else {
            holder.typeName.setText("优惠券");
            holder.typeName.setBackground(context.getResources().getDrawable(R.drawable.back_youhuiquan_type_red));//背景色
            holder.valueView.setText(coupons.get(position).getDiscValueAllName());
            holder.validityView.setVisibility(View.VISIBLE);
        }

        // The content, rule and validity texts are set for every row, including rows whose
        // validity view was just hidden.
        holder.cardContent.setText(coupons.get(position).getCardContent());
        holder.ruleView.setText(coupons.get(position).getFullCutValueAllName());
        // The validity text joins the begin and end time strings with a single hyphen.
        holder.validityView.setText(coupons.get(position).getBeginTime() + "-" + coupons.get(position).getEndTime());

        // The lambda captures the bound position; every selection change rebinds all rows, which
        // refreshes the captured value.
        holder.container.setOnClickListener(v -> onItemClick(position,v));

        // The icon is set in both branches so a recycled row never keeps a stale check mark.
        if(selectedPosition == position){
            holder.checkIcon.setImageResource(R.mipmap.checked);
        }else {
            holder.checkIcon.setImageResource(R.mipmap.unchecked);
        }
    }


    public interface CouponSelectListener{
        void onSelected();
    }
    /**
     * Sets the selection from code; unlike a tap, it does not call the listener.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
