/*
 * Builds a new Retrofit client with Gson conversion each time it is asked for an endpoint
 * interface.
 */
package com.norvetia.retrofitutils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {

    /**
     * The content backend; the system property "norvetia.backend" points it elsewhere.
     */
    static final String BASE_URL = System.getProperty("norvetia.backend", "http://127.0.0.1:8080/");

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
