/*
 * Wraps Robolectric so the tests read as user actions. open builds a screen through its whole
 * startup. tap and back act on the screen, let 200 ms of main looper time pass and return the
 * intent that was started, for the assert helpers to check. install and offline change the
 * shadowed package manager and connectivity for the rest of the current test.
 */
package com.evvonia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What a user does with the phone in the tests: opens a screen, taps, goes back, waits. */
final class Phone {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Phone() {
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // ready to be tapped.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs what the main looper has due within the next millis: ad answers, delayed moves. */
    static void waitFor(long millis) {
        // Posted work runs only when this advances the main looper's clock. waitFor(0) runs just
        // the work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view and returns the screen that the tap opened, or null. */
    static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // 200 ms covers the screens' 100 ms navigation delay with room to spare.
        waitFor(200);
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // screens started after it.
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent back(Activity screen) {
        screen.onBackPressed();
        waitFor(200);
        return shadowOf(screen).getNextStartedActivity();
    }

    static void assertOpens(Class<? extends Activity> expected, Intent started) {
        assertNotNull("no screen was opened", started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    /** The tap shows the toast and opens nothing. */
    static void assertStays(String toast, Activity screen, int id) {
        assertNull(tap(screen, id));
        // The latest toast's text is compared as plain text, so the screens' HTML styling does not
        // affect the match.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void assertOpensStorePage(Activity screen) {
        Intent started = tap(screen, R.id.a3489vtyuc);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only the host is compared, so any path or query on play.google.com passes.
        assertEquals("play.google.com", started.getData().getHost());
    }

    /** Installs an app whose one activity takes ACTION_VIEW intents that the filter matches. */
    static void install(String app, IntentFilter filter) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The single activity is named app plus ".Main". addActivityIfNotPresent keeps a repeated
        // install of the same app from adding it twice.
        ComponentName activity = new ComponentName(app, app + ".Main");
        packages.addActivityIfNotPresent(activity);
        filter.addAction(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(activity, filter);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is exactly the case each screen's connectivity check treats as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
