/*
 * Keeps one lazily created instance with its own Retrofit service. Each getter enqueues a new
 * request and returns a new LiveData, so two calls make two requests, and observers of the first
 * never see the second's answer.
 */
package com.norvetia.retrofitutils;

import androidx.lifecycle.MutableLiveData;

import com.norvetia.Models.GetStories;
import com.norvetia.Models.GetTabs;
import com.norvetia.Models.GetVideos;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the backend's content. Each call returns a LiveData that receives the parsed body, or
 * null when the request fails.
 */
public class Repositories {

    private static Repositories repositories;
    private final ApiService apiService = RetrofitService.createService(ApiService.class);

    /**
     * synchronized makes concurrent first calls share one instance.
     */
    public static synchronized Repositories getInstance() {
        if (repositories == null) {
            repositories = new Repositories();
        }
        return repositories;
    }

    public MutableLiveData<GetTabs> getTabs() {
        return fetch(apiService.getTabs());
    }

    public MutableLiveData<GetStories> getStories() {
        return fetch(apiService.getStories());
    }

    public MutableLiveData<GetVideos> getVideos() {
        return fetch(apiService.getVideos());
    }

    private <T> MutableLiveData<T> fetch(Call<T> call) {
        final MutableLiveData<T> data = new MutableLiveData<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // body() is null for non-2xx answers, such as the test backend's 500, so observers
                // get null for HTTP errors just as for network failures.
                data.postValue(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                data.postValue(null);
            }
        });
        return data;
    }
}
