/*
 * Checks MainActivity1, which shows a rating dialog as soon as it opens. One dialog button closes
 * the dialog and opens the store listing of com.evvonia.project.moneymod. It uses the market: link
 * when an app can take it, and the http web page when only a browser can. The other button only
 * closes the dialog. A further test checks that Up and Down stay locked until the activity is
 * resumed. After that, Up opens MainScreen2, Down opens MainActivity2 and Back opens MainActivity.
 */
package com.evvonia.project;

import static com.evvonia.project.Phone.assertOpens;
import static com.evvonia.project.Phone.back;
import static com.evvonia.project.Phone.open;
import static com.evvonia.project.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void rateDialogOpensTheStoreOrOnlyCloses() {
        MainActivity1 screen = open(MainActivity1.class);
        // The dialog appears during open's setup, so the latest dialog belongs to this screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent started = press(dialog.findViewById(R.id.asdj2d), screen);
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.evvonia.project.moneymod", started.getDataString());
        // Only these three flags are masked out and compared, so any other flags on the intent do
        // not matter.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, started.getFlags() & flags);

        MainActivity1 other = open(MainActivity1.class);
        Dialog otherDialog = ShadowDialog.getLatestDialog();
        // This button starts nothing, so press returns null, yet the dialog still closes.
        assertNull(press(otherDialog.findViewById(R.id.sdf32dsf), other));
        assertFalse(otherDialog.isShowing());
    }

    /** With no store app to take market:, the web page of the same package opens. */
    @Test
    public void rateFallsBackToTheWebPage() {
        IntentFilter web = new IntentFilter();
        web.addDataScheme("http");
        Phone.install("org.example.browser", web);
        // checkActivities(true) makes startActivity fail for an intent that no installed activity
        // takes. With only the http browser installed, the market: intent fails and the web
        // fallback is reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        MainActivity1 screen = open(MainActivity1.class);
        Intent started = press(ShadowDialog.getLatestDialog().findViewById(R.id.asdj2d), screen);
        assertEquals("http://play.google.com/store/apps/details?id=com.evvonia.project.moneymod",
                started.getDataString());
    }

    @Test
    public void movesWaitForTheBannerAndTheInterstitial() {
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).create();
        View up = controller.get().findViewById(R.id.FloatingActionButtonUp);
        assertFalse(up.isClickable());
        assertEquals(controller.get().getColor(R.color.flo1), up.getBackgroundTintList().getDefaultColor());
        MainActivity1 screen = controller.start().resume().visible().get();
        assertTrue(up.isClickable());
        assertTrue(screen.findViewById(R.id.FloatingActionButtonDown).isClickable());
        assertEquals(screen.getColor(R.color.flo2), up.getBackgroundTintList().getDefaultColor());
        // Up is unlocked after resume, so the tap leads on at once to MainScreen2.
        assertOpens(MainScreen2.class, tap(screen, R.id.FloatingActionButtonUp));
        assertOpens(MainActivity2.class, tap(open(MainActivity1.class), R.id.FloatingActionButtonDown));
        assertOpens(MainActivity.class, back(open(MainActivity1.class)));
    }

    /** Taps a button of the rating dialog and returns the screen that it opened, or null. */
    private static Intent press(View button, MainActivity1 screen) {
        button.performClick();
        // waitFor(0) runs the work the click posted that is already due, without moving the clock
        // forward.
        Phone.waitFor(0);
        return shadowOf(screen).getNextStartedActivity();
    }
}
