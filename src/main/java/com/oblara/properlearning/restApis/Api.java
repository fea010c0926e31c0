package com.oblara.properlearning.restApis;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    /**
     * Same base URL as RestClient; the system property "properlearning.api.url" overrides it.
     * Each call builds a new Retrofit instance.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("properlearning.api.url", "https://app-backend.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
