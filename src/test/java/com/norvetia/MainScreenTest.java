/*
 * Checks the main screen against the stub backend. It covers which tab a stored value opens, that
 * each list shows every served item, and what tapping a row starts. It also checks that a tab left
 * behind stops observing its data, that the player loads the tapped id, and that a failing backend
 * still hides the spinner. Expected values are read from the same stub files the backend serves.
 */
package com.norvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.norvetia.Models.GetStories;
import com.norvetia.Models.GetStoriesItem;
import com.norvetia.Models.GetVideos;
import com.norvetia.Models.GetVideosItem;
import com.norvetia.dashboard.DashboardViewModel;
import com.norvetia.home.HomeViewModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void serve() throws Exception {
        Backend.start();
        // Screens are built directly here, so Picasso's content provider is set up by hand before
        // any of them.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Opens the main screen with the stored tab value and waits until its list has its data. */
    private static Activity open(String tabs) throws Exception {
        // MainFragmentActivity picks its first tab from this value: "1" selects the videos tab and
        // "0" the stories tab, as the tests below expect.
        PersistanceMemory.savePreferences(RuntimeEnvironment.getApplication(), "tabs", tabs);
        Activity screen = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // Fails the test if the spinner is still shown after 10 s.
        assertTrue(Backend.await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE));
        return screen;
    }

    private static <T> T served(String file, Class<T> type) throws Exception {
        try (Reader reader = Files.newBufferedReader(Backend.ROOT.resolve(file))) {
            return new Gson().fromJson(reader, type);
        }
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_videos);
        // Without a measure and a layout the list binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10_000);
        return list;
    }

    private static Intent tapRow(Activity screen, int position) {
        list(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
        // This takes the intent off the started queue, so each tap is read once; null means the
        // click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void storedOneOpensTheVideosTabWithEveryServedVideo() throws Exception {
        Activity screen = open("1");

        assertEquals(R.id.navigation_home, ((BottomNavigationView) screen.findViewById(R.id.nav_view)).getSelectedItemId());
        List<GetVideosItem> videos = served("videos.json", GetVideos.class).getItems();
        assertEquals(videos.size(), list(screen).getAdapter().getItemCount());
        // Each row's click must start a screen whose "url" extra is that video's id, in served
        // order: with ids a, b, c the opened list must be a, b, c.
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            opened.add(tapRow(screen, i).getStringExtra("url"));
        }
        List<String> ids = new ArrayList<>();
        videos.forEach(video -> ids.add(video.getVideoId()));
        assertEquals(ids, opened);
    }

    @Test
    public void anotherValueOpensTheStoriesTabWithEveryServedStory() throws Exception {
        Activity screen = open("0");

        assertEquals(R.id.navigation_dashboard, ((BottomNavigationView) screen.findViewById(R.id.nav_view)).getSelectedItemId());
        List<GetStoriesItem> stories = served("stories.json", GetStories.class).getItems();
        RecyclerView list = list(screen);
        assertEquals(stories.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < stories.size(); i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_tittle);
            assertEquals(stories.get(i).getTittle(), title.getText().toString());
        }
    }

    @Test
    public void aTabLeftKeepsNoListenerOnItsData() throws Exception {
        FragmentActivity screen = (FragmentActivity) open("1");
        BottomNavigationView tabs = screen.findViewById(R.id.nav_view);

        // Selecting the stories tab waits for its own load; by then the videos data must have lost
        // every observer.
        tabs.setSelectedItemId(R.id.navigation_dashboard);
        assertTrue(Backend.await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE));
        assertFalse(new ViewModelProvider(screen).get(HomeViewModel.class).getVideos().hasObservers());
        tabs.setSelectedItemId(R.id.navigation_home);
        // Idling lets the tab switch and the videos list's rebinding finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new ViewModelProvider(screen).get(DashboardViewModel.class).getStories().hasObservers());
        assertEquals(served("videos.json", GetVideos.class).getItems().size(), list(screen).getAdapter().getItemCount());
    }

    @Test
    public void tappingAStoryShowsItsTitleAndText() throws Exception {
        GetStoriesItem story = served("stories.json", GetStories.class).getItems().get(1);

        // Row 1 is the second served story, so the stub must hold at least two.
        Intent tapped = tapRow(open("0"), 1);
        Activity reader = Robolectric.buildActivity(ShowStoryActivity.class, tapped).setup().get();

        assertEquals(story.getTittle(), ((TextView) reader.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals(story.getStory(), ((TextView) reader.findViewById(R.id.tv_story)).getText().toString());
    }

    @Test
    public void tappingAVideoLoadsItOnceThePlayerIsReady() throws Exception {
        String videoId = served("videos.json", GetVideos.class).getItems().get(2).getVideoId();

        Intent tapped = tapRow(open("1"), 2);
        Activity player = Robolectric.buildActivity(ShowVideoActivity.class, tapped).setup().get();
        // Android hands a new connectivity receiver the sticky CONNECTIVITY_ACTION; the player starts on it.
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = findWebView(player.findViewById(R.id.youtube_player_view));
        // The player library exposes this JavaScript interface to its page; calling it does what
        // the page's script would.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        // The two calls follow the page's order: the IFrame API first, then the player.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();

        // Loading a video runs JavaScript through the WebView, which is recorded as its last
        // loaded URL; String.valueOf turns a null URL into "null", so the check simply fails until
        // then.
        assertTrue(Backend.await(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("loadVideo('" + videoId + "'")));
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void failingBackendHidesTheSpinnerAndShowsNoRows() throws Exception {
        // Every request now gets a 500 with no body; the next test's start resets this.
        Backend.failing = true;

        Activity screen = open("1");

        // A failed load must still hide the spinner, which open waits for, and leave the list
        // empty.
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }
}
