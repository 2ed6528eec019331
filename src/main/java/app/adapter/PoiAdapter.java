/*
 * Shows place search results, or a search history, as a RecyclerView of item_poi rows with a park
 * type label and icon. In history mode an extra footer row from bottom_history_poi is added after
 * the items, and tapping it calls the HistoryClearListener; in normal mode rows also show the
 * address. Tapping an item row hands the bound PoiBean to the PoiClickListener. setHistoryMode
 * must be called before view holders are created, because both onCreateViewHolder and the
 * PoiViewHolder constructor read historyMode to choose which layout and which child views to use.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.db.PoiDao;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiViewHolder> {

    public List<PoiBean> items = new ArrayList<>();
    /**
     * Read when holders are created and bound, so changing it affects only rows made or bound
     * afterwards.
     */
    public boolean historyMode = false;

    public PoiAdapter(PoiDao poiDao) {  }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // History mode picks the layout from getItemViewType: 2 is the footer, 1 an item row.
        if (historyMode) {
            if (viewType == 2) {//底部
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_history_poi, parent, false);
                return new PoiViewHolder(view, 2);
            } else if (viewType == 1) {//列表内容区域
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false);
                return new PoiViewHolder(view, 1);
            }
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false);
            return new PoiViewHolder(view, 1);
        }
        return null;
    }

    /**
     * No refresh is triggered here; the next setItems call is what redraws the list with the new
     * mode.
     */
    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    /**
     * Keeps its own copy of the given list, so the caller's list is never cleared here.
     */
    public void setItems(List<PoiBean> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Empties only the adapter's own copy made by setItems, and does not notify the RecyclerView.
     */
    public void clearItems() {
        this.items.clear();
    }

    @Override
    public void onBindViewHolder(final PoiViewHolder holder, int position) {
        if (historyMode) {
            if (holder.viewType == 1) {
                // Guards against the footer position, which equals items.size() and has no item to
                // read.
                if (position < items.size()) {
                    final PoiBean poiBean = items.get(position);
                    holder.poi = poiBean;
                    holder.poiNameText.setText(poiBean.getPoi());
                    // plType "1" shows "路侧", any other non-null value "封闭", and null falls back to
                    // "路侧".
                    if (poiBean.getPlType() != null) {
                        if ("1".equals(poiBean.getPlType())) {
                            holder.plTypeText.setText("路侧");
                        } else {
                            holder.plTypeText.setText("封闭");
                        }
                    } else {
                        holder.plTypeText.setText("路侧");
                    }
                    if (historyMode) {
                        holder.locationIcon.setBackgroundResource(R.mipmap.kai_search_history);
                    } else {
                        holder.locationIcon.setBackgroundResource(R.mipmap.kai_search_location);
                    }
                    // History rows hide the address, while normal rows set it VISIBLE again, which
                    // matters when a holder is recycled.
                    holder.addressText.setVisibility(View.GONE);
                }
            }
        } else {
            // In normal mode the count equals items.size(), so position is always a valid index
            // here.
            final PoiBean poiBean = items.get(position);
            holder.poi = poiBean;
            holder.poiNameText.setText(poiBean.getPoi());
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(poiBean.getPoiaddress());
            if (poiBean.getPlType() != null) {
                if ("1".equals(poiBean.getPlType())) {
                    holder.plTypeText.setText("路侧");
                } else {
                    holder.plTypeText.setText("封闭");
                }
            } else {
                holder.plTypeText.setText("路侧");
            }
            if (historyMode) {
                holder.locationIcon.setBackgroundResource(R.mipmap.kai_search_history);
            } else {
                holder.locationIcon.setBackgroundResource(R.mipmap.kai_search_location);
            }
        }
    }

    /**
     * In history mode a non-empty list gets one extra row for the footer: 3 items give a count of
     * 4, while an empty list gives 0, so no footer shows alone.
     */
    @Override
    public int getItemCount() {
        if (historyMode) {
            if (items.size() > 0) {
                return items.size() + 1;
            } else {
                return 0;
            }
        }
        return items.size();
    }

    /**
     * Only the position just past the last item is type 2; in normal mode that position is never
     * asked for because the count stops at items.size().
     */
    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    public class PoiViewHolder extends RecyclerView.ViewHolder {
        public PoiBean poi;
        public TextView plTypeText;
        public TextView poiNameText;
        public LinearLayout poiLayout;
        public ImageView locationIcon;
        public TextView addressText;
        public LinearLayout bottomLayout;
        /**
         * Set from the view type chosen in onCreateViewHolder, so onBindViewHolder can tell item
         * rows from the footer.
         */
        public int viewType;

        public PoiViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Must match the mode used in onCreateViewHolder, since the footer layout has no item
            // views to look up and vice versa.
            if (historyMode) {
                if (viewType == 1) {
                    plTypeText = itemView.findViewById(R.id.tv_pl_type);
                    poiNameText = itemView.findViewById(R.id.tv_poi);
                    poiLayout = itemView.findViewById(R.id.rl_poi);
                    locationIcon = itemView.findViewById(R.id.iv_location);
                    addressText = itemView.findViewById(R.id.tv_poi_address);
                    poiLayout.setOnClickListener(this::onPoiClick);
                }
                if (viewType == 2) {
                    bottomLayout = itemView.findViewById(R.id.ll_bottom);
                    TextView tvDelete = itemView.findViewById(R.id.tv_delete);
                    bottomLayout.setOnClickListener(this::onClearClick);
                }
            } else {
                plTypeText = itemView.findViewById(R.id.tv_pl_type);
                poiNameText = itemView.findViewById(R.id.tv_poi);
                poiLayout = itemView.findViewById(R.id.rl_poi);
                locationIcon = itemView.findViewById(R.id.iv_location);
                addressText = itemView.findViewById(R.id.tv_poi_address);
                poiLayout.setOnClickListener(this::onPoiRowClick);
            }
        }

        /**
         * poi is the item stored by the most recent bind, so the listener gets the row's current
         * item.
         */
        private void onPoiClick(View v) {
            clickListener.onPoiClick(poi);
        }

        /**
         * clearListener must be set before the footer is tapped.
         */
        private void onClearClick(View v) {
            clearListener.onClearHistory();
        }
        /**
         * clickListener must be set before an item row is tapped in normal mode.
         */
        private void onPoiRowClick(View v)  {
            clickListener.onPoiClick(poi);
        }
    }

    public void setClearListener(HistoryClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public HistoryClearListener clearListener;

    public void setClickListener(PoiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PoiClickListener clickListener;

    public interface PoiClickListener {
        public void onPoiClick(PoiBean poiBean);
    }

    public interface HistoryClearListener {
        public void onClearHistory();
    }



}
