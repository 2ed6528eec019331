/*
 * Shows a RecyclerView list of car plate numbers, one text view per row, and reports taps by row
 * index to the IndexClickListener given at construction. setItems swaps in the caller's list and
 * triggers a full rebind. onCreateViewHolder inflates each row, and onBindViewHolder fills in the
 * plate text and wires the tap. Until setItems runs, the initial empty list gives a count of zero,
 * so no rows appear.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CarQueryResponse;

import java.util.ArrayList;
import java.util.List;

public class CarPlateAdapter extends RecyclerView.Adapter<CarPlateAdapter.CarPlateViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setItems is first called.
     */
    public List<CarQueryResponse.DataBean> items = new ArrayList<>();
    public IndexClickListener listener;

    public CarPlateAdapter(Context context, IndexClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the current list, unless it is the one passed, before adopting the new one; the passed
     * list becomes the adapter's and is cleared on the next call with a different list.
     */
    public void setItems(List<CarQueryResponse.DataBean> items) {
        if (this.items != items) {
            clearItems();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(CarPlateViewHolder holder, final int i) {

        CarQueryResponse.DataBean item = items.get(i);// position

        holder.plateView.setText(item.getCarNumber());
        // The lambda captures the bind-time position, so the listener gets the index the row had
        // when it was last bound. The listener must be non-null by the time a plate is tapped.
        holder.plateView.setOnClickListener(v -> listener.onItemClick(i));
    }

    @Override
    public CarPlateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.car_select_share_item, parent, false);
        return new CarPlateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CarPlateViewHolder extends RecyclerView.ViewHolder {

        public TextView plateView;

        public CarPlateViewHolder(View v) {
            super(v);
            plateView = v.findViewById(R.id.tv_car_plate);
        }
    }

    public interface IndexClickListener {
        void onItemClick(int position);
    }
}
