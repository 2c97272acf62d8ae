/*
 * Walks the app's screens in the order the app opens them, from MainActivity on, and prints a text
 * summary of each. start sets up every manifest content provider once. Then, for each screen, it
 * drives the main looper until the screen moves on or has loaded, prints it through show, and
 * follows the intent it started. show prints the title and selected tab, then the list rows or,
 * through describe, every visible text and image.
 */
package com.norvetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as Android would, with Robolectric as the host: from the launcher activity, each
 * activity that the app starts is built with the intent it was started with, and what each screen
 * shows is printed. Run by README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every provider the manifest declares is created under its authority before any screen is
        // built, so code that reads from a provider finds it in place.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = new Intent(app, MainActivity.class);
        while (intent != null) {
            // The started intent must name its component, because the activity class is loaded by
            // that name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            ShadowActivity host = shadowOf(screen);
            // Screens without a progress view wait only for a started activity or the 10 s limit.
            View progress = screen.findViewById(R.id.progress);
            // The main looper runs until the screen starts another one or its data has arrived.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && host.peekNextStartedActivity() == null
                    && (progress == null || progress.getVisibility() != View.GONE); Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            show(screen);
            // peekNextStartedActivity above leaves the intent queued; this takes it, and the walk
            // ends when the screen started nothing.
            intent = host.getNextStartedActivity();
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        BottomNavigationView tabs = screen.findViewById(R.id.nav_view);
        if (tabs != null) {
            System.out.println("selected tab: " + tabs.getMenu().findItem(tabs.getSelectedItemId()).getTitle());
        }
        RecyclerView list = screen.findViewById(R.id.rv_videos);
        if (list == null) {
            // trim drops the space that describe puts before the first text.
            System.out.println(describe(screen.getWindow().getDecorView()).trim());
            return;
        }
        // A fixed 1080 by 10,000 px layout makes the list bind a holder for each row that fits,
        // which findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10_000);
        System.out.println(list.getAdapter().getItemCount() + " rows");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println("  row " + (i + 1) + ":" + describe(list.findViewHolderForAdapterPosition(i).itemView));
        }
    }

    /** The texts and images that a view shows, in order. */
    private static String describe(View view) {
        // GONE and INVISIBLE views are skipped with all their children. Example: a group holding a
        // TextView "Hi" and an ImageView gives " Hi [image]".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return " " + ((TextView) view).getText();
        if (view instanceof ImageView) return " [image]";
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
