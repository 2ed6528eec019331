/*
 * Declares one GET request for a WeChat OAuth access token, resolved against the Retrofit
 * instance's base URL.
 */
package api;

import com.sysavex.huangshi.bean.WXAccess;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信OAuth接口
 */

public interface WxAuthService {
    /**
     * Each argument is sent as the query parameter named beside it.
     */
    @GET("oauth2/access_token")
    Observable<WXAccess> getAccessToken(@Query("appid") String appid,
                                 @Query("secret") String appSecret,
                                 @Query("code") String code,
                                 @Query("grant_type") String grantType);
}
