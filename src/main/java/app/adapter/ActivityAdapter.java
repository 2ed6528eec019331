/*
 * Shows activity entries as image rows in a RecyclerView. Each row loads its URL with Glide, and a
 * tap opens the details screen with that entry and a shared-element transition on the image.
 * setActivities replaces the list reference wholesale. The constructor's context is used both to
 * load images and to start the screen, so it has to be an Activity for the transition's cast to
 * work.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;
import com.sysavex.huangshi.ui.activity.ActivityDetialsActivity;

import app.util3.ContextInitializer;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; after setActivities it is
     * the caller's own list object, not a copy.
     */
    public List<QueryActivityByOrgIdRespnse.DataBean> activities = new ArrayList<>();

    public Context context;
    public ActivityAdapter(Context context){
        this.context = context;
        ContextInitializer.init(context);
    }

    /**
     * Clears the previous list object, unless the same object is passed again, before replacing
     * the reference, which empties any other list the caller still holds.
     */
    public void setActivities(List<QueryActivityByOrgIdRespnse.DataBean> activities) {
        if (this.activities != activities) {
            clear();
        }
        this.activities = activities;
        // A full refresh is issued because the new list can differ from the old one in size and at
        // every position.
        notifyDataSetChanged();
    }

    /**
     * Empties the current list object in place without notifying the view, so a caller using it
     * alone must also notify the adapter.
     */
    public void clear() {
        activities.clear();

    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_adapter_item_new, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ActivityViewHolder holder, int position) {
        // The bean is captured by the click lambda at bind time, so a tap opens the entry this
        // holder showed when it was last bound.
        final QueryActivityByOrgIdRespnse.DataBean activity = activities.get(position);
        // Glide is tied to the adapter's context rather than to the row view, so the load follows
        // that context's lifecycle.
        Glide.with(context).load(activity.getUrl()).into(holder.image);
        holder.container.setOnClickListener(v -> onActivityClick(activity,holder,v));
    }

    private void onActivityClick(QueryActivityByOrgIdRespnse.DataBean bean,ActivityViewHolder holder,View v){
        // The bean goes in the "data" extra; the cast of context to Activity below throws
        // ClassCastException if the adapter was built with a non-Activity context.
        Intent intent = new Intent(context, ActivityDetialsActivity.class);
        intent.putExtra("data",bean);
        // shared-element transition on the activity image
        context.startActivity(intent, androidx.core.app.ActivityOptionsCompat
                .makeSceneTransitionAnimation((Activity)context,holder.image,"img_activity").toBundle());
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }


    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public ActivityViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder: container receives the tap, and image
            // shows the picture and is also the shared element named "img_activity".
            container = (RelativeLayout)view.findViewById(R.id.container);
            image = (ImageView)view.findViewById(R.id.container_img);
            TextView tv_deteals = (TextView)view.findViewById(R.id.tv_deteals);
        }
    }
}
