package api;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The traffic-violation service. Its replies are raw JSON text ({"error_code", "result"}) that
 * the presenters parse themselves, so its Retrofit needs a converter that hands
 * over String bodies as they are (ResponseConverterFactory does). The presenters do not choose a
 * thread to subscribe on.
 */
public interface ApiService {

    /**
     * The provinces and their cities that can be queried, keyed by province in "result".
     */
    @GET("violation/cities")
    Observable<String> getCities();

    /**
     * Violations of one car; the form fields identify the city and the car.
     */
    @FormUrlEncoded
    @POST("violation/query")
    Observable<String> queryViolations(@FieldMap Map<String, String> params);

    /**
     * The same query, for the list screen.
     */
    @FormUrlEncoded
    @POST("violation/query")
    Observable<String> fetchViolations(@FieldMap Map<String, String> params);
}
