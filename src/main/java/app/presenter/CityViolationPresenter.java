/*
 * Fetches a city list and runs violation queries through ApiService, reporting to an attached
 * CityView. Both requests clear the view's data first, and every handler returns early once the
 * view is detached, so late responses are ignored. City results arrive as JSON text and are parsed
 * by hand: each key under "result" becomes one CityBean in the shared cities list, which is
 * emptied before refilling and then handed to the view. The Context constructor argument is not
 * stored.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sysavex.huangshi.bean.CityBean;
import com.sysavex.huangshi.bean.ViolatactionBean;

import app.view.CityView;

import util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiService;

public class CityViolationPresenter {
    /**
     * Reused across loads; the same list instance is passed to showCities each time.
     */
    public ArrayList<CityBean> cities=new ArrayList<>();
    public ApiService api;
    public CityView view;

    public CityViolationPresenter(ApiService api, Context context){
        this.api=api;
    }

    public void detachView(){
        this.view=null;
    }

    public void attachView(BaseView view){
        this.view= (CityView) view;
    }

    public void loadCities(){
        view.clearData();
        api.getCities()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(s -> onCitiesResult(s),this::onCitiesError);
    }
    private void onCitiesResult(String json) throws Throwable {
        if(view==null){
            return;
        }
        JSONObject jo = JsonUtils.parse(json);//获得json对象
        view.onFinish();
        int code = JsonUtils.getInt(jo, "error_code");
        // Only error_code 0 reaches the parsing branch. Any other code leaves the list untouched,
        // and the view gets nothing beyond onFinish.
        if(code==0){
            cities.clear();
            JSONObject dataObj = JsonUtils.getJsonObject(jo, "result");//获得数据对象
            // Each key of the result object maps to one city object. The key itself is not kept,
            // only the object's fields as Gson decodes them.
            Iterator it = dataObj.keys();
            while(it.hasNext()) {
                String key = (String) it.next();
                // A key whose value is not a JSON object raises JSONException, which is printed
                // and skipped so the remaining cities still load.
                try {
                    JSONObject cityObj = dataObj.getJSONObject(key);
                    CityBean bean = new Gson().fromJson(cityObj.toString(), CityBean.class);
                    cities.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            view.showCities(cities);
        }
    }
    private void onCitiesError(Throwable throwable) throws Throwable {
        if(view==null){
            return;
        }
        view.onFinish();
        view.showMessage("网络繁忙，请稍后再试");
        throwable.getMessage();
    }

    public void queryViolation(Map<String,String> params){
        view.clearData();
        api.queryViolations(params)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(s -> onViolationResult(s),this::onViolationError);
    }
    private void onViolationResult(String json) throws Throwable {
        if(view==null){
            return;
        }
        view.onFinish();
        Gson gson = new Gson();
        // The whole body is decoded into ViolatactionBean, but only its error code is read;
        // success calls showViolationResult with no data.
        ViolatactionBean b=gson.fromJson(json,ViolatactionBean.class);
        if(b.getError_code()==0){
            view.showViolationResult();
        }else{
            view.showMessage("查询失败");
        }
    }
    private void onViolationError(Throwable throwable) throws Throwable {
        if(view==null){
            return;
        }
        view.onFinish();
        view.showMessage("网络繁忙，请稍后再试");
    }


}
