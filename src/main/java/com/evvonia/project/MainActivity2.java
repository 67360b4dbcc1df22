/*
 * Middle screen: every way out of it and the mod activation first run an IronSource interstitial.
 * Each button checks for a live network, writes a code into step and calls showInterstitialAd.
 * However the ad ends, proceedAfterAd reads step and then opens MainActivity1 (1), opens
 * MainActivity3 (2), builds the activation dialog (5) or runs the progress animation (10). The
 * dialog's button moves step from 5 to 10. The end of step 10 ticks activateCheckBox, which the
 * Down button requires. step and the dialog's view fields are shared by all the listeners, so step
 * is always written before an ad load starts.
 */
package com.evvonia.project;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class MainActivity2 extends AppCompatActivity {

    /**
     * Holds the rectangle banner of the latest dialog. Each configureDialog call overwrites it,
     * and the dismiss listener destroys whatever it points to at that moment.
     */
    private IronSourceBannerLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Kept in fields because the delayed enabling below and the click listeners use them after
        // onCreate returns.
        FloatingActionButtonUp = findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = findViewById(R.id.FloatingActionButtonDown);
        activateCheckBox = findViewById(R.id.we87ftgiudsjn);

        FloatingActionButtonUp.setOnClickListener(view -> {
            // getActiveNetworkInfo returns null when no network is active, so the null test must
            // come before isConnected. Only a connected network lets the ad flow start.
            ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                step = 1;
                showInterstitialAd();
            } else {
                // Html.fromHtml turns the font and bold markup into styled text, so the toast
                // shows red and bold. Gravity TOP puts it at the top of the screen.
                Toast toast = Toast.makeText(MainActivity2.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Going on to MainActivity3 needs activateCheckBox checked. Only the end of the step-10
        // activation flow checks it.
        FloatingActionButtonDown.setOnClickListener(view -> {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (activateCheckBox.isChecked()) {
                    // Step 2 makes proceedAfterAd open MainActivity3 with the down animation after
                    // the ad.
                    step = 2;
                    showInterstitialAd();
                } else {
                    Toast toast = Toast.makeText(MainActivity2.this, Html.fromHtml("<font color='#911010' ><b>First import mod</b></font>"), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(MainActivity2.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Step 5 makes proceedAfterAd build the dialog after the interstitial, and the dialog's
        // activate button reacts only when step is 5.
        findViewById(R.id.wr7tveughjn).setOnClickListener(view -> {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                step = 5;
                showInterstitialAd();
            } else {
                Toast toast = Toast.makeText(MainActivity2.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Opens the link with whatever app handles ACTION_VIEW for that URI. No ad and no network
        // check here.
        findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        });

        // Both floating buttons start tinted flo1 and unclickable, so taps in the first 1500 ms do
        // nothing. The post below then retints them flo2 and makes them clickable.
        FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonUp.setClickable(false);
        FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonDown.setClickable(false);

        new Handler().postDelayed(() -> {
            if (FloatingActionButtonDown != null){
                FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                FloatingActionButtonDown.setClickable(true);
            }
            if (FloatingActionButtonUp != null){
                FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                FloatingActionButtonUp.setClickable(true);
            }
        },1500);
    }

    /**
     * Replaces the global interstitial listener, then starts a load. proceedAfterAd runs with the
     * current step whether the ad closes, fails to load or fails to show, so step must be set
     * before this call.
     */
    private void showInterstitialAd() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                // Shows the ad as soon as it is ready, so the user sees it right after tapping.
                // The flow goes on from onAdClosed, not from here.
                IronSource.showInterstitial();
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                proceedAfterAd();
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {

            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                proceedAfterAd();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                proceedAfterAd();
            }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Dispatches on step. Any value other than 1, 2, 5 or 10, including the initial 0, does
     * nothing. Example: Down tapped with the check box ticked sets step 2, and once the ad closes
     * MainActivity3 starts and this screen finishes.
     */
    private void proceedAfterAd() {
        switch (step) {
            case 1:
                startActivity(new Intent(MainActivity2.this, MainActivity1.class));
                overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
                // finish keeps this screen from staying under the new one in the back stack.
                finish();
                break;
            case 2:
                startActivity(new Intent(MainActivity2.this, MainActivity3.class));
                overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
                finish();
                break;
            case 5:
                // step stays 5 here, so the new dialog's activate button is armed.
                configureDialog();
                break;
            case 10:
                // The thread counts to 300 with about 10 ms per step, roughly 3000 ms. The 3200 ms
                // post lands just after that, turns the button into Close, ticks both check boxes
                // and lets Down through afterwards.
                fillProgressBar();
                new Handler().postDelayed(() -> {
                    activateButton.setText("Close");
                    activateCheckBox.setChecked(true);
                    dialogCheckBox.setChecked(true);
                    // This replaces the step check on the button. Dismissing the dialog also runs
                    // its dismiss listener, which destroys the banner.
                    activateButton.setOnClickListener(v -> dialog.dismiss());
                }, 3200);
                break;
        }
    }

        /**
         * Set by configureDialog and read by the step-10 code, which can only be reached through
         * that dialog's button, so they are never read before a dialog exists.
         */
        private Dialog dialog;
        private TextView activateButton;
        private ProgressBar progressBar;
        private CheckBox dialogCheckBox;
        private CheckBox activateCheckBox;
        private View activateView;
        private TextView statusText;
        /**
         * Written only by the fill thread, and reset to 0 at the start of each run.
         */
        private int progress;

        private FloatingActionButton FloatingActionButtonUp;
        private FloatingActionButton FloatingActionButtonDown;

    /**
     * Each call starts a new thread that raises progress from 0 to 300 and pushes each value to
     * progressBar. progress++ runs before sleep, so the loop still ends after 300 rounds even when
     * sleep throws and the exception is ignored.
     */
    private void fillProgressBar() {
        new Thread() {
            public void run() {
                progress = 0;
                while (progress < 300) {
                    try {
                        progress++;
                        progressBar.setProgress(progress);
                        sleep(10);
                    } catch (Exception ignored) {

                    }
                }
            }
        }.start();
    }

    /**
     * 0 until a button is tapped. Afterwards it holds 1, 2, 5 or 10, the code proceedAfterAd reads
     * once the ad ends.
     */
    private int step;
    
    private void configureDialog() {
        // A fresh dialog is built each time. setCancelable(false) stops Back and outside touches
        // from closing it, so it closes only through the Close button or onDestroy.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog1);

        activateButton = dialog.findViewById(R.id.fd5vtewexwx);
        progressBar = dialog.findViewById(R.id.ewxe8wew);
        dialogCheckBox = dialog.findViewById(R.id.vtryrvy34);
        activateView = dialog.findViewById(R.id.ecrwrg3w87rhcu);
        statusText = dialog.findViewById(R.id.er7g2378hrui);

        statusText.setText("Loading...");
        activateButton.setText("Activate Mod");
        // The activate area stays hidden until the banner load ends. Both load callbacks reveal it
        // with the same text, so a failed banner does not block activation.
        activateView.setVisibility(View.GONE);

        FrameLayout mrecContainer = dialog.findViewById(R.id.MrecView);
        // A new rectangle banner is made for each dialog and inserted at index 0 of the container,
        // so it is drawn beneath the container's other children.
        banner = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        
        // FrameLayout'a banner ekle
        mrecContainer.addView(banner, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 
                FrameLayout.LayoutParams.WRAP_CONTENT));
        
        banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                // statusText is set before the load starts, so this test only matters if the field
                // is cleared.
                if (statusText != null) {
                    statusText.setText("Activate");
                    activateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (statusText != null) {
                    statusText.setText("Activate");
                    activateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {

            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {

            }
        });

        // The load starts only after the listener is attached, so its result reaches the callbacks
        // above.
        IronSource.loadBanner(banner);

        // Dialog kapanınca banner'ı yok et
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (banner != null) {
                    IronSource.destroyBanner(banner);
                }
            }
        });

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard lets only the first tap after step 5 start an ad. Once step is 10,
                // more taps are ignored, so each dialog gets one interstitial and one progress
                // run.
                if (step == 5) {
                    step = 10;
                    showInterstitialAd();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen. Back then always returns to MainActivity1 with
        // the Up animation, without an ad.
        startActivity(new Intent(MainActivity2.this, MainActivity1.class));
        overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity lifecycle to the SDK. onPause below does the same.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the screen goes (rotation, or the system closing it) is
        // dismissed, so its window does not leak and the dismiss listener destroys its banner.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
