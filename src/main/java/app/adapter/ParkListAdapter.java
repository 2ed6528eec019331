/*
 * Backs a ListView-style widget with a list of parks, showing each park's name in a single text
 * view per row. getView reuses recycled rows by keeping their holder in the view tag, so
 * findViewById runs only when a row is first inflated. The list passed to the constructor is used
 * directly as the data.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryVipCardMsgByCardNo;

import java.util.List;

public class ParkListAdapter extends BaseAdapter {

    public Context context;
    public List<QueryVipCardMsgByCardNo.DataBean.ParkListBean> parks;

    public ParkListAdapter(Context context, List<QueryVipCardMsgByCardNo.DataBean.ParkListBean> parks) {
        this.context = context;
        this.parks = parks;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
        return parks == null ? 0 : parks.size();
    }

    @Override
    public QueryVipCardMsgByCardNo.DataBean.ParkListBean getItem(int position) {
        return parks == null ? null : parks.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id changes whenever the list order changes.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ParkListViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_more_buy_park, parent, false);
            holder = new ParkListViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_hot_city_name);
            view.setTag(holder);
        } else {
            holder = (ParkListViewHolder) view.getTag();
        }

        // Reads the list directly, so the list must be non-null here; getCount returning 0 for
        // null keeps this from being reached.
        holder.nameView.setText(parks.get(position).getParkName());

        return view;
    }

    public static class ParkListViewHolder {
        public TextView nameView;
    }

}
