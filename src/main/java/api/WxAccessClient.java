/*
 * Builds a WxAuthService proxy on the caller's OkHttpClient, using Gson parsing and RxJava3
 * adaptation, and exposes the WeChat OAuth token request on the IO scheduler.
 */
package api;

import com.sysavex.huangshi.bean.WXAccess;

import okhttp3.OkHttpClient;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 微信授权接口客户端
 */

public class WxAccessClient {

    public WxAuthService service;

    public WxAccessClient(OkHttpClient client) {
        service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl("https://api.weixin.qq.com/sns/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(WxAuthService.class);
    }

    /**
     * The key argument is sent as the code query parameter, so the argument order must match
     * WxAuthService.
     */
    public Observable<WXAccess> getAccessToken(String appid, String secrete, String key, String grantType) {
        // Runs the HTTP call on an IO thread and leaves the thread that receives results to
        // callers.
        return service.getAccessToken(appid, secrete, key, grantType)
                .subscribeOn(Schedulers.io());
    }
}
