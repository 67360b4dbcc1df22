/*
 * Drives the guide screens and their neighbours under Robolectric and checks where each tap and
 * Back lead. One test resolves the launcher intent the way a home screen would and expects exactly
 * one activity, MainScreen1. Another checks the banner gate on MainScreen1 and then walks the
 * Down, Up, Back and store moves of MainScreen2 and MainScreen3. The last turns the network off
 * and expects every networked button on every screen to show the Internet problem toast and open
 * nothing. All moves go through Phone, which taps, lets the main looper run the delayed moves and
 * returns the started intent.
 */
package com.evvonia.project;

import static com.evvonia.project.Phone.assertOpens;
import static com.evvonia.project.Phone.assertOpensStorePage;
import static com.evvonia.project.Phone.assertStays;
import static com.evvonia.project.Phone.back;
import static com.evvonia.project.Phone.open;
import static com.evvonia.project.Phone.tap;
import static com.evvonia.project.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /** The start, as the phone's launcher does it. README's start command runs this test. */
    @Test
    public void launcherStartsMainScreen1() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so a size of 1 means exactly one of its
        // activities declares MAIN with LAUNCHER.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        ActivityInfo info = launchers.get(0).activityInfo;
        // The class is loaded from the resolved name, so the test follows whatever the manifest
        // declares rather than a hard-coded screen.
        Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
        // setClassName gives the screen the same intent a launcher would send, and setup runs it
        // through create, start, resume and visible.
        Activity started = Robolectric.buildActivity(screen, main.setClassName(info.packageName, info.name))
                .setup().get();
        assertEquals(MainScreen1.class, started.getClass());
        assertEquals(View.VISIBLE, started.findViewById(R.id.FloatingActionButtonDown).getVisibility());
        System.out.println("Started " + info.name + " (" + started.getTitle() + ")");
    }

    @Test
    public void buttonsWaitForTheBannerThenMoveAlongTheChain() {
        ActivityController<MainScreen1> controller = Robolectric.buildActivity(MainScreen1.class).create();
        MainScreen1 first = controller.get();
        View down = first.findViewById(R.id.FloatingActionButtonDown);
        // Right after create, before start and resume, the button must still be locked and tinted
        // flo1.
        assertFalse(down.isClickable());
        assertEquals(first.getColor(R.color.flo1), down.getBackgroundTintList().getDefaultColor());
        // The test expects the banner answer, loaded or failed, to have arrived once the activity
        // is resumed and visible, which unlocks the button with flo2.
        controller.start().resume().visible();
        assertTrue(down.isClickable());
        assertEquals(first.getColor(R.color.flo2), down.getBackgroundTintList().getDefaultColor());
        assertOpens(MainScreen2.class, tap(first, R.id.FloatingActionButtonDown));
        // tap lets 200 ms pass, beyond the 100 ms navigation delay, so the screen has already
        // called finish.
        assertTrue(first.isFinishing());

        // Each move starts from a fresh screen from open, because a screen that has navigated away
        // is finished.
        assertOpens(MainScreen3.class, tap(open(MainScreen2.class), R.id.FloatingActionButtonDown));
        assertOpens(MainScreen1.class, tap(open(MainScreen2.class), R.id.FloatingActionButtonUp));
        assertOpens(MainScreen1.class, back(open(MainScreen2.class)));

        assertOpens(MainActivity.class, tap(open(MainScreen3.class), R.id.FloatingActionButtonDown));
        assertOpens(MainScreen1.class, tap(open(MainScreen3.class), R.id.FloatingActionButtonUp));
        assertOpens(MainScreen2.class, back(open(MainScreen3.class)));
        assertOpensStorePage(open(MainScreen3.class));

        // Back on the first screen leaves the app.
        MainScreen1 again = open(MainScreen1.class);
        // MainScreen1 has no onBackPressed of its own, so Back starts no screen and only finishes
        // it.
        assertNull(back(again));
        assertTrue(again.isFinishing());
    }

    /** Offline, every networked action of every screen only says so. */
    @Test
    public void offlineEveryButtonSaysInternetProblemAndStays() {
        // From here on in this test every screen's getActiveNetworkInfo returns null, which is the
        // offline case.
        Phone.offline();
        int up = R.id.FloatingActionButtonUp;
        int down = R.id.FloatingActionButtonDown;
        // MainScreen1 has only the Down button, so it is checked apart from the loop.
        assertStays("Internet problem", open(MainScreen1.class), down);
        for (Class<? extends Activity> screen : List.of(MainScreen2.class, MainScreen3.class,
                MainActivity.class, MainActivity1.class, MainActivity2.class)) {
            assertStays("Internet problem", open(screen), up);
            assertStays("Internet problem", open(screen), down);
        }
        // These extra buttons, with their ids as they stand in the layouts, are expected to make
        // the same connectivity check.
        assertStays("Internet problem", open(MainActivity.class), R.id.nhgfertyuipi);
        assertStays("Internet problem", open(MainActivity2.class), R.id.wr7tveughjn);
        assertStays("Internet problem", open(MainActivity3.class), up);
        assertStays("Internet problem", open(MainActivity3.class), R.id.dfu63rgfh);
    }
}
