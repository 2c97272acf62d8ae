package com.norvetia.Models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvetia.retrofitutils.Repositories;

public class RecipeViewModel extends ViewModel {

    private Repositories newsRepository;
    private MutableLiveData<GetTabs> mutableLiveData;

    /**
     * Fetches the tabs only on the first call. Later calls keep the same LiveData, so observers
     * stay attached to the original request.
     */
    public void init()
    {
        if (mutableLiveData != null)
        {
            return;
        }
        this.newsRepository = Repositories.getInstance();
        mutableLiveData = newsRepository.getTabs();
    }

    /**
     * Returns null until init() has run.
     */
    public LiveData<GetTabs> getNewsRepository()
    {
        return mutableLiveData;
    }
}
