/*
 * Shows suggestion labels in a RecyclerView, styled as filled or plain according to each model's
 * checked flag, and passes the tapped model to a SuggestSelectListener. setItems clears the list
 * it holds, adopts the caller's list and rebinds everything. Each holder remembers its bound
 * model, so the click handler set once in its constructor reports the current one. Text colors are
 * resolved through the Context given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.SuggestModel;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter2 extends RecyclerView.Adapter<SuggestAdapter2.SuggestViewHolder> {

    public List<SuggestModel> items = new ArrayList<>();
    public SuggestSelectListener listener;
    public Context context;

    public SuggestAdapter2(Context context) {
        this.context = context;
    }

    public void setItems(List<SuggestModel> items) {
        // The held list is the caller's earlier list, not a copy, so clearing it empties that
        // list. If the same instance is passed again, it is emptied before being re-adopted.
        clearItems();
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final void clearItems() {
        this.items.clear();
    }

    @Override
    public void onBindViewHolder(SuggestViewHolder holder, int i) {

        // Kept on the holder so the single click handler reports the model now shown, even after
        // recycling.
        holder.model = items.get(i);

        holder.nameView.setText(holder.model.getName());

        // Checked labels get the filled background and white text, with the white taken from a
        // separate resource package. Unchecked labels get the other background and the app's text
        // color. Both branches set both values, so a recycled holder never keeps the old style.
        if (holder.model.isChecked()) {
            holder.nameView.setBackgroundResource(R.drawable.btn_rect_theme_full_suggest);
            holder.nameView.setTextColor(ContextCompat.getColor(context, com.chinaums.pppay.R.color.white));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.btn_rect_theme_full_suggest2);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_six_seven));
        }
    }

    @Override
    public SuggestViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_number, viewGroup, false);
        return new SuggestViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(SuggestSelectListener listener) {
        this.listener = listener;
    }

    public interface SuggestSelectListener {
        void onSuggestSelected(SuggestModel item);
    }


    public class SuggestViewHolder extends RecyclerView.ViewHolder {
        public SuggestModel model;
        public TextView nameView;

        public SuggestViewHolder(View v) {
            super(v);

            nameView = v.findViewById(R.id.tv_choose_title);

            // Attached once per holder; setListener must be called before any tap, or onNameClick
            // calls through a null listener.
            nameView.setOnClickListener(v1 -> onNameClick(v1));

        }

        private void onNameClick(View view) {
            listener.onSuggestSelected(model);
        }
    }
}
