/*
 * Lists plate numbers in a RecyclerView, each with a checked or unchecked mark, and reports the
 * tapped entry to a PettyPlateSelectListener. setItems stores a copy of the caller's list and
 * rebinds everything. Each holder keeps the PettyPayNum it last bound, so the click handler
 * attached once in the holder's constructor reports the row's current item. The adapter reads
 * isSelected only to pick the mark and never changes it, so the mark changes only after the items
 * change and are rebound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PettyPayNum;

import java.util.ArrayList;
import java.util.List;

public class PettyPlateAdapter extends RecyclerView.Adapter<PettyPlateAdapter.PettyPlateViewHolder> {

    public PettyPlateSelectListener listener;
    public List<PettyPayNum> items = new ArrayList<>();

    public PettyPlateAdapter(Context context) {
    }

    /**
     * Empties the old list before adopting a copy of the passed one, which the next call clears in turn.
     */
    public void setItems(List<PettyPayNum> items) {
        this.items.clear();
        // Because the list is copied, later changes to the caller's list reach the adapter only
        // through another setItems call. A null argument throws in the ArrayList constructor.
        this.items = new ArrayList<>(items);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PettyPlateViewHolder holder, int i) {

        // Stored on the holder so the click handler, attached once per holder, reports whichever
        // item the holder shows now.
        holder.petty = items.get(i);

        holder.plateView.setText(holder.petty.getPettyNumber());

        // Both branches set the background, so a recycled holder never keeps the previous row's
        // mark.
        if (holder.petty.isSelected()) {
            holder.checkView.setBackgroundResource(R.mipmap.checked);
        } else {
            holder.checkView.setBackgroundResource(R.mipmap.unchecked);
        }
    }

    @Override
    public PettyPlateViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_petty_plate_choose, viewGroup, false);
        return new PettyPlateViewHolder(itemView);
    }

    public void setListener(PettyPlateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PettyPlateSelectListener {
        void onPettySelected(PettyPayNum item);
    }


    public class PettyPlateViewHolder extends RecyclerView.ViewHolder {
        public PettyPayNum petty;
        public TextView plateView;
        public RelativeLayout plateLayout;
        public ImageView checkView;

        public PettyPlateViewHolder(View v) {
            super(v);

            plateView = v.findViewById(R.id.tv_car_plate);
            plateLayout = v.findViewById(R.id.rl_car_plate);
            checkView = v.findViewById(R.id.iv_check);

            // Attached once per holder rather than on every bind. setListener must have been
            // called before any tap, or onPlateClick calls through a null listener.
            plateLayout.setOnClickListener(v1 -> onPlateClick(v1));

        }

        private void onPlateClick(View view) {
            listener.onPettySelected(petty);
        }
    }
}
