package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CertificateMyBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的优惠券: one row per coupon of the user (type, value, name, rule and validity). A row swiped
 * away is marked as being deleted and shown dimmed until the reloaded list replaces it.
 */
public class CertificateCenterAdapter extends RecyclerView.Adapter<CertificateCenterAdapter.ViewHolder> {

    /**
     * Rows of this list have no tap action yet; the screen passes an empty listener.
     */
    public interface OnItemClickListener {
    }

    public final Context context;
    public final OnItemClickListener listener;
    public List<CertificateMyBean.DataEntity> dataEntities = new ArrayList<>();
    /** Coupons whose deletion was asked for and not yet answered by a reload. */
    public final Set<CertificateMyBean.DataEntity> deleting = new HashSet<>();

    public CertificateCenterAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the held list itself. The screen reads a row's card number and id from it by
     * position.
     */
    public List<CertificateMyBean.DataEntity> getDataEntities() {
        return dataEntities;
    }

    public void setDataEntities(List<CertificateMyBean.DataEntity> dataEntities) {
        // A null list counts as empty. A new list clears every mark, because the reload is the
        // answer to the deletions.
        this.dataEntities = dataEntities == null ? new ArrayList<>() : dataEntities;
        deleting.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        dataEntities = new ArrayList<>();
        deleting.clear();
        notifyDataSetChanged();
    }

    /**
     * The row stays in the list (the screen still reads its card number and id) but shows as
     * being deleted.
     */
    public void markItemDeleted(int position) {
        // Out-of-range positions are ignored, for example a swipe that lands after the list was
        // replaced.
        if (position >= 0 && position < dataEntities.size()) {
            deleting.add(dataEntities.get(position));
            // Only that row is rebound, to pick up the dimmed alpha.
            notifyItemChanged(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certificate_center, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Types "2" parking card, "3"/"4" discount coupons (no validity line), anything else a coupon
     * with its validity.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CertificateMyBean.DataEntity coupon = dataEntities.get(position);
        String type = coupon.getCouponType();
        if ("4".equals(type) || "3".equals(type)) {
            holder.typeName.setText("折扣券");
            // INVISIBLE rather than GONE keeps every row the same height.
            holder.validity.setVisibility(View.INVISIBLE);
        } else if ("2".equals(type)) {
            holder.typeName.setText("停车卡");
            holder.validity.setVisibility(View.INVISIBLE);
        } else {
            holder.typeName.setText("优惠券");
            holder.validity.setVisibility(View.VISIBLE);
        }
        // Every view is set on each bind, because a holder is reused across coupon types.
        holder.value.setText(coupon.getDiscValueAllName());
        holder.cardContent.setText(coupon.getCardContent());
        holder.rule.setText(coupon.getFullCutValueAllName());
        holder.validity.setText(coupon.getBeginTime() + "-" + coupon.getEndTime());
        // Alpha is set back to 1 for unmarked rows, because a reused view may still carry 0.4 from
        // a marked one.
        holder.itemView.setAlpha(deleting.contains(coupon) ? 0.4f : 1f);
    }

    @Override
    public int getItemCount() {
        return dataEntities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeName;
        public final TextView value;
        public final TextView cardContent;
        public final TextView rule;
        public final TextView validity;

        public ViewHolder(View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.tv_type_name);
            value = itemView.findViewById(R.id.tv_dis_value);
            cardContent = itemView.findViewById(R.id.tv_card_content);
            rule = itemView.findViewById(R.id.tv_rule_two);
            validity = itemView.findViewById(R.id.tv_validity);
        }
    }
}
