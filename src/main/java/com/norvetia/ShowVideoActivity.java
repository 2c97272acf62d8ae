/*
 * Plays a YouTube video in landscape, taking the video id from the intent's "url" extra. The
 * player view gets the activity's lifecycle events. Once the player reports ready, its listener
 * loads the stored id from the start.
 */
package com.norvetia;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ShowVideoActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    String videoId;
    YouTubePlayerView youtubePlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.youtubePlay = findViewById(R.id.youtube_player_view);
        // Stored in a field because it is read later, inside onReady, after the player has set up.
        this.videoId = getIntent().getExtras().getString("url");
        // Registering the view as an observer passes it the activity's lifecycle events, so the
        // player follows this screen's lifecycle.
        getLifecycle().addObserver(this.youtubePlay);
        this.youtubePlay.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts the video at 0 seconds, its beginning.
                youTubePlayer.loadVideo(ShowVideoActivity.this.videoId, 0.0f);
            }
        });
    }
}
