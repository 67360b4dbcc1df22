/*
 * Checks the two dialog flows, Import on MainActivity and Activate on MainActivity2, and the moves
 * around them. runDialog walks one flow from the opening button through the interstitial, the
 * dialog's loading status, the progress bar and the final Close. Along the way it checks that the
 * screen's checkbox is ticked only at the end and that the dialog's banner is gone after
 * dismissal. The other tests check three things. Down only leads on once its box is ticked. An
 * interstitial that fills but cannot show does not block the flow. Up, Back and the store button
 * lead where the chain expects.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImportActivateTest {

    @Test
    public void importTicksTheBoxAndOpensTheWayDown() throws Exception {
        MainActivity screen = open(MainActivity.class);
        runDialog(screen, R.id.nhgfertyuipi, R.id.vghyt5456, "Import Mod", "Import");
        // With the import box ticked, Down now opens MainActivity1 instead of showing the toast.
        assertOpens(MainActivity1.class, tap(screen, R.id.FloatingActionButtonDown));
    }

    @Test
    public void activationTicksTheBoxAndOpensTheWayDown() throws Exception {
        MainActivity2 screen = open(MainActivity2.class);
        runDialog(screen, R.id.wr7tveughjn, R.id.we87ftgiudsjn, "Activate", "Activate Mod");
        assertOpens(MainActivity3.class, tap(screen, R.id.FloatingActionButtonDown));
    }

    /** An interstitial that loads but fails to show leads on as one that fails to load. */
    @Test
    public void anAdThatFailsToShowStillLeadsOn() throws Exception {
        // setFill is shared static state seen by every later test, so the finally block turns it
        // back off even when an assertion fails.
        IronSource.setFill(true);
        try {
            runDialog(open(MainActivity.class), R.id.nhgfertyuipi, R.id.vghyt5456, "Import Mod", "Import");
            // Clearing the dialog list lets runDialog's opening assertNull, which expects no
            // dialog yet, hold again for the second screen.
            ShadowDialog.reset();
            runDialog(open(MainActivity2.class), R.id.wr7tveughjn, R.id.we87ftgiudsjn, "Activate", "Activate Mod");
            assertOpens(MainScreen2.class, tap(open(MainActivity1.class), R.id.FloatingActionButtonUp));
        } finally {
            IronSource.setFill(false);
        }
    }

    @Test
    public void downBeforeTheModIsReadyStaysAndTheOtherMovesGo() {
        MainActivity first = open(MainActivity.class);
        assertFalse(first.findViewById(R.id.FloatingActionButtonDown).isClickable());
        // 1500 ms of looper time must pass before Down unlocks. Even then it still only toasts,
        // because the import box is unticked.
        waitFor(1500);
        assertTrue(first.findViewById(R.id.FloatingActionButtonDown).isClickable());
        assertStays("First import mod", first, R.id.FloatingActionButtonDown);
        assertOpens(MainScreen2.class, tap(first, R.id.FloatingActionButtonUp));
        // Back from MainActivity goes up the chain to MainScreen3, not to the screen that opened
        // it.
        assertOpens(MainScreen3.class, back(open(MainActivity.class)));
        assertOpensStorePage(open(MainActivity.class));

        MainActivity2 second = open(MainActivity2.class);
        assertStays("First import mod", second, R.id.FloatingActionButtonDown);
        assertOpens(MainActivity1.class, tap(second, R.id.FloatingActionButtonUp));
        assertOpens(MainActivity1.class, back(open(MainActivity2.class)));
        assertOpensStorePage(open(MainActivity2.class));
    }

    /**
     * The screen's button -> interstitial -> dialog1 ("Loading..." until the banner fails) -> its
     * button -> interstitial -> bar to 300 -> Close, both boxes ticked -> Close dismisses.
     */
    private static void runDialog(Activity screen, int openId, int boxId, String status, String button)
            throws InterruptedException {
        screen.findViewById(openId).performClick();
        // The click does not show the dialog directly. It first waits for the interstitial, whose
        // answer comes through tasks on the main looper.
        assertNull("the dialog waits for the interstitial", ShadowDialog.getLatestDialog());
        // Runs at most 10 queued tasks one at a time and stops as soon as a dialog exists. This
        // way the Loading... state can be checked before the banner's answer runs.
        for (int task = 0; task < 10 && ShadowDialog.getLatestDialog() == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView statusText = dialog.findViewById(R.id.er7g2378hrui);
        View area = dialog.findViewById(R.id.ecrwrg3w87rhcu);
        assertEquals("Loading...", statusText.getText().toString());
        assertEquals(View.GONE, area.getVisibility());
        // waitFor(0) runs only what is already due. The test expects that to include the banner
        // failure, which replaces Loading... with the status and shows the area.
        waitFor(0);
        assertEquals(status, statusText.getText().toString());
        assertEquals(View.VISIBLE, area.getVisibility());

        TextView dialogButton = dialog.findViewById(R.id.fd5vtewexwx);
        assertEquals(button, dialogButton.getText().toString());
        dialogButton.performClick();
        // 200 ms lets the second interstitial answer before the bar is checked.
        waitFor(200);
        ProgressBar bar = dialog.findViewById(R.id.ewxe8wew);
        // The bar is polled with real Thread.sleep rather than looper time. That allows at most
        // 500 rounds of 20 ms, about 10 s, before the assertion below reports how far it got.
        for (int i = 0; i < 500 && bar.getProgress() < 300; i++) {
            Thread.sleep(20);
        }
        assertEquals(300, bar.getProgress());
        CheckBox screenBox = screen.findViewById(boxId);
        // At 300 the screen's box is still unticked. It is ticked only after a further 3200 ms of
        // looper time, once the button reads Close.
        assertFalse(screenBox.isChecked());
        waitFor(3200);
        assertEquals("Close", dialogButton.getText().toString());
        assertTrue(screenBox.isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.vtryrvy34)).isChecked());

        dialogButton.performClick();
        waitFor(0);
        assertFalse(dialog.isShowing());
        // Zero children in MrecView shows that dismissing the dialog also removed its banner.
        assertEquals("the banner is destroyed", 0, ((ViewGroup) dialog.findViewById(R.id.MrecView)).getChildCount());
    }
}
