/*
 * Presenter for the parking screens. Each public query reads the token from UserUtils, calls
 * ApiClient, observes on the Android main thread, and hands the outcome to the attached
 * ParkingRecordView by comparing the response code with "0" and, in some handlers, with the
 * session codes "-10000" and "-10001". The map flow keeps state: a loadPotsForMap response
 * rebuilds carportList and potInfos, and buildMarkers, selectPot and the getters then read them.
 * loadNearbyPots instead converts its results into a fresh list that goes to the view and is never
 * stored. attachView must be called before any request, because handlers use parkView without a
 * null check.
 */
package app.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.google.gson.Gson;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.AccountRechargeByParkCardResponse;
import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.GetTicketResponse;
import com.sysavex.huangshi.bean.NoCarQRcodeInOutPark;
import com.sysavex.huangshi.bean.ParkCardByParkCardTResponse;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.bean.Pot;
import com.sysavex.huangshi.bean.PotDealedFragment;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.bean.QueryArrearageIsExistBean;

import api.ApiClient;

import app.base.BaseView;
import app.view.ParkingRecordView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import app.util.DurationUtil;
import app.util.UserUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.engine.GlideException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.data.AppDataStore;

public class ParkPresenter {

    /**
     * Set only by attachView; every handler dereferences it.
     */
    public ParkingRecordView parkView;
    public AppDataStore loginManager;
    public Context context;
    /**
     * Null until the first successful map query in buildPotFragment, and replaced as a whole by
     * each later one.
     */
    public List<Pot.CarportArrayBean> carportList;
    /**
     * Filled only by fillPotInfos, in the same order as carportList, so an index into one matches
     * the other.
     */
    public List<PotInfo> potInfos;
    public ApiClient api;

    /**
     * loginManager is the store that is cleared when a session code arrives.
     */
    public ParkPresenter(Context context, ApiClient api, AppDataStore loginManager) {
        this.context = context;
        this.api = api;
        this.loginManager = loginManager;
    }

    public List<Pot.CarportArrayBean> getCarportList() {
        return carportList;
    }

    /**
     * Returns the field's current list, which is replaced on each successful map query.
     */
    public List<PotInfo> getPotInfos() {
        return potInfos;
    }

    /**
     * Calls parkView.onClose() before the request goes out; both result paths then call
     * hideLoading. Codes "-10000" and "-10001" clear the stored login and call toLogin, any other
     * non-"0" code shows the server message.
     */
    public void queryParkCard(String cardNo) {
        parkView.onClose();
        String token = UserUtils.getToken(context);
        api.queryParkCardByCardNo(context, token, cardNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleParkCardResponse, this::handleParkCardError);

    }

    /**
     * Only the session codes clear the stored login; code "0" passes the card data straight to the
     * view.
     */
    private void handleParkCardResponse(ParkCardByParkCardTResponse parkCardByParkCardTResponse) throws Throwable {
        parkView.hideLoading();
        if ("0".equalsIgnoreCase(parkCardByParkCardTResponse.getCode())) {
            parkView.showCardOrder(parkCardByParkCardTResponse.getData());
        } else if ("-10000".equals(parkCardByParkCardTResponse.getCode())||"-10001".equals(parkCardByParkCardTResponse.getCode())) {
            loginManager.clearLogin();
            parkView.toLogin();
        } else {
            parkView.showMessage(parkCardByParkCardTResponse.getMessage());
        }
    }

    /**
     * Shows the throwable's own message rather than a fixed text.
     */
    private void handleParkCardError(Throwable throwable) throws Throwable {
        parkView.hideLoading();
        parkView.showMessage(throwable.getMessage());
    }

    /**
     * No loading indicator is shown for this check.
     */
    public void queryCarInfo() {
        String token = UserUtils.getToken(context);
        api.queryCarList(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCarQueryResponse, this::handleCarQueryError);
    }

