/*
 * Shows news notices in a RecyclerView, one news_item_new row per item with its title, publishing
 * unit, formatted modification time and a picture loaded by Glide. The caller hands in data
 * through setItems, which swaps the held list and redraws every row; onBindViewHolder then reads
 * each item by its position. Tapping a row opens WebViewActivityWithTitle with the item's jump URL
 * in the "path" extra, and a row whose URL is empty does nothing when tapped.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setItems; after setItems it is the caller's list
     * object itself, not a copy.
     */
    public List<AppNewsForPageResponse.DataBean.DataListBean> items = new ArrayList<>();
    public Context context;

    public NewsAdapter(Context context) {
        new DecimalFormat("0.0");
        this.context = context;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_new, parent, false);
        return new NewsViewHolder(view);
    }

    /**
     * clearItems runs before the new list is assigned, so it empties the list kept from the
     * previous call, which is the list that caller passed in earlier.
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
    public void onBindViewHolder(final NewsViewHolder holder, int position) {
        final AppNewsForPageResponse.DataBean.DataListBean mchtListBean = items.get(position);
        holder.titleText.setText(mchtListBean.getNoticeTitle());
        holder.publisherText.setText(mchtListBean.getPublishUnit());
        // A new formatter is built on every bind; the pattern gives year-month-day and a 24-hour
        // time down to seconds.
        SimpleDateFormat isShowSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//设置日期格式
        // getModfiyDate is taken as milliseconds since the epoch when the Date is built.
        holder.dateText.setText(isShowSdf.format(new Date(mchtListBean.getModfiyDate())));
        Glide.with(context).load(mchtListBean.getPicAddress()).into(holder.picImage);
        // The listener is set again on every bind so that a recycled row opens the item it now
        // shows, not the one it showed before.
        holder.container.setOnClickListener((v)->{
            openNewsUrl(mchtListBean,v);
        });
    }

    private void  openNewsUrl(AppNewsForPageResponse.DataBean.DataListBean  mchtListBean,View v){
        // Null or empty jump URLs are skipped here, so no activity starts for them.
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
     * Every position returns the current item count, so all rows share one view type and one
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.size();
    }


    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView titleText;
        public TextView publisherText;
        public TextView dateText;
        public ImageView picImage;

        public NewsViewHolder(View itemView) {
            super(itemView);
            container=itemView;
            titleText = itemView.findViewById(R.id.tv_msg_title);
            publisherText = itemView.findViewById(R.id.tv_msg_content);
            dateText = itemView.findViewById(R.id.tv_msg_date);
            picImage=itemView.findViewById(R.id.img_type);
        }

    }

}
