/*
 * Shows parking spots with their name, a lot type label, a precomputed distance message and a
 * remaining-spot count in a bundled font. Tapping a row's more-info area passes that spot to the
 * listener given at construction. setData keeps its own copy of the given list. Each holder
 * remembers the spot it shows so that its tap reports the current row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PotInfo;

import java.util.ArrayList;
import java.util.List;

public class PotInfoAdapter extends RecyclerView.Adapter<PotInfoAdapter.PotInfoViewHolder> {
    public Context context;
    public List<PotInfo> items = new ArrayList<PotInfo>();
    /**
     * Called on every more-info tap without a null check, so it must be non-null.
     */
    public OnPotClickListener listener;


    public PotInfoAdapter(Context context, OnPotClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * latitude and longitude are ignored. The old list is cleared before a copy of the caller's
     * list is kept.
     */
    public void setData(List<PotInfo> pots, Double latitude, Double longitude) {
        // The copy is taken before clearItems runs. Because items is always a list the adapter
        // owns, clearing it never empties a caller's list, and passing items itself back keeps its
        // entries.
        List<PotInfo> copy = new ArrayList<PotInfo>(pots);
        clearItems();
        this.items = copy;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public PotInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pot_item_for_navi,parent,false);
        PotInfoViewHolder viewHolder = new PotInfoViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PotInfoViewHolder holder, int position) {
        final PotInfo pot  = items.get(position);
        // Updated on each bind so a recycled holder's tap reports the spot it now shows.
        holder.pot = pot;
        holder.nameView.setText(pot.getPotName());
        // A null type or "1" gives the roadside label, and any other value gives the closed-lot
        // label; the label goes into the address view.
        if (pot.getType() != null) {
            if ("1".equals(pot.getType())) {
                holder.addressView.setText("路侧停车场");
            } else {
                holder.addressView.setText("封闭停车场");
            }
        } else {
            holder.addressView.setText("路侧停车场");
        }
        holder.distanceView.setText(pot.getDistanceMsg());

        // An empty count shows 0; a non-numeric value makes parseInt throw.
        int left = TextUtils.isEmpty(pot.getLeft()) ? 0 : Integer.parseInt(pot.getLeft());
        holder.leftView.setText(String.valueOf(left));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the list size as its type, which onCreateViewHolder ignores, so
        // all rows share one layout.
        return items.size();
    }

    public interface OnPotClickListener {
        void onPotClick(PotInfo pot);
    }

    public class PotInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView addressView;
        public TextView leftView; //剩余几个车位
        public TextView distanceView;
        public LinearLayout moreInfoLayout;
        public PotInfo pot;



        public PotInfoViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_park_name);
            addressView = (TextView) itemView.findViewById(R.id.tv_park_address);
            leftView = (TextView) itemView.findViewById(R.id.tv_left);
            distanceView = (TextView) itemView.findViewById(R.id.tv_distance);

            // The font comes from the adapter's context and is loaded once per holder.
            Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
            leftView.setTypeface(t);

            moreInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_more_info);
            moreInfoLayout.setOnClickListener(v -> onMoreInfoClick(v));
        }
        private void onMoreInfoClick(View v) {
            listener.onPotClick(pot);
        }
    }
}
