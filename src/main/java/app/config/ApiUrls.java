package app.config;

/**
 * Server addresses. Each is a setting: the system property named beside it overrides the default.
 */
public class ApiUrls {

    /**
     * Base of every backend path ("app.baseUrl"); always ends with "/", as Retrofit requires.
     */
    public static final String BASE_URL = withSlash(System.getProperty("app.baseUrl", "https://pay.service.citypark.example/"));

    /**
     * The live free-space websocket of the map screen ("app.wsUrl").
     */
    public static final String WEBSOCKET_URL = System.getProperty("app.wsUrl", "wss://pay.service.citypark.example/websocket");

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
