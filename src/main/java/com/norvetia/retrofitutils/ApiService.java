/*
 * Each relative path is resolved against RetrofitService's base URL, and its JSON body is parsed
 * by Gson into the named model.
 */
package com.norvetia.retrofitutils;

import com.norvetia.Models.GetStories;
import com.norvetia.Models.GetTabs;
import com.norvetia.Models.GetVideos;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The content backend's endpoints.
 */
public interface ApiService {

    @GET("tabs.json")
    Call<GetTabs> getTabs();

    @GET("stories.json")
    Call<GetStories> getStories();

    @GET("videos.json")
    Call<GetVideos> getVideos();
}
