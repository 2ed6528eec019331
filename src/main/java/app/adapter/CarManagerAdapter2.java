/*
 * Lists the user's cars in a RecyclerView. Each plate number is styled by its plate color code,
 * and an action label is chosen by the car's examine state. setCars copies the given list and
 * redraws. Delete taps go back through OnCarActionListener with the row position. Rows in state
 * "0" or "3" start ExamineActivity with the car's id, plate, color code and a message. The context
 * passed in is used both to inflate rows and to start that activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.ui.activity.ExamineActivity;

import java.util.ArrayList;
import java.util.List;

public class CarManagerAdapter2 extends RecyclerView.Adapter<CarManagerAdapter2.CarViewHolder> {

    /**
     * The host receives the adapter position of the row whose delete view was tapped; the adapter
     * removes nothing by itself.
     */
    public interface OnCarActionListener {
        void onCarDelete(final int index);
    }

    public class CarViewHolder extends RecyclerView.ViewHolder {
        public TextView carNumberText;
        public TextView statusText;
        public TextView deleteText;
        public LinearLayout copyLayout;

        public CarViewHolder(View parentView) {
            super(parentView);
            carNumberText = parentView.findViewById(R.id.tv_car_number);
            deleteText = parentView.findViewById(R.id.img_car_delete);
            statusText = parentView.findViewById(R.id.tv_copy);
            copyLayout = parentView.findViewById(R.id.ll_copy);
        }
    }

    /**
     * setCars replaces this list with a fresh copy, so later changes to the caller's list do not
     * reach the adapter until setCars runs again.
     */
    public List<CarQueryResponse.DataBean> cars = new ArrayList<>();

    public OnCarActionListener callback;

    public Context context;

    public CarManagerAdapter2(Context context, OnCarActionListener listener) {
        this.context = context;
        this.callback = listener;
    }

    /**
     * Clears the previous list before replacing it with a copy of the given one, so the caller's
     * list is never emptied.
     */
    public void setCars(List<CarQueryResponse.DataBean> cars) {
        this.cars.clear();
        // Copying into a new ArrayList keeps the adapter's list separate; a null argument throws
        // NullPointerException here.
        this.cars = new ArrayList<>(cars);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(CarViewHolder carViewHolder, final int position) {
        final CarQueryResponse.DataBean car = cars.get(position);
        carViewHolder.carNumberText.setText(car.getCarNumber());

        // Every row offers delete, whatever its examine state.
        carViewHolder.deleteText.setVisibility(View.VISIBLE);
        carViewHolder.deleteText.setOnClickListener(v -> callback.onCarDelete(position));

        // The literal comes first in each comparison, so a null state falls through to the last
        // branch and shows "已认证" with no click action.
        if ("0".equalsIgnoreCase(car.getExamineState())) {
            carViewHolder.statusText.setText("立即认证");
            carViewHolder.copyLayout.setOnClickListener(v -> openExamine(car, v));
        } else if ("3".equalsIgnoreCase(car.getExamineState())) {
            carViewHolder.statusText.setText("重新认证");
            carViewHolder.statusText.setVisibility(View.VISIBLE);
            carViewHolder.copyLayout.setOnClickListener(v -> openExamineWithMessage(car, v));
        } else if ("1".equalsIgnoreCase(car.getExamineState())) {
            carViewHolder.statusText.setText("审核中");
            // Clearing the listener is needed because rows are recycled: a holder last bound to a
            // state "0" or "3" car would otherwise still open ExamineActivity.
            carViewHolder.copyLayout.setOnClickListener(null);
        } else {
            carViewHolder.statusText.setText("已认证");
            carViewHolder.copyLayout.setOnClickListener(null);
        }

        // The plate color code uses the same null-tolerant comparison. "4" gives green, "3" black,
        // "2" white and "1" yellow; anything else, null included, gives blue. White text is used
        // only on the black and blue backgrounds.
        if ("4".equalsIgnoreCase(car.getCarNumberColor())) {
            carViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_green);
            carViewHolder.carNumberText.setTextColor(Color.BLACK);
        } else if ("3".equalsIgnoreCase(car.getCarNumberColor())) {
            carViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_black);
            carViewHolder.carNumberText.setTextColor(Color.WHITE);
        } else if ("2".equalsIgnoreCase(car.getCarNumberColor())) {
            carViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_white);
            carViewHolder.carNumberText.setTextColor(Color.BLACK);
        } else if ("1".equalsIgnoreCase(car.getCarNumberColor())) {
            carViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_yellow);
            carViewHolder.carNumberText.setTextColor(Color.BLACK);
        } else {
            carViewHolder.carNumberText.setBackgroundResource(R.mipmap.icon_car_back_blue);
            carViewHolder.carNumberText.setTextColor(Color.WHITE);
        }


    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching the row to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_manager, parent, false);
        return new CarViewHolder(view);
    }

    /**
     * 认证
     */
    private void openExamine(CarQueryResponse.DataBean car, View view) {
        Intent intent = new Intent(context, ExamineActivity.class);
        // The id travels as a string: concatenation turns an id of 42 into "42".
        intent.putExtra("id", "" + car.getId());
        // This sends an empty message. openExamineWithMessage, used for state "3", sends the car's
        // examine state message under the same key; that extra is the only difference between the
        // two methods.
        intent.putExtra("msg", "");
        intent.putExtra("carNumberColor", car.getCarNumberColor());
        intent.putExtra("car", car.getCarNumber());
        context.startActivity(intent);
    }

    private void openExamineWithMessage(CarQueryResponse.DataBean car, View v) {
        Intent intent = new Intent(context, ExamineActivity.class);
        intent.putExtra("id", "" + car.getId());
        intent.putExtra("msg", car.getExamineStateMsg());
        intent.putExtra("carNumberColor", car.getCarNumberColor());
        intent.putExtra("car", car.getCarNumber());
        context.startActivity(intent);
    }

}
