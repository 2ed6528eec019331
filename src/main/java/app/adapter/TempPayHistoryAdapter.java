/*
 * Shows previously used plates in a list with a colored marker for each plate color code, and
 * reports a tapped plate together with its color code to a CarColorClickListener. It builds on
 * ListBaseAdapter and reads the inherited items field both when binding and when handling clicks.
 * getView reuses recycled rows through the holder stored in the view tag, so views are looked up
 * only when a row is first inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.TempPayHistoryBean;

public class TempPayHistoryAdapter extends ListBaseAdapter<TempPayHistoryBean> {

    public LayoutInflater inflater;
    public CarColorClickListener listener;

    public TempPayHistoryAdapter(Context context, CarColorClickListener clickListener) {
        super(context);
        this.listener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TempPayViewHolder holder = null;
        if (convertView == null) {
            holder = new TempPayViewHolder();
            convertView = inflater.inflate(R.layout.item_temp_pay_history, null);
            holder.plateView = (TextView) convertView.findViewById(R.id.tv_msg_content);
            holder.colorView = (ImageView) convertView.findViewById(R.id.img_color);
            convertView.setTag(holder);
        } else {
            holder = (TempPayViewHolder) convertView.getTag();
        }
        holder.plateView.setText(items.get(position).getCarNbr());
        // Re-attached on every bind so the captured position matches the item the recycled row
        // shows now.
        holder.plateView.setOnClickListener(v -> onPlateClick(position, v));

        // Codes "4" green, "3" black, "2" white, "1" yellow; any other value, null included, shows
        // the blue marker. Every branch sets an image, so a recycled row never keeps the old
        // marker.
        if ("4".equalsIgnoreCase(items.get(position).getCarNumberColor())) {
            holder.colorView.setImageResource(R.mipmap.icon_car_color_green);
        } else if ("3".equalsIgnoreCase(items.get(position).getCarNumberColor())) {
            holder.colorView.setImageResource(R.mipmap.icon_car_color_black);
        } else if ("2".equalsIgnoreCase(items.get(position).getCarNumberColor())) {
            holder.colorView.setImageResource(R.mipmap.icon_car_color_white);
        } else if ("1".equalsIgnoreCase(items.get(position).getCarNumberColor())) {
            holder.colorView.setImageResource(R.mipmap.icon_car_color_yellow);
        } else {
            holder.colorView.setImageResource(R.mipmap.icon_car_color_blue);
        }

        return convertView;

    }

    public class TempPayViewHolder {
        public TextView plateView;
        public ImageView colorView;
    }

    /**
     * Reads the item at tap time by the captured position, so it reports whatever item is at that
     * index then. The listener must be non-null.
     */
    private void onPlateClick(int position, View v) {
        listener.onCarSelected(items.get(position).getCarNbr(), items.get(position).getCarNumberColor());
    }

    public interface CarColorClickListener {

        void onCarSelected(String plate, String color);
    }
}
