/*
 * Holds the stories LiveData from the Repositories singleton. init requests it only on its first
 * call, so an activity-scoped instance keeps the same stream across rebuilds of the fragment's
 * view. getStories returns null before init has run.
 */
package com.norvetia.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvetia.Models.GetStories;
import com.norvetia.retrofitutils.Repositories;

public class DashboardViewModel extends ViewModel {

    private Repositories repository;
    private MutableLiveData<GetStories> mutableLiveData;

    public void init()
    {
        if (mutableLiveData != null)
        {
            return;
        }
        this.repository = Repositories.getInstance();
        mutableLiveData = repository.getStories();
    }

    public LiveData<GetStories> getStories()
    {
        return mutableLiveData;
    }
}