    /**
     * A failed query ends the same way as a non-"0" code: with onCancel.
     */
    private void handleCarQueryError(Throwable throwable) throws Throwable {
        parkView.onCancel();
        throwable.getMessage();
    }

    /**
     * Code "0" with at least one car calls onCancel, and an empty list calls onReset. Any other
     * code also ends in onCancel, so onReset is reached only for a successful response with zero
     * cars.
     */
    private void handleCarQueryResponse(CarQueryResponse carQueryResponse) throws Throwable {
        if ("0".equals(carQueryResponse.getCode())) {
            if (carQueryResponse.getData().size() > 0) {
                parkView.onCancel();
            } else {
                parkView.onReset();
            }
        } else {
            parkView.onCancel();
        }
    }

    /**
     * Every call sends identical arguments apart from the token.
     */
    public void queryParkingRecords() {
        String token = UserUtils.getToken(context);
        api.queryParkingRecordByCarNumberColor(context, token, "1", "20", "10", "10", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleParkingRecordResponse, this::handleParkingRecordError);
    }

    /**
     * Unlike the card handlers, any non-"0" code here, including the session codes, only shows a
     * warning.
     */
    private void handleParkingRecordResponse(ParkingRecordResponse2 parkingRecordResponse) throws Throwable {
        parkView.hideLoading();
        if ("0".equals(parkingRecordResponse.getCode())) {
            parkView.showRecord(parkingRecordResponse.getData());
        } else {
            parkView.showWarning(parkingRecordResponse.getMessage());
        }
    }

    private void handleParkingRecordError(Throwable throwable) throws Throwable {
        parkView.hideLoading();
        parkView.showWarning("网络繁忙，请稍后再试");
    }

    /**
     * The map is passed unchanged to the API call.
     */
    public void queryNoCarQrcode(Map<String, String> map) {
        parkView.onClose();
        String token = UserUtils.getToken(context);
        api.queryNoCarQrCodeInOutPark(context, token, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNoCarQrcodeResponse, this::handleNoCarQrcodeError);
    }

    /**
     * A failure only hides loading; the view gets no message.
     */
    private void handleNoCarQrcodeError(Throwable throwable) throws Throwable {
        parkView.hideLoading();
    }

    /**
     * A non-"0" response sends its message to showPlate rather than showMessage.
     */
    private void handleNoCarQrcodeResponse(NoCarQRcodeInOutPark noCarQRcodeInOutPark) throws Throwable {
        parkView.hideLoading();
        if ("0".equals(noCarQRcodeInOutPark.getCode())) {
            parkView.showQrCode(noCarQRcodeInOutPark.getData());
        } else {
            parkView.showPlate(noCarQRcodeInOutPark.getMessage());
        }
    }

    /**
     * The network check runs before showLoading, so when there is no active or available
     * connection the method returns with a message and leaves no loading state to undo. The query
     * is centred on latLng, which is also the point distances are measured from.
     */
    public void loadNearbyPots(LatLng latLng) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取活动的网络连接信息
        NetworkInfo NetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (NetworkInfo == null || !NetworkInfo.isAvailable()) {
            parkView.showMessage("网络繁忙，请稍后再试");
            return;
        }
        parkView.showLoading();
        // Longitude is sent before latitude, both as decimal strings.
        api.queryNearbyParkingSpots(context, String.valueOf(latLng.longitude), String.valueOf(latLng.latitude), "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parkInfoResponse -> handleNearbyParkResponse(latLng, parkInfoResponse), this::handleNearbyParkError);
    }

    private void handleNearbyParkError(Throwable throwable) throws Throwable {
        parkView.hideLoading();
        parkView.showMessage("网络繁忙，请稍后再试");
        throwable.getMessage();
    }

