/*
 * Lists the parks attached to a member card as numbered text rows built from item_card_more_park.
 * setParks swaps the held list and redraws all rows; onBindViewHolder writes one line per park
 * that joins a one-based index to the park name.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse;

import java.util.ArrayList;
import java.util.List;

public class ParkListAdapter2 extends RecyclerView.Adapter<ParkListAdapter2.ParkViewHolder> {

    /**
     * Empty until setParks, so no rows show before then; afterwards it is the caller's own list.
     */
    public List<QueryUserVipCardsResponse.DataBean.ParkListBean> parks = new ArrayList<>();

    public ParkListAdapter2() {
    }

    @NonNull
    @Override
    public ParkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_more_park, viewGroup, false);
        return new ParkViewHolder(view);
    }

    /**
     * clearParks empties the list held from the last call before the new one is stored, so the
     * earlier caller's list ends up empty.
     */
    public void setParks(List<QueryUserVipCardsResponse.DataBean.ParkListBean>  parks) {
        this.clearParks();
        this.parks = parks;
        notifyDataSetChanged();
    }

    public void clearParks() {
        this.parks.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull ParkViewHolder viewHolder, int i) {
        final QueryUserVipCardsResponse.DataBean.ParkListBean parkBean = parks.get(i);
        // Positions start at 0 but the shown numbering starts at 1: position 0 with park name "A"
        // displays "1、A".
        int index = i+1;
        viewHolder.carNumText.setText(index + "、" + parkBean.getParkName());

    }

    @Override
    public int getItemCount() {
        return parks.size();
    }

    /**
     * Every position gets the current park count as its type, so all rows use the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        new StringBuilder().append("size: ").append(parks.size());
        return parks.size();
    }

    public class ParkViewHolder extends RecyclerView.ViewHolder {
        public TextView carNumText;
        public View itemView;

        public ParkViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            carNumText = itemView.findViewById(R.id.tv_carNum);
        }
    }
}
