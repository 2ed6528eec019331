/*
 * Reads every stored Poi through PoiDao, copies each into a PoiBean and hands the list to a
 * PoiListView, synchronously on the calling thread. resetPois deletes all rows and then reloads,
 * so the view is refreshed right after the delete.
 */
package app.presenter;

import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.db.Poi;
import com.sysavex.huangshi.db.PoiDao;

import app.view.PoiListView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

public class PoiListPresenter {
	public PoiDao poiDao;
	public PoiListView view;

	public PoiListPresenter(PoiDao poiDao) {
		this.poiDao = poiDao;
	}

	public void attachView(BaseView view) {
		this.view = (PoiListView) view;
	}

	public void detachView() {
		view = null;
	}

	public void resetPois() {
		poiDao.deleteAll();
		loadPoiList();
	}

	public void loadPoiList() {
		List<Poi> poiList = poiDao.loadAll();

		List<PoiBean> beans = new ArrayList<>();
		for (Poi poi : poiList) {
			PoiBean bean = new PoiBean();
			bean.setPoi(poi.getPoi());
			bean.setPoiaddress(poi.getPoiaddress());
			bean.setLng(poi.getLng());
			bean.setLat(poi.getLat());
			bean.setPlType(poi.getPlType());
			beans.add(bean);
		}
		// Needs an attached view; after detachView this throws NullPointerException.
		view.showPoiResults(beans);
	}
}