    /**
     * Only the failure path hides loading here. On "0" the converted list goes to the view but is
     * not kept in potInfos, so selectPot still reads the list from the last map query.
     */
    private void handleNearbyParkResponse(LatLng latLng, ParkInfoResponse parkInfoResponse) throws Throwable {
        if ("0".equals(parkInfoResponse.getCode())) {
            parkView.showPotList(convertPotInfos(latLng, DurationUtil.toCarportList(parkInfoResponse.getData())));
        } else {
            parkView.hideLoading();
            parkView.showNotice("暂无推荐车场");
        }
    }

    /**
     * index must fall within potInfos, which is null until a map query succeeds; otherwise this
     * throws.
     */
    public void selectPot(int index) {
        parkView.showPot(potInfos.get(index));
    }

    /**
     * Failures are swallowed by ignoreArrearageError and non-"0" codes are ignored, so the view
     * hears only about a successful result.
     */
    public void queryArrearage() {
        String token = UserUtils.getToken(context);
        api.checkArrearageExist(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleArrearageResponse, ParkPresenter::ignoreArrearageError);
    }

    private void handleArrearageResponse(QueryArrearageIsExistBean queryArrearageIsExistBean) throws Throwable {
        if ("0".equals(queryArrearageIsExistBean.getCode())) {
            parkView.showArrearage(queryArrearageIsExistBean.getData());
        }
    }

    public static void ignoreArrearageError(Throwable throwable) throws Throwable {
    }

