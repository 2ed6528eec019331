/*
 * Lists convenience-service entries in a RecyclerView, one news_service_item row per item showing
 * its title, publishing unit and a Glide-loaded picture, with no date. setItems swaps the held
 * list and redraws all rows; onBindViewHolder reads items by position and attaches a tap handler.
 * A tap opens WebViewActivityWithTitle with the item's jump URL passed in the "path" extra, but
 * only when that URL is not empty.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.AppNewsForPageResponse;
import com.sysavex.huangshi.ui.activity.WebViewActivityWithTitle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 便民服务
 */
public class NewsServiceAdapter extends RecyclerView.Adapter<NewsServiceAdapter.NewsServiceViewHolder> {

    /**
     * Empty until setItems, so the list starts with no rows; afterwards it is the caller's own
     * list object.
     */
    public List<AppNewsForPageResponse.DataBean.DataListBean> items = new ArrayList<>();
    public Context context;

    public NewsServiceAdapter(Context context) {
        new DecimalFormat("0.0");
        this.context = context;
    }

    @Override
    public NewsServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_service_item, parent, false);
        return new NewsServiceViewHolder(view);
    }

    /**
     * clearItems empties the previously held list, which belongs to the earlier caller, before the
     * new list replaces it.
     */
    public void setItems(List<AppNewsForPageResponse.DataBean.DataListBean> items) {
        clearItems();
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
    }

    @Override
    public void onBindViewHolder(final NewsServiceViewHolder holder, int position) {
        final AppNewsForPageResponse.DataBean.DataListBean mchtListBean = items.get(position);
        holder.titleText.setText(mchtListBean.getNoticeTitle());
        holder.publisherText.setText(mchtListBean.getPublishUnit());
        // Glide is bound to the constructor's context, and the image is loaded straight into the
        // row's ImageView.
        Glide.with(context).load(mchtListBean.getPicAddress()).into(holder.picImage);
        // Rebinding the listener each time keeps a recycled row tied to the item now shown in it.
        holder.container.setOnClickListener((v)->{
            openNewsUrl(mchtListBean,v);
        });
    }

    private void  openNewsUrl(AppNewsForPageResponse.DataBean.DataListBean  mchtListBean,View v){
        // TextUtils.isEmpty covers both null and empty URLs, so such rows ignore taps.
        if(!TextUtils.isEmpty(mchtListBean.getJumpUrl())) {
            Intent intent = new Intent(context, WebViewActivityWithTitle.class);
            intent.putExtra("path", mchtListBean.getJumpUrl());
            context.startActivity(intent);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * All positions report the item count as their type, so a single layout is inflated for every
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return items.size();
    }

    public class NewsServiceViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView titleText;
        public TextView publisherText;
        public ImageView picImage;
        public NewsServiceViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            titleText = itemView.findViewById(R.id.tv_msg_title);
            publisherText = itemView.findViewById(R.id.tv_msg_content);
            picImage=itemView.findViewById(R.id.img_type);
        }



    }

}
