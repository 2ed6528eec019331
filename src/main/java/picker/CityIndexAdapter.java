package picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.City;

import app.adapter.HotCityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The lot picker's index list: first a grid of the hot lots (when there are any), then every lot
 * in the order given (sorted by pinyin), each initial letter shown above the first lot that starts
 * with it. getLetterPosition finds the row of a letter of the side bar; "#" is the hot lots.
 */
public class CityIndexAdapter extends BaseAdapter {

    public static final int TYPE_HOT = 0;
    public static final int TYPE_CITY = 1;

    public interface OnCityClickListener {
        void onCityClick(City city);
    }

    public Context context;
    public List<City> cities;
    public List<City> hotCities;
    public OnCityClickListener listener;
    /**
     * Initial letter (upper case, "#" for any other first character) to the row of its first lot.
     */
    public Map<String, Integer> letterPositions = new HashMap<>();

    public CityIndexAdapter(Context context, List<City> cities, List<City> hotCities) {
        this.context = context;
        // Null lists become empty ones, so counts and lookups need no null checks.
        this.cities = cities == null ? new ArrayList<City>() : cities;
        this.hotCities = hotCities == null ? new ArrayList<City>() : hotCities;
        // Only the first row of each letter is kept, so the list has to be sorted by pinyin
        // already.
        for (int i = 0; i < this.cities.size(); i++) {
            String letter = letterOf(this.cities.get(i));
            if (!letterPositions.containsKey(letter)) {
                // When the hot grid occupies row 0, every lot moves down one row; e.g. the first A
                // lot at index 0 is row 1.
                letterPositions.put(letter, i + headerCount());
            }
        }
        if (headerCount() > 0) {
            // Put in after the loop, so "#" jumps to the hot grid even if some lot's initial is
            // "#".
            letterPositions.put("#", 0);
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * The row of the first lot with this initial, or -1 when no lot starts with it.
     */
    public int getLetterPosition(String letter) {
        Integer position = letterPositions.get(letter);
        return position == null ? -1 : position;
    }

    public static String letterOf(City city) {
        String pinyin = city.getPinyin();
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        // Locale.ROOT keeps upper-casing the same in every device locale, the Turkish dotted i
        // included.
        String first = pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
        char c = first.charAt(0);
        // Pinyin that starts with a digit or with any character outside A to Z is grouped under
        // "#".
        return (c >= 'A' && c <= 'Z') ? first : "#";
    }

    private int headerCount() {
        return hotCities.isEmpty() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the hot grid and the lot rows are recycled separately and never swap
        // views.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HOT : TYPE_CITY;
    }

    @Override
    public int getCount() {
        return cities.size() + headerCount();
    }

    @Override
    public City getItem(int position) {
        // The hot grid row has no lot and returns null.
        return position < headerCount() ? null : cities.get(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_HOT) {
            // The grid is built once and reused; hotCities is read only when it is first built.
            return convertView != null ? convertView : createHotView();
        }
        CityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_adapter_item, parent, false);
            holder = new CityViewHolder();
            holder.letterView = convertView.findViewById(R.id.tv_name);
            holder.nameView = convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        final City city = getItem(position);
        String letter = letterOf(city);
        holder.letterView.setText(letter);
        // The letter shows only on the row the map points to, which is the first lot with that
        // initial. Recycled rows are hidden again.
        holder.letterView.setVisibility(getLetterPosition(letter) == position ? View.VISIBLE : View.GONE);
        holder.nameView.setText(city.getName());
        // Set again on every bind so that a recycled row reports its current lot.
        holder.nameView.setOnClickListener(v -> onCityClick(city));
        return convertView;
    }

    private void onCityClick(City city) {
        if (listener != null) {
            listener.onCityClick(city);
        }
    }

    /**
     * A titled grid of the hot lots. The grid is measured at its full height, since it sits in a
     * list that scrolls by itself.
     */
    private View createHotView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("热门停车场");
        // 8 dp converted to pixels by hand, truncated.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        layout.addView(title);
        GridView grid = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // AT_MOST with a huge size lets the grid take the height all its rows need instead
                // of one row. The shift keeps the value within MeasureSpec's size bits.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
            }
        };
        grid.setNumColumns(3);
        final HotCityAdapter hotAdapter = new HotCityAdapter(context, hotCities);
        grid.setAdapter(hotAdapter);
        grid.setOnItemClickListener((parentView, view, position, id) -> onCityClick(hotAdapter.getItem(position)));
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public static class CityViewHolder {
        public TextView letterView;
        public TextView nameView;
    }
}
