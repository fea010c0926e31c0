package com.oblara.properlearning.restApis;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    /**
     * Same base URL as RestClient; the system property "properlearning.api.url" overrides it.
     * Each call builds a new Retrofit instance. Replies are handed to the main thread, as
     * Retrofit does on a device.
     */
    public static Retrofit getClient() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("properlearning.api.url", "https://app-backend.example/"))
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
