/*
 * Shows the stories list in a single-column RecyclerView fed by DashboardViewModel. onCreateView
 * inflates the layout and, when offline, sends the user to NoConnectionActivity and finishes the
 * host activity. It then gets the activity-scoped view model, calls init, observes the stories and
 * builds the adapter. Each delivered value hides the progress bar, appends its items to
 * articleArrayList (the same list StoriesAdapters reads) and refreshes the adapter.
 * setupRecyclerView creates the adapter once and only notifies it on later calls.
 */
package com.norvetia.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetia.Adapters.StoriesAdapters;
import com.norvetia.Models.GetStories;
import com.norvetia.Models.GetStoriesItem;
import com.norvetia.NoConnectionActivity;
import com.norvetia.R;
import com.norvetia.Services.ConnectivityService;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {


    RecyclerView rvHeadline;


    StoriesAdapters newsAdapter;

    /**
     * Owned here and handed to StoriesAdapters by reference; appending to it is how new rows reach
     * the screen.
     */
    ArrayList<GetStoriesItem> articleArrayList=new ArrayList<>();

    private DashboardViewModel dashboardViewModel;

    ProgressBar progressBar;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);

        View root = inflater.inflate(R.layout.fragment_one, container, false);

        boolean isConnected = ConnectivityService.isConnected(getContext());
        // If user is not online, open the no-connection screen

        progressBar=root.findViewById(R.id.progress);

        if (!isConnected) {

            progressBar.setVisibility(View.GONE);

            Intent i=    new Intent(getContext(), NoConnectionActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            getActivity().finish();

        }

        // Scoped to the activity, so this instance and its LiveData outlive this fragment's view.
        // init must run before getStories, or getStories returns null.
        dashboardViewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        dashboardViewModel.init();

        rvHeadline  = root.findViewById(R.id.rv_videos);


        // This view's lifecycle owns the callback, so it is removed when the view is destroyed.
        dashboardViewModel.getStories().observe(getViewLifecycleOwner(), new Observer<GetStories>() {
            @Override
            public void onChanged(@Nullable GetStories newsHeadlines) {

                // Hidden before the null check, so the spinner stops even when the delivered value
                // is null.
                progressBar.setVisibility(View.GONE);

                if(newsHeadlines != null)
                {
                    List<GetStoriesItem> articles = newsHeadlines.getItems();

                    // Ensures newsAdapter exists before notifyDataSetChanged below, whatever the
                    // order in which values arrive.
                    setupRecyclerView();
                    articleArrayList.addAll(articles);
                    newsAdapter.notifyDataSetChanged();

                }

            }
        });
        setupRecyclerView();

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Toast.makeText(getActivity(), "visible", Toast.LENGTH_SHORT).show();
    }
    private void setupRecyclerView() {

        if (newsAdapter == null) {

            newsAdapter = new StoriesAdapters(getContext(), articleArrayList);
            // A span count of 1 gives one story per row.
            rvHeadline.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            rvHeadline.setAdapter(newsAdapter);
            rvHeadline.setItemAnimator(new DefaultItemAnimator());
            rvHeadline.setNestedScrollingEnabled(true);

        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }
}
