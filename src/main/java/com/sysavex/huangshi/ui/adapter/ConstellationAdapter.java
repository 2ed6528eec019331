/*
 * Shows one text row per tag string from the list given at construction. The row's text view is
 * found through ButterKnife, and the list cannot be replaced later.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysavex.huangshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The station's feature tags ("快充", "24小时", ...) in a row under its name.
 */
public class ConstellationAdapter extends RecyclerView.Adapter<ConstellationAdapter.ViewHolder> {

    public List<String> tags;

    /**
     * A null list shows no tags.
     */
    public ConstellationAdapter(List<String> tags) {
        // An empty list stands in for null, so getItemCount returns 0 instead of throwing.
        this.tags = tags == null ? new ArrayList<>() : tags;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cdz_constellation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mText.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        public TextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mText from its @BindView id. Without this call mText stays null and
            // onBindViewHolder throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
