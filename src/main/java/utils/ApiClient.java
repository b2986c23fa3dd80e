/*
 * Keeps one shared ApiService in a static field, built at class load and replaced by each create()
 * call, which also returns it. Retrofit callbacks run on the main looper, so they can update
 * views.
 */
package utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static ApiService service = create("http://localhost:8080/wp-json/wp/v2/");

    public static ApiService create(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        return service;
    }
}
