/*
 * Holds the tabs LiveData taken from the Repositories singleton. init fetches it only on its first
 * call and returns early once the field is set. getTabs returns null until init has run.
 */
package com.norvetia.Models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvetia.retrofitutils.Repositories;

public class RecipeViewModel extends ViewModel {

    private Repositories repository;
    private MutableLiveData<GetTabs> mutableLiveData;

    public void init()
    {
        if (mutableLiveData != null)
        {
            return;
        }
        this.repository = Repositories.getInstance();
        mutableLiveData = repository.getTabs();
    }

    public LiveData<GetTabs> getTabs()
    {
        return mutableLiveData;
    }
}
