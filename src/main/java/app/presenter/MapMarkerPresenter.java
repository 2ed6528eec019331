/*
 * Builds AMap marker options for POI search results and forwards carport taps to a CarportView.
 * buildMarkers only creates option objects and views from the context; it does not add anything to
 * a map. The constructor leaves carportList null, so a caller must assign it before onCarportClick
 * runs.
 */
package app.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.sysavex.huangshi.bean.Pot;

import app.view.CarportView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

import api.ApiClient;

public class MapMarkerPresenter {

    public Context context;
    public CarportView view;
    /**
     * Public and never filled in this class; its indices must match the indices passed to
     * onCarportClick.
     */
    public List<Pot.CarportArrayBean> carportList;

    public MapMarkerPresenter(Context context, ApiClient apiService) {
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (CarportView) view;
    }

    public void detachView() {
        // After detach, onCarportClick throws NullPointerException because the view is null.
        this.view = null;
    }

    public List<MarkerOptions> buildMarkers(ArrayList<PoiItem> poiList, int resId) {
        List<MarkerOptions> options = new ArrayList<>();
        for (PoiItem poi : poiList) {
            MarkerOptions markerOption = new MarkerOptions();
            // Every marker gets an empty title.
            markerOption.title("");
            markerOption.position(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(resId);
            // The icon is a 70x70 pixel ImageView rendered to a bitmap by fromView, so the same
            // resource is rendered again for each POI.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(70, 70);
            imageView.setLayoutParams(params);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(imageView);
            markerOption.icon(bitmapDescriptor);
            options.add(markerOption);
        }
        return options;
    }

    public void onCarportClick(int i) {
        // An index outside the list throws IndexOutOfBoundsException.
        Pot.CarportArrayBean carportArrayBean = carportList.get(i);
        view.showCarport(carportArrayBean);
    }
}
