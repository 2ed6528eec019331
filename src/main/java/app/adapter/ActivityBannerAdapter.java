/*
 * Feeds a carousel banner with activity entries. The base BannerAdapter takes the list,
 * onCreateHolder inflates a page that holds only an image, and onBindView loads each entry's URL
 * into that page with Glide.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ActivityListByJumpType;

import java.util.List;

public class ActivityBannerAdapter extends BannerAdapter<ActivityListByJumpType.DataBean, ActivityBannerAdapter.ActivityBannerViewHolder> {

    public ActivityBannerAdapter(List<ActivityListByJumpType.DataBean> data) {
        super(data);
    }

    @Override
    public void onBindView(ActivityBannerViewHolder holder, ActivityListByJumpType.DataBean data, int position, int size) {
        // Passing the item view instead of a context ties the Glide request to that view, so a new
        // load into a reused page replaces the earlier one.
        Glide.with(holder.itemView).load(data.getUrl()).into(holder.imageView);
    }

    @Override
    public ActivityBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast holds only if the root of banner_image is an ImageView; any other root type
        // throws ClassCastException here.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ActivityBannerViewHolder(imageView);
    }

    public class ActivityBannerViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public ActivityBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=(ImageView)itemView;
        }
    }
}
