/*
 * Feeds a carousel banner with local images given as Integer resource ids. Each page is a single
 * ImageView inflated from banner_image, and onBindView fills it with Glide.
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

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<Integer, ImageBannerAdapter.BannerImageViewHolder> {

    public ImageBannerAdapter(List<Integer> list){
        super(list);
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, Integer data, int position, int size) {

        // Glide treats an Integer model as a resource id, so each list entry must be a drawable or
        // mipmap id rather than a plain number.
        Glide.with(holder.itemView).load(data).into(holder.imageView);
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast needs banner_image to have an ImageView as its root.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new BannerImageViewHolder(imageView);
    }

    public class BannerImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public BannerImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=(ImageView) itemView;
        }
    }
}
