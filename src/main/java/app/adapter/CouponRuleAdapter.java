/*
 * Shows coupon rules with the points they need, the card name and the full-cut text. Tapping a row
 * compares the user's current points with the points the rule needs. If there are enough, it opens
 * CertificateInfoActivity with the rule attached and animates six row views into that screen as
 * shared elements. setData keeps the given list and refreshes.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryCouponRuleListResponseBean;
import com.sysavex.huangshi.ui.activity.CertificateInfoActivity;

import java.util.ArrayList;

public class CouponRuleAdapter extends RecyclerView.Adapter<CouponRuleAdapter.CouponViewHolder> {

    public Context context;
    public ArrayList<QueryCouponRuleListResponseBean.DataBean> items = new ArrayList<>();

    public CouponRuleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.certificate_info_item, parent, false);
        return new CouponViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        final QueryCouponRuleListResponseBean.DataBean mBean = items.get(position);
        // getNeedIntegral is the same value that is later parsed as an int, so it is a string
        // shown as is.
        holder.integralView.setText(mBean.getNeedIntegral());
        holder.nameView.setText(mBean.getCardName());
        holder.fullCutView.setText(mBean.getFullCutValueAllName());

        // The holder is passed along so that its views can serve as the shared elements of the
        // transition.
        holder.rootView.setOnClickListener(view -> onExchangeClick(mBean,holder,view));
    }

    private void onExchangeClick(QueryCouponRuleListResponseBean.DataBean mBean, CouponViewHolder holder, View view) {

        //跳转到兑换方式
        try {
            // needIntegral holds the current points and useIntegral the points the rule needs; a
            // rule needing 500 with 300 held shows the toast and stops, while equal amounts, e.g.
            // 500 and 500, go through.
            int needIntegral = Integer.parseInt(mBean.getCurrentIntegral());
            int useIntegral  = Integer.parseInt(mBean.getNeedIntegral());
            if (useIntegral > needIntegral){
                Toast.makeText(context, "您的积分不足，不能兑换该类型卡券！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each Pair ties a row view to a transition name, and the started activity must use
            // the same names for the animation to match. The context is cast to Activity, so the
            // adapter must be built with an Activity.
            context.startActivity(new Intent(context, CertificateInfoActivity.class).putExtra("data", mBean),
                    ActivityOptionsCompat.
                            makeSceneTransitionAnimation((Activity) context,
                                    Pair.create(holder.topImage, "img_top"),
                                    Pair.create(holder.contentLayout, "ll_content"),
                                    Pair.create(holder.centerImage, "img_center"),
                                    Pair.create(holder.integralView, "tv_jifen"),
                                    Pair.create(holder.nameView, "tv_name"),
                                    Pair.create(holder.fullCutView, "tv_content")
                            ).toBundle());
        }catch (Exception e){
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Unlike the other adapters here, the old list is not cleared; the caller's list is kept
     * directly.
     */
    public void setData(ArrayList<QueryCouponRuleListResponseBean.DataBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView integralView;
        public TextView nameView;
        public TextView fullCutView;
        public LinearLayout contentLayout;
        public ImageView topImage;
        public ImageView centerImage;

        public CouponViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            contentLayout = itemView.findViewById(R.id.ll_content);
            integralView = (TextView) itemView.findViewById(R.id.tv_jifen);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            fullCutView = (TextView) itemView.findViewById(R.id.tv_content);
            topImage = (ImageView) itemView.findViewById(R.id.img_top);
            centerImage = (ImageView) itemView.findViewById(R.id.img_center);
        }
    }
}
