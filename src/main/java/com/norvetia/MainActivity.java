/*
 * Splash screen that routes offline launches to the no-connection screen, fetches the tab setting
 * when none is stored, schedules a daily broadcast to AlarmReceiver, then opens
 * MainFragmentActivity after about 1.1 s. The fetched value reaches the "tabs" preference, which
 * MainFragmentActivity reads to pick its starting tab. The tabs field is written by the LiveData
 * observer on the main thread and read by the timer thread when the splash ends. The progress
 * counter is touched only by the timer thread.
 */
package com.norvetia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvetia.Models.GetTabs;
import com.norvetia.Models.RecipeViewModel;
import com.norvetia.Services.ConnectivityService;
import com.norvetia.retrofitutils.AlarmReceiver;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    private FirebaseAnalytics mFirebaseAnalytics;
    private Timer timer;
    private RecipeViewModel viewModel;
    /**
     * Timer tick counter; rises by 10 per tick and ends the splash once it passes 100.
     */
    private int progress = 0;
    /**
     * Holds the last fetched tab value; stays 0 if no response arrives before the timer ends.
     */
    int tabs = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // When offline, this opens the no-connection screen with FLAG_ACTIVITY_CLEAR_TOP, fading
        // between the two, and finishes this activity.
        if (!ConnectivityService.isConnected(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), NoConnectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
        if (PersistanceMemory.getSavedPreferences(getApplicationContext(), "tabs") == null) {
            this.viewModel = ViewModelProviders.of(this).get(RecipeViewModel.class);
            this.viewModel.init();
            this.viewModel.getTabs().observe(this, (GetTabs response) -> {
                if (response != null) {
                    // parseInt throws NumberFormatException unless getItems() is an integer
                    // string; a response of "1" stores "1".
                    this.tabs = Integer.parseInt(response.getItems());
                    PersistanceMemory.savePreferences(getApplicationContext(), "tabs", String.valueOf(this.tabs));
                }
            });
        } else if (PersistanceMemory.getSavedPreferences(this, "tabs").equals("0")) {
            // A stored "0" is fetched again, so a launch that saved the fallback 0 retries on the
            // next start.
            this.viewModel = ViewModelProviders.of(this).get(RecipeViewModel.class);
            this.viewModel.init();
            this.viewModel.getTabs().observe(this, (GetTabs response) -> {
                if (response != null) {
                    this.tabs = Integer.parseInt(response.getItems());
                    PersistanceMemory.savePreferences(getApplicationContext(), "tabs", String.valueOf(this.tabs));
                }
            });
        }
        this.timer = new Timer();
        // The alarm is set for the next 13:10:00, local time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 10);
        calendar.set(Calendar.SECOND, 0);
        // Launched at 14:00, today's 13:10 has passed, so the first alarm moves to tomorrow;
        // launched at 09:00 it fires today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Request code 0 and the same receiver intent yield one PendingIntent, so each launch
        // replaces the alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device, and INTERVAL_DAY repeats the
        // broadcast once a day.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        // An offline launch has already finished this screen and opened the no-connection one.
        if (isFinishing()) {
            return;
        }
        // Runs every 100 ms from the start; progress goes 0, 10, ..., 100 over eleven ticks, so
        // the twelfth tick, about 1.1 s in, leaves this screen.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MainActivity.this.progress <= 100) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    MainActivity.this.progress += 10;
                    return;
                }
                // Cancelling first stops later ticks from starting the main screen a second time.
                MainActivity.this.timer.cancel();
                Intent intent = new Intent(MainActivity.this, MainFragmentActivity.class);
                // With no response yet, this saves the current tabs value, 0 if none arrived,
                // which the "0" branch refetches next launch.
                if (PersistanceMemory.getSavedPreferences(MainActivity.this.getApplicationContext(), "tabs") == null) {
                    PersistanceMemory.savePreferences(MainActivity.this.getApplicationContext(), "tabs", String.valueOf(MainActivity.this.tabs));
                }
                MainActivity.this.startActivity(intent);
                MainActivity.this.finish();
            }
        }, 0L, 100L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its timer ends opens no main screen.
        this.timer.cancel();
    }
}
