/*
 * Holds the videos LiveData from the Repositories singleton. init requests it only on its first
 * call, so an activity-scoped instance keeps the same stream across rebuilds of the fragment's
 * view. getVideos returns null before init has run.
 */
package com.norvetia.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvetia.Models.GetVideos;
import com.norvetia.retrofitutils.Repositories;

public class HomeViewModel extends ViewModel {

    private Repositories repository;
    private MutableLiveData<GetVideos> mutableLiveData;

    public void init()
    {
        if (mutableLiveData != null)
        {
            return;
        }
        this.repository = Repositories.getInstance();
        mutableLiveData = repository.getVideos();
    }

    public LiveData<GetVideos> getVideos()
    {
        return mutableLiveData;
    }
}
