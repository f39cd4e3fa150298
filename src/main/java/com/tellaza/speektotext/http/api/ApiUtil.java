/*
 * Builds, on first request, the one LoginApi client for the backend and reuses it afterwards.
 * Bodies are parsed with Gson, and methods may return LiveData through LiveDataCallAdapterFactory.
 */
package com.tellaza.speektotext.http.api;

import com.tellaza.speektotext.http.livedata.LiveDataCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtil {
    public static final String BASE_URL = "https://api.tellaza.com/";

    private static LoginApi loginApi;

    /**
     * Synchronized so concurrent first calls cannot build two clients.
     */
    public static synchronized LoginApi getLoginApi() {
        if (loginApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .build();
            loginApi = retrofit.create(LoginApi.class);
        }
        return loginApi;
    }
}