    /**
     * The query is centred on the map camera target, but distances are measured from
     * startPosition. buildPotFragment runs in map(), before observeOn, so it does not run on the
     * AndroidSchedulers.mainThread() scheduler. It writes carportList and potInfos and inflates marker views there.
     */
    public void loadPotsForMap(AMap aMap, LatLng startPosition, PoiBean poiBean) {
        api.queryNearbyParkingLots(context, String.valueOf(aMap.getCameraPosition().target.longitude),
                String.valueOf(aMap.getCameraPosition().target.latitude), "")
                .map(parkInfoResponse -> buildPotFragment(startPosition, parkInfoResponse))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPotMarkers, ParkPresenter::handleMarkersError);
    }

    /**
     * Markers are shown only when the list is non-empty; otherwise a notice appears.
     */
    private void showPotMarkers(PotDealedFragment potDealedFragment) throws Throwable {
        if (potDealedFragment.getMarkers().size() > 0) {
            parkView.showMarkers2(potDealedFragment.getMarkers(), false);
        } else {
            parkView.showNotice("暂无车场");
        }
    }

    /**
     * Map query failures leave the view unchanged.
     */
    public static void handleMarkersError(Throwable throwable) throws Throwable {
        throwable.getMessage();
    }

    /**
     * Runs inside map(), before observeOn. On code "0" it replaces carportList, rebuilds potInfos
     * with distances from startPosition, and builds markers with index 0 selected. Any other code
     * returns a new fragment with no markers set.
     */
    private PotDealedFragment buildPotFragment(LatLng startPosition, ParkInfoResponse parkInfoResponse) throws Throwable {
        PotDealedFragment potDealedFragment = new PotDealedFragment();
        if ("0".equals(parkInfoResponse.getCode())) {
            carportList = DurationUtil.toCarportList(parkInfoResponse.getData());
            fillPotInfos(startPosition, carportList);
            potDealedFragment.setMarkers(buildMarkers(0));
        }
        return potDealedFragment;
    }

    /**
     * Icons are chosen by priority. Type "3" wins regardless of kcw; otherwise kcw above 10 uses
     * the full set, 1 to 10 the low set, and 0 or a negative value the null set. For example, kcw
     * 5 on an entry whose type is not "3" gives the low icons. isSelect only toggles the overlay
     * image's visibility, because its background is set in every branch.
     */
    public final View createMarkerView(boolean isSelect, int kcw, Pot.CarportArrayBean entity) {
        // Inflated with a null parent, since the view is turned into a marker icon by
        // BitmapDescriptorFactory.fromView and never added to a layout.
        View v = LayoutInflater.from(context).inflate(R.layout.map_coordinate_fragment, null);
        ImageView imageView_map_coordinate = (ImageView) v.findViewById(R.id.img_map_coordinate);
        ImageView image_coordinate_tran = (ImageView) v.findViewById(R.id.iv_car);

        if (isSelect) {
            image_coordinate_tran.setVisibility(View.VISIBLE);
        } else {
            image_coordinate_tran.setVisibility(View.GONE);
        }
        if ("3".equals(entity.getType())) {
            imageView_map_coordinate.setImageResource(R.mipmap.icon_park_other_new);
            image_coordinate_tran.setBackgroundResource(R.mipmap.icon_park_select_other_new);
        } else if (kcw > 10) {
            imageView_map_coordinate.setImageResource(R.mipmap.icon_park_our_full_new);
            image_coordinate_tran.setBackgroundResource(R.mipmap.icon_park_select_full_new);
        } else if (kcw <= 10 && kcw > 0) {
            imageView_map_coordinate.setImageResource(R.mipmap.icon_park_our_low_new);
            image_coordinate_tran.setBackgroundResource(R.mipmap.icon_park_select_low_new);
        } else {
            imageView_map_coordinate.setImageResource(R.mipmap.icon_park_null_new);
            image_coordinate_tran.setBackgroundResource(R.mipmap.icon_park_select_null_new);
        }

        return v;
    }

    /**
     * Reads carportList, so it must follow a successful map query. When selectIndex is in range,
     * exactly that entry gets the selected view; an index outside the list gives every marker the
     * unselected view. Each marker is placed at the entry's LOC lat/lon and drawn from a freshly
     * inflated view.
     */
    public List<MarkerOptions> buildMarkers(int selectIndex) {
        List<MarkerOptions> markerOptionses = new ArrayList<>();
        for (int k = 0; k < carportList.size(); k++) {
            MarkerOptions option = new MarkerOptions();
            option.title("");
            option.position(new LatLng(carportList.get(k).getLOC().getLat(), carportList.get(k).getLOC().getLon()));
            //设置markerView
            if (k != selectIndex) {
                option.icon(BitmapDescriptorFactory.fromView(createMarkerView(false, carportList.get(k).getKCW(), carportList.get(k))));
            } else {
                option.icon(BitmapDescriptorFactory.fromView(createMarkerView(true, carportList.get(k).getKCW(), carportList.get(k))));
            }
            markerOptionses.add(option);
        }
        return markerOptionses;
    }

    /**
     * Replaces potInfos with a new list rather than appending to it, so any earlier reference
     * keeps the old data.
     */
    public final void fillPotInfos(LatLng startPosition, List<Pot.CarportArrayBean> carList) {
        potInfos = new ArrayList<>();
        // The patterns "0.0" and "0.00" always print the leading zero, so 0.5 m shows as "0.5m".
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
        DecimalFormat df2 = new DecimalFormat("0.00");//格式化小数，不足的补0
        for (Pot.CarportArrayBean item : carList) {
            PotInfo potInfo = new PotInfo();
            potInfo.setPotName(item.getCCMC());
            potInfo.setPotCode(item.getCCID());
            potInfo.setDistance(item.getDIST());
            LatLng end = new LatLng(item.getLOC().getLat(), item.getLOC().getLon());
            // AMapUtils.calculateLineDistance returns metres, and the stored distance keeps one
            // decimal: 850.26 becomes "850.3".
            potInfo.setDistance(df.format(AMapUtils.calculateLineDistance(startPosition, end)));
            // Below 1000 m the label is in metres with one decimal ("850.3m"). From 1000 m on it
            // is in kilometres with two decimals, so 1500 m shows as "1.50km".
            if (AMapUtils.calculateLineDistance(startPosition, end) / 1000 < 1) {
                potInfo.setDistanceMsg(df.format(AMapUtils.calculateLineDistance(startPosition, end)) + "m");
            } else {
                potInfo.setDistanceMsg(df2.format(AMapUtils.calculateLineDistance(startPosition, end) / 1000) + "km");
            }
            potInfo.setLat(item.getLOC().getLat());
            potInfo.setLng(item.getLOC().getLon());
            potInfo.setTotal(String.valueOf(item.getZCW()));
            potInfo.setLeft(String.valueOf(item.getKCW()));
            potInfo.setAddress(item.getCCTP());
            potInfo.setType(item.getType());
            potInfo.setUnRentSize(item.getUnRentSize());
            potInfo.setSharedSize(item.getSharedSize());
            potInfo.setSharedList(item.getSharedList());
            potInfo.setPlBusiTimeStart(item.getPlBusiTimeStart());
            potInfo.setPlBusiTimeEnd(item.getPlBusiTimeEnd());
            potInfo.setPlPicturePath(item.getPlPicturePath());
            potInfo.setChargeDetailModels(item.getChargeDetail());
            potInfos.add(potInfo);
        }
    }

    /**
     * Same mapping as fillPotInfos, including the metre/kilometre label rule, but it returns a new
     * list and touches no field.
     */
    public final ArrayList<PotInfo> convertPotInfos(LatLng startPosition, List<Pot.CarportArrayBean> carList) {
        ArrayList<PotInfo> infos = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
        DecimalFormat df2 = new DecimalFormat("0.00");//格式化小数，不足的补0
        for (Pot.CarportArrayBean item : carList) {
            PotInfo potInfo = new PotInfo();
            potInfo.setPotName(item.getCCMC());
            potInfo.setPotCode(item.getCCID());
            potInfo.setDistance(item.getDIST());
            LatLng end = new LatLng(item.getLOC().getLat(), item.getLOC().getLon());
            potInfo.setDistance(df.format(AMapUtils.calculateLineDistance(startPosition, end)));
            if (AMapUtils.calculateLineDistance(startPosition, end) / 1000 < 1) {
                potInfo.setDistanceMsg(df.format(AMapUtils.calculateLineDistance(startPosition, end)) + "m");
            } else {
                potInfo.setDistanceMsg(df2.format(AMapUtils.calculateLineDistance(startPosition, end) / 1000) + "km");
            }
            potInfo.setLat(item.getLOC().getLat());
            potInfo.setLng(item.getLOC().getLon());
            potInfo.setTotal(String.valueOf(item.getZCW()));
            potInfo.setLeft(String.valueOf(item.getKCW()));
            potInfo.setAddress(item.getCCTP());
            potInfo.setType(item.getType());
            potInfo.setUnRentSize(item.getUnRentSize());
            potInfo.setSharedSize(item.getSharedSize());
            potInfo.setSharedList(item.getSharedList());
            potInfo.setPlBusiTimeStart(item.getPlBusiTimeStart());
            potInfo.setPlBusiTimeEnd(item.getPlBusiTimeEnd());
            potInfo.setPlPicturePath(item.getPlPicturePath());
            potInfo.setChargeDetailModels(item.getChargeDetail());
            infos.add(potInfo);
        }
        return infos;
    }

    /**
     * Only code "0" reaches the view; any failure is dropped by ignoreTicketError.
     */
    public void queryTicket() {
        String token = UserUtils.getToken(context);
        api.getTicket(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleTicketResponse, ParkPresenter::ignoreTicketError);
    }

    public static void ignoreTicketError(Throwable throwable) throws Throwable {

    }

    private void handleTicketResponse(GetTicketResponse response) throws Throwable {
        if ("0".equals(response.getCode())) {
            parkView.showTicket(response.getData());
        }
    }

    /**
     * Any request failure clears the stored "KEY_First_ad" value, just as an empty or non-"0"
     * result does.
     */
    public static void handleAdError(UserUtils userUtils, Throwable throwable) throws Throwable {
        userUtils.save("KEY_First_ad", "");
    }

    /**
     * Only the first activity in the list is used. Its image is fetched through Glide at 1080 by
     * 1920 into a throwaway ImageView, and the JSON of that item is saved under "KEY_First_ad"
     * only once the image is ready. Every other outcome (null or empty data, a non-"0" code, an
     * image load failure, a request error) saves an empty string instead.
     */
    public void loadStartupAd(String jumpType) {
        UserUtils userUtils = new UserUtils(context);
        String token = UserUtils.getToken(context);
        api.queryActivityByJumpType(context, token, jumpType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if ("0".equals(result.getCode())) {
                        // A null or empty list clears the saved entry and returns before Glide
                        // runs.
                        if (result.getData() == null || result.getData().size() <= 0) {
                            userUtils.save("KEY_First_ad", "");
                            return;
                        }
                        Glide.with(context).load(result.getData().get(0).getUrl())
                                .apply(new RequestOptions().override(1080, 1920))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        userUtils.save("KEY_First_ad", "");
                                        // Returning false lets Glide carry on with its normal
                                        // failure handling for the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object resourceSign, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // The saved JSON is the first activity item, the same one
                                        // whose image just loaded.
                                        userUtils.save("KEY_First_ad", new Gson().toJson(result.getData().get(0)));
                                        ActivityListByJumpType.DataBean activity = new Gson().fromJson("", ActivityListByJumpType.DataBean.class);
                                        return false;
                                    }
                                })
                                .into(new ImageView(context));
                    } else {
                        userUtils.save("KEY_First_ad", "");
                    }
                }, throwable -> handleAdError(userUtils, throwable));
    }

    /**
     * 充值停车卡
     */
    public void rechargeParkCard(ParkCardByParkCardTResponse.DataBean data, String amount) {
        // data is captured by the callback and handed back to the view, so the view receives the
        // card passed in here rather than fields from the recharge response.
        parkView.onClose();
        String token = UserUtils.getToken(context);
        api.rechargeByParkCard(context, token, data.getCardNo(), amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleRechargeResponse(data, response), this::handleRechargeError);
    }

    private void handleRechargeError(Throwable throwable) throws Throwable {
        parkView.hideLoading();
        parkView.showMessage(throwable.getMessage());
    }

    /**
     * Code "3019" is checked before the session codes and shows the card info. "0" and "3019" are
     * compared case-insensitively; the session codes are matched exactly.
     */
    private void handleRechargeResponse(ParkCardByParkCardTResponse.DataBean data, AccountRechargeByParkCardResponse response) throws Throwable {
        parkView.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            parkView.showCardDetail(data);
        } else if ("3019".equalsIgnoreCase(response.getCode())) {
            parkView.showCardInfo(data);
        } else if ("-10000".equals(response.getCode())||"-10001".equals(response.getCode())) {
            loginManager.clearLogin();
            parkView.toLogin();
        } else {
            parkView.showMessage(response.getMessage());
        }
    }

    /**
     * Unlike the map calls, this shows loading up front and both outcomes hide it. parkingNo is
     * handed back to the view alongside the records.
     */
    public void queryRecordList(String startTime, String endTime, String parkingNo) {
        parkView.showLoading();
        String token = UserUtils.getToken(context);
        api.queryParkingRecordByOrg(context, token, "1", "100000", "10", "", startTime, endTime, parkingNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleRecordListResponse(parkingNo, response), this::handleRecordListError);

    }

    private void handleRecordListResponse(String parkNo, ParkingRecordResponse2 response) throws Throwable {
        parkView.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            parkView.showRecords(response.getData().getDataList(), parkNo);
        } else {
            parkView.showMessage(response.getMessage());
        }
    }

    /**
     * A failure only hides loading.
     */
    private void handleRecordListError(Throwable throwable) throws Throwable {
        parkView.hideLoading();
    }

    public void detach() {

    }

    /**
     * Throws ClassCastException if the view is not a ParkingRecordView.
     */
    public void attachView(BaseView view) {
        this.parkView = (ParkingRecordView) view;
    }
}
