/*
 * Resolves map place searches and parking-lot name searches for a PoiView, and keeps a local
 * history of searched places in PoiDao. onPoiSearched takes the first place of a matching AMap
 * result, stores it if it is new, then shows it. searchParkingLots fetches lots by name from
 * ApiClient and shows them as a list on the main thread. The query field must hold the search
 * being run, so that late results from older searches are dropped.
 */
package app.presenter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.bean.QueryParkingLotsByParkNameResponse;
import com.sysavex.huangshi.db.Poi;
import com.sysavex.huangshi.db.PoiDao;

import app.base.BaseView;
import app.view.PoiView;

import app.util.DurationUtil;

import api.ApiClient;

import java.util.List;

import schedulers.RxSchedulers;

public class PoiSearchPresenter implements PoiSearch.OnPoiSearchListener {
    public PoiView view;
    public Context context;
    public PoiDao poiDao;
    public ApiClient api;

    public PoiSearchPresenter(Context context, PoiDao poiDao, ApiClient api) {
        this.context = context;
        this.poiDao = poiDao;
        this.api = api;
    }

    public void attachView(BaseView view) {
        // Only the first view is kept: later attach calls are ignored, and detachView clears
        // nothing.
        if (this.view == null) {
            this.view = (PoiView) view;
        }
    }

    public void detachView() {
    }

    public PoiSearch.Query query;

    public void saveSearchPoi(PoiBean poiBean){
        boolean has = false;
        // Duplicates are found by comparing place names across all stored rows, so two places
        // sharing a name are stored once.
        List<Poi> pois = poiDao.loadAll();
        for (Poi poi : pois) {
            if (poi.getPoi().equals(poiBean.getPoi())) {
                has = true;
                break;
            }
        }
        if (!has) {
            Poi poiResult = new Poi();
            poiResult.setLat(poiBean.getLat());
            poiResult.setPoiaddress(poiBean.getPoiaddress());
            poiResult.setPoi(poiBean.getPoi());
            poiResult.setLng(poiBean.getLng());
            poiResult.setPlType(poiBean.getPlType());
            poiDao.insertOrReplace(poiResult);
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Only callback code 1000 is handled; any other code, and a null result or query, is
        // dropped with no view call.
        if (i == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得poiitem数据

                    // Only the first item is used, and an empty list shows nothing; the place is
                    // saved before it is shown.
                    if (poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);
                        PoiBean poiBean = new PoiBean();
                        poiBean.setPoi(poiItem.getTitle());
                        poiBean.setPoiaddress(poiItem.getSnippet());
                        poiBean.setLng(poiItem.getLatLonPoint().getLongitude());
                        poiBean.setLat(poiItem.getLatLonPoint().getLatitude());
                        //保存数据
                        saveSearchPoi(poiBean);
                        view.showPoi(poiBean);


                    }
                }

            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public void searchParkingLots(String parkName) {
        api.queryParkingLotsByName(context, parkName)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleParkingLots(response), e -> handleParkingLotsError(e));
    }

    /**
     * These handlers use the view without a null check, so a view must be attached; a code other
     * than "0" only hides loading.
     */
    private void handleParkingLots(QueryParkingLotsByParkNameResponse response) throws Throwable {
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            view.showPoiList(DurationUtil.toPoiList(response.getData()));
        }
    }

    private void handleParkingLotsError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
        e.getMessage();
    }
}
