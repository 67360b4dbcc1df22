/*
 * Drives a screen with up and down buttons, an import button and a link. Each tap checks
 * connectivity first, stores a code in pendingAction, and leaves the acting to navigateByAction
 * after a 100 ms delay. The up button goes straight to MainScreen2. The down button goes to
 * MainActivity1 only once importCheckBox is ticked. The import button first runs an interstitial,
 * then shows a dialog holding a rectangle banner. That dialog's Import button runs a second
 * interstitial, after which a progress bar fills and the checkbox is ticked, unlocking the down
 * button. Every ad callback returns through navigateByAction, so pendingAction must be set before
 * showInterstitialAd is called.
 */
package com.evvonia.project;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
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

public class MainActivity extends AppCompatActivity {

    private FloatingActionButton FloatingActionButtonUp, FloatingActionButtonDown;

    private CheckBox importCheckBox, dialogCheckBox;
    private Dialog importDialog;
    private TextView dialogButton, statusText;
    private IronSourceBannerLayout bannerLayout;
    /**
     * Code read by navigateByAction: 1 opens MainScreen2, 2 opens MainActivity1, 5 shows the
     * import dialog and 10 runs the progress fill. Any other value, including the initial 0, makes
     * it do nothing.
     */
    private int pendingAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        FloatingActionButtonUp = findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = findViewById(R.id.FloatingActionButtonDown);
        // Its checked state gates the down button, and the code here ticks it only at the end of
        // the import flow, in case 10 of navigateByAction.
        importCheckBox = findViewById(R.id.vghyt5456);

