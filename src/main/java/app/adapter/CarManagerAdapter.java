/*
 * Shows a user's vehicles as RecyclerView cards, each with its plate number tinted by a
 * plate-colour code, and forwards taps to a CarManagerCallback supplied by the host. An entry with
 * an empty car number becomes an "add car" card instead: its plate area is hidden, the add area is
 * shown, and a tap calls onAddCarClick rather than onCarSelected. The list is replaced whole
 * through setCars, and binding, creation and counting all read the same cars field.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CarQueryResponse;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class CarManagerAdapter extends RecyclerView.Adapter<CarManagerAdapter.CarViewHolder> {

    public final Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setCars is first called; after that
     * it is the caller's own list object.
     */
    public ArrayList<CarQueryResponse.DataBean> cars;
    /**
     * Read at click time through getCallback, not at bind time.
     */
    public CarManagerCallback callback;

    public CarManagerAdapter(Context mContext, CarManagerCallback mCarManagerAdpterCallback) {
        this.context = mContext;
        this.callback = mCarManagerAdpterCallback;
        this.cars = new ArrayList<>();
    }

    /**
     * Unless the same list is passed again, the old list is cleared; the given list is kept by reference.
     */
    public final void setCars(ArrayList<CarQueryResponse.DataBean> objects) {
        if (this.cars != objects) {
            this.cars.clear();
        }
        this.cars = objects;
        // Refreshes every card, since the new list may differ in length and order.
        this.notifyDataSetChanged();
    }

    public final CarManagerAdapter.CarManagerCallback getCallback() {
        return this.callback;
    }

    @Override
    public void onBindViewHolder(CarViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, which reads this same list, so the
        // index is in range.
        CarQueryResponse.DataBean car = this.cars.get(position);
        TextView carNumberView = holder.getCarNumberView();
        carNumberView.setText(car.getCarNumber());
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the add-car
        // card. Both layouts' visibility and the click listener are set in every branch because a
        // holder can be recycled between add entries and car entries.
        if (TextUtils.isEmpty(car.getCarNumber())) {
            LinearLayout carLayout = holder.getCarLayout();
            carLayout.setVisibility(LinearLayout.GONE);
            LinearLayout addLayout = holder.getAddLayout();
            addLayout.setVisibility(LinearLayout.VISIBLE);
            RelativeLayout rootLayout = holder.getRootLayout();
            rootLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            CarManagerAdapter.this.getCallback().onAddCarClick();
                        }
                    });
        } else {
            LinearLayout carLayout = holder.getCarLayout();
            carLayout.setVisibility(LinearLayout.VISIBLE);
            LinearLayout addLayout = holder.getAddLayout();
            addLayout.setVisibility(LinearLayout.GONE);
            RelativeLayout rootLayout = holder.getRootLayout();
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CarManagerAdapter.CarManagerCallback adapterCallback = CarManagerAdapter.this.getCallback();
                    // Number and colour are read when the card is tapped, from the bean captured
                    // at bind time.
                    String carNumber = car.getCarNumber();
                    String carNumberColor = car.getCarNumberColor();
                    adapterCallback.onCarSelected(carNumber, carNumberColor);
                }
            });
        }

        boolean ignoreCase = true;
        // Codes are compared as strings ignoring case with Kotlin's StringsKt.equals, so a null
        // colour matches none of them and falls through to the blue default. Codes 4, 3, 2 and 1
        // pick the green, black, white and yellow backgrounds; for example "3" gives the black
        // background with white text.
        if (StringsKt.equals("4", car.getCarNumberColor(), ignoreCase)) {
            carNumberView = holder.getCarNumberView();
            carNumberView.setBackgroundResource(R.mipmap.icon_car_back_green);
            carNumberView = holder.getCarNumberView();
            // -16777216 is the ARGB int 0xFF000000, opaque black; the -1 used in other branches is
            // 0xFFFFFFFF, opaque white.
            carNumberView.setTextColor(-16777216);
        } else if (StringsKt.equals("3", car.getCarNumberColor(), ignoreCase)) {
            carNumberView = holder.getCarNumberView();
            carNumberView.setBackgroundResource(R.mipmap.icon_car_back_black);
            carNumberView = holder.getCarNumberView();
            carNumberView.setTextColor(-1);
        } else if (StringsKt.equals("2", car.getCarNumberColor(), ignoreCase)) {
            carNumberView = holder.getCarNumberView();
            carNumberView.setBackgroundResource(R.mipmap.icon_car_back_white);
            carNumberView = holder.getCarNumberView();
            carNumberView.setTextColor(-16777216);
        } else if (StringsKt.equals("1", car.getCarNumberColor(), ignoreCase)) {
            carNumberView = holder.getCarNumberView();
            carNumberView.setBackgroundResource(R.mipmap.icon_car_back_yellow);
            carNumberView = holder.getCarNumberView();
            carNumberView.setTextColor(-16777216);
        } else {
            carNumberView = holder.getCarNumberView();
            carNumberView.setBackgroundResource(R.mipmap.icon_car_back_blue);
            carNumberView = holder.getCarNumberView();
            carNumberView.setTextColor(-1);
        }

    }

    @Override
    public CarManagerAdapter.CarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_car_manager_old, parent, false);
        return new CarManagerAdapter.CarViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.cars.size();
    }

    /**
     * Looks up the four row views once at creation so that binding does not repeat findViewById.
     */
    public final class CarViewHolder extends RecyclerView.ViewHolder {
        public TextView carNumberView;
        public RelativeLayout rootLayout;
        public LinearLayout addLayout;
        public LinearLayout carLayout;

        public CarViewHolder(View view) {
            super(view);
            this.carNumberView = (TextView) view.findViewById(R.id.tv_car);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.root);
            this.addLayout = (LinearLayout) view.findViewById(R.id.ll_add);
            this.carLayout = (LinearLayout) view.findViewById(R.id.ll_car);
        }

        public final RelativeLayout getRootLayout() {
            return this.rootLayout;
        }

        public final TextView getCarNumberView() {
            return this.carNumberView;
        }

        public final LinearLayout getAddLayout() {
            return this.addLayout;
        }

        public final LinearLayout getCarLayout() {
            return this.carLayout;
        }
    }

    /**
     * Implemented by the host: onCarSelected receives the tapped entry's number and colour code,
     * and onAddCarClick takes no data.
     */
    public interface CarManagerCallback {
         void onCarSelected(String carNumber, String carNumberColor);

         void onAddCarClick();
    }
}
