/*
 * Queries charging stations through ChargingService and hands them, on the main thread, to the
 * attached StationsView. It also turns a station list into Baidu map MarkerOptions. attachView
 * must precede queryStations, because the reply handlers use the view without a null check.
 * detachView disposes pending queries and drops the view. The marker building shares only the
 * context with the query path.
 */
package presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.bean.QueryChargingStationListBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import schedulers.RxSchedulers;

import views.StationsView;

import app.base.BaseView;

import api.ApiClient;
import api.ChargingService;

/**
 * Loads the charging stations around a point for the map and builds their Baidu markers.
 */
public class MarkerPresenter {

    /**
     * Marker sizes in pixels: the selected station is drawn larger than the others.
     */
    public static final int MARKER_SIZE = 70;
    public static final int SELECTED_MARKER_SIZE = 100;

    public ApiClient api;
    public Context context;
    public StationsView view;
    public ChargingService chargingService = ChargingService.getInstance();
    /**
     * Collects every station query so that detachView can dispose all of them at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public MarkerPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (StationsView) view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void queryStations(QueryChargingStationListBean query) {
        disposables.add(chargingService.queryChargingStationList(context, query)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onStations, this::onStationsError));
    }

    private void onStations(CDZInfoResponse response) {
        if ("0".equals(response.getCode())) {
            // A null data list is passed on as an empty list, so the view always receives a list.
            view.onStationsLoaded(response.getData() == null ? new ArrayList<>() : response.getData());
        } else {
            view.onStationsError(response.getMessage());
        }
    }

    private void onStationsError(Throwable throwable) {
        // Transport failures show a fixed busy message instead of the throwable's text.
        view.onStationsError("网络繁忙，请稍后再试");
    }

    /**
     * One marker per station, in list order, at the station's position; the one at selectedIndex
     * is drawn larger. A null list gives no markers.
     */
    public List<MarkerOptions> buildMarkerOptions(ArrayList<CDZInfoResponse.DataBean> stations, int selectedIndex) {
        List<MarkerOptions> options = new ArrayList<>();
        if (stations == null) {
            // A null list returns the empty list, not null, so callers can iterate the result
            // without a check.
            return options;
        }
        for (int i = 0; i < stations.size(); i++) {
            CDZInfoResponse.DataBean station = stations.get(i);
            // For example, with three stations and selectedIndex 1 the sizes are 70, 100, 70; an
            // index outside the list, such as -1, makes every marker 70.
            int size = i == selectedIndex ? SELECTED_MARKER_SIZE : MARKER_SIZE;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.icon_park_charge);
            // Each station gets a new ImageView that carries the chosen size in its layout params,
            // and fromView turns it into the marker icon.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            options.add(new MarkerOptions()
                    .position(new LatLng(station.getLatId(), station.getLonId()))
                    .icon(BitmapDescriptorFactory.fromView(imageView)));
        }
        return options;
    }
}
