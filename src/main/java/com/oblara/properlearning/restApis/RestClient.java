/*
 * Builds a Retrofit implementation of Authentication with a Gson converter. The base URL comes
 * from a system property, with a fallback.
 */
package com.oblara.properlearning.restApis;

import com.oblara.properlearning.interfaces.Authentication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * Each call builds a fresh Retrofit instance and proxy, and nothing is cached. Retrofit
     * rejects a base URL without a trailing slash.
     */
    public static Authentication getAuth() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("properlearning.api.url", "https://app-backend.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Authentication.class);

    }
}
