/*
 * Builds the Retrofit used for the level API, with Gson parsing bodies and RxJava 2 adapting
 * calls. All Retrofits built here share one OkHttpClient.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the level server's Retrofit. The server's address is the system property
 * "level.server", by default the level server stand-in on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "level.server";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    private static final ApiClient INSTANCE = new ApiClient();
    private final OkHttpClient client = new OkHttpClient();

    public static ApiClient instance() {
        return INSTANCE;
    }

    /**
     * Builds a new Retrofit on every call and reads the property each time, so a change to
     * "level.server" takes effect on the next call. Retrofit rejects a base URL without a trailing
     * slash. The callback executor serves Call callbacks such as downloadFile; the Rx adapter from
     * create() runs getLevel on the thread that subscribes.
     */
    public Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                // Calls answer on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
