package api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.bean.QueryChargingStationEqpListBean;
import com.sysavex.huangshi.bean.QueryChargingStationListBean;
import com.sysavex.huangshi.bean.QueryChargingStationRateRelListBean;
import com.sysavex.huangshi.util.ResponseConverterFactory;
import com.sysavex.huangshi.util.SignUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.config.ApiUrls;
import app.config.AppConfig;

import schedulers.RxSchedulers;

/**
 * Client of the charging-station look-ups (stations around a point, a station's equipment and its
 * rates), on the backend's base URL. The requests are built like ApiClient's: the common
 * parameters, the call's own fields, then the signature last. None of them needs a login, so no
 * token is sent. Each call subscribes on the io scheduler.
 */
public class ChargingService {

    /**
     * Set once by getInstance, under the class lock.
     */
    private static ChargingService instance;

    public ChargingEndpoints service;

    public ChargingService(OkHttpClient okHttpClient) {
        // Retrofit asks the converter factories in order, and Gson's accepts any type. So it
        // writes the map bodies and reads the reply beans, and their number fields accept text
        // through GsonTypeAdapterFactory.
        service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()))
                .addConverterFactory(new ResponseConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(ApiUrls.BASE_URL)
                .build()
                .create(ChargingEndpoints.class);
    }

    /**
     * One client for all charging screens, over an HTTP client with the app's timeouts; the
     * look-ups carry no session, so it keeps no cookies.
     */
    public static synchronized ChargingService getInstance() {
        // The constructor is public, so only callers that go through getInstance share this one
        // client.
        if (instance == null) {
            instance = new ChargingService(new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build());
        }
        return instance;
    }

    /**
     * Stations around latId/lonId within raidus metres, filtered by the query's other fields. A
     * field left null is not sent; an empty one is sent empty, which the server reads as "any".
     */
    public Observable<CDZInfoResponse> queryChargingStationList(Context context, QueryChargingStationListBean query) {
        // The query's fields are laid over the common parameters, so a field with the same name
        // replaces the common value.
        Map<String, String> allParams = AppConfig.commonParams(context);
        // A default Gson leaves null fields out, so they never reach the map. Every field has to
        // be a number, boolean or text, because getAsString throws on a nested object.
        JsonObject fields = new Gson().toJsonTree(query).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            allParams.put(field.getKey(), field.getValue().getAsString());
        }
        // Signed last, over everything put so far. A parameter added after this line would not be
        // covered by the sign.
        allParams.put("sign", signParams(allParams));
        return service.queryChargingStationList(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * One page of a station's charging equipment.
     */
    public Observable<QueryChargingStationEqpListBean> queryChargingStationEqpList(Context context, String plNo, int pageNum, int pageSize) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("plNo", plNo);
        // Sent as text like every other parameter: page 1 of 10 goes as "1" and "10".
        allParams.put("pageNum", String.valueOf(pageNum));
        allParams.put("pageSize", String.valueOf(pageSize));
        allParams.put("sign", signParams(allParams));
        return service.queryChargingStationEqpList(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The rates of a station by time of day; chargingPointCode narrows them to one charging point
     * and may be empty.
     */
    public Observable<QueryChargingStationRateRelListBean> queryChargingStationRateRelList(Context context, String plNo, String chargingPointCode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("plNo", plNo);
        // Put even when empty, so it is part of the signed fields.
        allParams.put("chargingPointCode", chargingPointCode);
        allParams.put("sign", signParams(allParams));
        return service.queryChargingStationRateRelList(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Signs the map as it is; a signing failure sends an empty sign, as ApiClient does.
     */
    private static String signParams(Map<String, String> allParams) {
        try {
            return SignUtil.sign(allParams, AppConfig.signKey, "md5");
        } catch (IOException e) {
            // The failure is only logged, and the request still goes out.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each map is posted as the JSON body, so its values keep the text form they were put in.
     */
    public interface ChargingEndpoints {
        //查询充电站列表
        @Headers("Content-Type: application/json")
        @POST("chargingStation/queryChargingStationList")
        Observable<CDZInfoResponse> queryChargingStationList(@Body Map map);

        //查询充电站的充电桩
        @Headers("Content-Type: application/json")
        @POST("chargingStation/queryChargingStationEqpList")
        Observable<QueryChargingStationEqpListBean> queryChargingStationEqpList(@Body Map map);

        //查询充电站的费率
        @Headers("Content-Type: application/json")
        @POST("chargingStation/queryChargingStationRateRelList")
        Observable<QueryChargingStationRateRelListBean> queryChargingStationRateRelList(@Body Map map);
    }
}
