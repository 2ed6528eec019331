package api;

import com.sysavex.huangshi.util.ResponseConverterFactory;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import app.config.ApiUrls;

import schedulers.RxSchedulers;

/**
 * Client of the traffic-violation service, on the backend's base URL. Its replies are raw JSON text
 * ({"error_code", "result"}) that the presenters parse themselves, so the bodies are handed over
 * as strings. Each call subscribes on the io scheduler.
 */
public class ApiService {

    public ViolationEndpoints service;

    public ApiService(OkHttpClient okHttpClient) {
        service = new Retrofit.Builder()
                .addConverterFactory(new ResponseConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(ApiUrls.BASE_URL)
                .build()
                .create(ViolationEndpoints.class);
    }

    /**
     * The provinces and their cities that can be queried, keyed by province in "result".
     */
    public Observable<String> getCities() {
        // subscribeOn only moves the request off the caller. The reply arrives on an io thread
        // unless the caller observes elsewhere.
        return service.getCities().subscribeOn(RxSchedulers.io());
    }

    /**
     * Violations of one car; the fields name the city and identify the car.
     */
    public Observable<String> queryViolations(Map<String, String> params) {
        // @FieldMap sends each entry as a form field. Retrofit rejects a null key or value with
        // IllegalArgumentException.
        return service.queryViolations(params).subscribeOn(RxSchedulers.io());
    }

    /**
     * The same query, for the list screen.
     */
    public Observable<String> fetchViolations(Map<String, String> params) {
        // Same endpoint and scheduler as queryViolations; the two differ only in name.
        return service.queryViolations(params).subscribeOn(RxSchedulers.io());
    }

    public interface ViolationEndpoints {
        @GET("violation/cities")
        Observable<String> getCities();

        @FormUrlEncoded
        @POST("violation/query")
        Observable<String> queryViolations(@FieldMap Map<String, String> params);
    }
}
