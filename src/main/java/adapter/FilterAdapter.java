/*
 * Shows each string of a fixed options array as one cell and records the chosen cells as a set of
 * positions. A tap hands the option text and its adapter position to the listener; the screen then
 * calls select, which toggles that position and redraws every cell. onBindViewHolder colours each
 * cell from its membership in the set. getSelectedPosition and clearSelection let the screen read
 * or reset the choice.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A grid of filter options. A tap is only reported to the listener; the screen decides whether to
 * select it. In single-choice mode selecting an option unselects the others, and selecting the
 * selected one again unselects it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public String[] options;
    public boolean singleChoice;
    /**
     * Insertion-ordered, so iteration starts with the earliest chosen position still in the set.
     */
    public Set<Integer> selected = new LinkedHashSet<>();
    public OnItemClickListener listener;

    public FilterAdapter(String[] options) {
        this.options = options;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Toggles the option at position.
     */
    public void select(int position) {
        if (selected.contains(position)) {
            // The int is boxed, so this removes the value position from the set, not an element at
            // an index.
            selected.remove(position);
        } else {
            if (singleChoice) {
                // The set is cleared only when adding. For example, with 2 selected, selecting 5
                // leaves just 5, while selecting 2 again leaves nothing.
                selected.clear();
            }
            selected.add(position);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * The selected option (the first one chosen, when several are), or -1 when none is.
     */
    public int getSelectedPosition() {
        return selected.isEmpty() ? -1 : selected.iterator().next();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cdz_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // Both the selected flag and the two colours are set on every bind, so a recycled cell
        // never keeps the look of the option it showed before.
        boolean checked = selected.contains(position);
        holder.optionView.setText(options[position]);
        holder.optionView.setSelected(checked);
        holder.optionView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                checked ? R.color.color_title_new : R.color.white));
        holder.optionView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                checked ? R.color.white : R.color.textThree));
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.length;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView optionView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            optionView = itemView.findViewById(R.id.tv_filter_option);
            optionView.setOnClickListener(this::onOptionClick);
        }

        private void onOptionClick(View view) {
            // The position is read at tap time, not captured when the holder is made, because
            // holders are reused. NO_POSITION, as between notifyDataSetChanged and the next
            // layout, drops the tap.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, options[position], position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String data, int position);
    }
}