        // Each tap reads connectivity again. With no connected active network it shows a red toast
        // at the top of the screen and neither sets pendingAction nor navigates.
        FloatingActionButtonUp.setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                pendingAction = 1;
                navigateByAction();
            } else {
                Toast toast = Toast.makeText(MainActivity.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });


        // The connection is checked before the checkbox, so an offline tap reports the internet
        // problem even when nothing has been imported yet.
        FloatingActionButtonDown.setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (importCheckBox.isChecked()) {
                    pendingAction = 2;
                    navigateByAction();
                } else {
                    Toast toast = Toast.makeText(MainActivity.this, Html.fromHtml("<font color='#911010' ><b>First import mod</b></font>"), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(MainActivity.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Sets 5 before the ad starts, so whichever callback ends the interstitial (closed, load
        // failed or show failed) opens the import dialog instead of navigating.
        findViewById(R.id.nhgfertyuipi).setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                pendingAction = 5;
                showInterstitialAd(); // Засунули сюди код для показу інтерстішіелн
            } else {
                Toast toast = Toast.makeText(MainActivity.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Needs no network check and leaves pendingAction untouched.
        findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            }
        });


        // Both buttons start tinted flo1 and unclickable, then switch to flo2 and clickable after
        // 1500 ms, so taps in the first 1.5 s are ignored.
        FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonUp.setClickable(false);

        FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonDown.setClickable(false);
        new Handler().postDelayed(() -> {
                    if (FloatingActionButtonDown != null) {
                        FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                        FloatingActionButtonDown.setClickable(true);
                    }
                    if (FloatingActionButtonUp != null) {
                        FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                        FloatingActionButtonUp.setClickable(true);
                    }
                },
                1500);
    }


    /**
     * Each call registers a new interstitial listener and then loads. A failed load, a failed show
     * and the closing of a shown ad continue with the current pendingAction, so the flow goes on
     * whether or not an ad was seen.
     */
    private void showInterstitialAd() {
        // onAdReady shows the ad at once, so it appears as soon as loading finishes, with no
        // separate trigger.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                IronSource.showInterstitial();
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                navigateByAction();
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                navigateByAction();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                navigateByAction();
            }
        });
        // Loading starts only after the listener is set, so an early ready or failure result still
        // reaches these callbacks.
        IronSource.loadInterstitial();
    }

    private void navigateByAction() {
        // The switch runs on the main thread once the 100 ms delay ends. It reads pendingAction at
        // that moment, not when the delay was scheduled.
        new Handler().postDelayed(() -> {
            // A second tap, or Back, within the 100 ms has already left this screen.
            if (isFinishing()) {
                return;
            }
            switch (pendingAction) {
                case 1:
                    // Перехід до MainScreen2
                    startActivity(new Intent(MainActivity.this, MainScreen2.class));
                    // Applied right after startActivity, so the up animation replaces the default
                    // transition. finish then drops this screen.
                    overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
                    finish();
                    break;
                case 2:
                    // Перехід до MainActivity1
                    startActivity(new Intent(MainActivity.this, MainActivity1.class));
                    overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
                    finish();
                    break;
                case 5:
                    // Each visit builds a new dialog and banner, overwriting importDialog,
                    // bannerLayout and the dialog view fields.
                    configureDialog(); // замість переходу показуємо діалог
                    break;
                case 10:
                    // The bar climbs to 300 in 10 ms steps, about 3 s. The 3200 ms delay below
                    // waits a little longer before offering Close.
                    fillProgressBar();
                    // Ticking importCheckBox is what later lets the down button open
                    // MainActivity1. Swapping the click listener turns Import into a plain
                    // dismiss, which also fires the banner-destroying dismiss listener.
                    new Handler().postDelayed(() -> {
                        dialogButton.setText("Close");
                        importCheckBox.setChecked(true);
                        dialogCheckBox.setChecked(true);
                        dialogButton.setOnClickListener(view -> importDialog.dismiss());
                    }, 3200);
                    break;
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // Back leaves for MainScreen3 with the up animation, and finish keeps this screen off the
        // back stack.
        super.onBackPressed();
        startActivity(new Intent(MainActivity.this, MainScreen3.class));
        overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is told of resume and pause so its ads follow this activity's lifecycle.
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
        if (importDialog != null) {
            importDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Written by the fill thread and reset to 0 at the start of each run.
     */
    private int progress;

    /**
     * Holds the bar of the newest dialog and is set only by configureDialog, so fillProgressBar
     * needs that dialog to have been built first.
     */
    private ProgressBar progressBar;


    private void fillProgressBar() {
        // Runs on its own thread so the 10 ms sleeps do not block the main thread. Any exception
        // inside the loop is swallowed and the loop goes on with the already-incremented value.
        new Thread() {
            public void run() {
                progress = 0;
                while (progress < 300) {
                    try {
                        progress += 1;
                        progressBar.setProgress(progress);
                        sleep(10);
                    } catch (Exception e) {
                    }
                }

            }
        }.start();
    }

    private void configureDialog() {
        importDialog = new Dialog(this);
        importDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: Back and outside taps do not close it. Only the Close button set up
        // after the import, or onDestroy, does.
        importDialog.setCancelable(false);
        importDialog.setContentView(R.layout.dialog1);

        // These views are kept in fields so the delayed step in case 10 of navigateByAction can
        // update them later.
        dialogButton = importDialog.findViewById(R.id.fd5vtewexwx);
        progressBar = importDialog.findViewById(R.id.ewxe8wew);
        dialogCheckBox = importDialog.findViewById(R.id.vtryrvy34);
        View containerBanner = importDialog.findViewById(R.id.ecrwrg3w87rhcu);
        statusText = importDialog.findViewById(R.id.er7g2378hrui);

        statusText.setText("Loading..."); // показали статусний текст
        dialogButton.setText("Import");
        // The banner container stays hidden and the status reads Loading... until the banner loads
        // or fails. Both outcomes reveal it the same way, so a failed banner does not stall the
        // dialog.
        containerBanner.setVisibility(View.GONE);

        // FrameLayout для реклами
        FrameLayout MrecView = importDialog.findViewById(R.id.MrecView);
        // The rectangle banner is added at index 0 of MrecView, matching its width, before loading
        // starts.
        bannerLayout = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        MrecView.addView(bannerLayout, 0, new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (statusText != null) {
                    statusText.setText("Import Mod");
                    containerBanner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (statusText != null) {
                    statusText.setText("Import Mod");
                    containerBanner.setVisibility(View.VISIBLE);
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

        IronSource.loadBanner(bannerLayout);

        // Destroying the banner on dismiss ties its lifetime to the dialog. onDestroy relies on
        // this when it dismisses a dialog still open.
        importDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (bannerLayout != null) {
                    IronSource.destroyBanner(bannerLayout); // 🔥 Знищуємо банер
                }
            }
        });
        // Only the first tap counts. It moves pendingAction from 5 to 10 before the second
        // interstitial, so later taps do nothing until case 10 replaces this listener with a
        // dismiss.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pendingAction == 5) {
                    pendingAction = 10;

                    showInterstitialAd();
                }
            }
        });
        importDialog.show();
    }
}
