/*
 * Shows a screen with up and down buttons, a rectangle banner, and a rating dialog that opens each
 * time the activity is created. The buttons stay tinted flo1 and unclickable until the banner
 * either loads or fails, then turn flo2 and clickable. A connected tap stores 1 or 2 in
 * pendingAction and runs an interstitial. The ad closing, or any load or show failure, calls
 * navigateByAction, which destroys the banner and opens MainScreen2 or MainActivity2. Back
 * destroys the banner and returns to MainActivity.
 */
package com.evvonia.project;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class MainActivity1 extends AppCompatActivity {

    private FloatingActionButton FloatingActionButtonUp, FloatingActionButtonDown;
    /**
     * Built and shown in onCreate, so it appears each time the activity is created, rotation
     * included.
     */
    private Dialog rateDialog;
    private IronSourceBannerLayout bannerLayout;
    /**
     * 1 opens MainScreen2 and 2 opens MainActivity2. Any other value, including the initial 0,
     * leaves navigateByAction doing nothing.
     */
    private int pendingAction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1); 


        FloatingActionButtonUp = findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = findViewById(R.id.FloatingActionButtonDown);


        rateDialog = new Dialog(MainActivity1.this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so it closes only through its two buttons or in onDestroy.
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.dialog3);

        // sdf32dsf only closes the dialog. asdj2d closes it and opens this app's store listing.
        rateDialog.findViewById(R.id.sdf32dsf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });
        rateDialog.findViewById(R.id.asdj2d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
                // The market: URI is tried first. If no app handles it, startActivity throws, and
                // the catch falls back to the web listing for the same package name.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                // NO_HISTORY keeps the store screen out of history. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a task of its own, apart from this app's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        rateDialog.show();


        // Both buttons set pendingAction before showInterstitialAd, because the ad callbacks read
        // it when they finish. Offline taps only show a toast at the top.
        FloatingActionButtonUp.setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                pendingAction = 1;
                showInterstitialAd();
            } else {
                Toast toast = Toast.makeText(MainActivity1.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        FloatingActionButtonDown.setOnClickListener(view -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                pendingAction = 2;
                showInterstitialAd();
            } else {
                Toast toast = Toast.makeText(MainActivity1.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // The buttons start locked. No timer unlocks them here; only the banner listener does,
        // once it reports a load or a failure.
        FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonUp.setClickable(false);

        FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonDown.setClickable(false);

        FrameLayout MrecView = findViewById(R.id.MrecView);
        // The rectangle banner is placed at index 0 of MrecView, matching its width.
        bannerLayout = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        MrecView.addView(bannerLayout, 0, new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Success and failure unlock the buttons the same way, so a banner that never loads does
        // not leave the screen stuck.
        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (FloatingActionButtonDown != null) {
                    FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                    FloatingActionButtonDown.setClickable(true);
                }
                if (FloatingActionButtonUp != null) {
                    FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                    FloatingActionButtonUp.setClickable(true);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (FloatingActionButtonDown != null) {
                    FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                    FloatingActionButtonDown.setClickable(true);
                }
                if (FloatingActionButtonUp != null) {
                    FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                    FloatingActionButtonUp.setClickable(true);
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

        // Loading starts after the listener is attached, so even an early result unlocks the
        // buttons.
        IronSource.loadBanner(bannerLayout);
    }

    /**
     * Each call replaces the interstitial listener and then loads. A failed load, a failed show
     * or a closed ad continues with the current pendingAction.
     */
    private void showInterstitialAd() {
        // onAdReady shows the ad as soon as it loads. Every ending path leads into
        // navigateByAction, so the screen is left whether or not the ad was seen.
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
        // The load comes after the listener is set, so its results reach these new callbacks.
        IronSource.loadInterstitial();
    }

    private void navigateByAction() {
        // The switch reads pendingAction when the 100 ms delay ends, on the main thread, not when
        // the ad callback fired.
        new Handler().postDelayed(() -> {
            // A second tap, or Back, within the 100 ms has already left this screen.
            if (isFinishing()) {
                return;
            }
            switch (pendingAction) {
                case 1:
                    // The banner is destroyed before leaving because this screen finishes right
                    // after. Back does the same.
                    if (bannerLayout != null) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                    // Inside the lambda, this is still the activity, because Java lambdas do not
                    // rebind this.
                    startActivity(new Intent(this, MainScreen2.class));
                    overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
                    finish();
                    break;
                case 2:
                    if (bannerLayout != null) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                    startActivity(new Intent(this, MainActivity2.class));
                    overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
                    finish();
                    break;
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // After the base handling, the banner is destroyed and MainActivity opens with the up
        // animation. finish keeps this screen off the back stack.
        super.onBackPressed();
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        startActivity(new Intent(this, MainActivity.class));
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
        // A rating dialog still showing when the screen goes (rotation, or the system closing it)
        // is dismissed, so its window does not leak.
        rateDialog.dismiss();
        super.onDestroy();
    }
}
