/*
 * Shows one row per bound car, holding only its plate number, in the order of the given list. A
 * tapped position maps back to the same index in cars. The dialog closes before the callback runs,
 * and cancel closes it without reporting a car.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CarQueryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the user's bound cars for a card purchase: a tap reports the car and closes the
 * dialog.
 */
public class Dialog_Car_Select extends Dialog {

    public interface CarSelectCallback {
        void onCarSelected(CarQueryResponse.DataBean dataBean);
    }

    public final List<CarQueryResponse.DataBean> cars;
    public final CarSelectCallback callback;

    public Dialog_Car_Select(Activity activity, List<CarQueryResponse.DataBean> cars, CarSelectCallback callback) {
        super(activity, R.style.MyDialog);
        // With a null list there are no rows, so only cancel can close the dialog.
        this.cars = cars == null ? new ArrayList<>() : cars;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_select);

        List<String> plates = new ArrayList<>();
        for (CarQueryResponse.DataBean car : cars) {
            plates.add(car.getCarNumber());
        }
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, plates));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissing first means the callback can open another dialog without this one still
            // showing.
            dismiss();
            if (callback != null) {
                callback.onCarSelected(cars.get(position));
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}
