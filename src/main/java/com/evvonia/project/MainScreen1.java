/*
 * Runs the first guide screen: a rectangle IronSource banner in MrecView above a single Down
 * button. The button is greyed and unclickable from onCreate until the banner listener reports
 * either a loaded ad or a failed load, so the screen cannot be left forward before the ad request
 * answers. After that, a tap checks connectivity. Only when the device is online does it hand off
 * to navigateToNextScreen, which waits 100 ms, destroys the banner, starts MainScreen2 with the
 * down animation and finishes. onResume and onPause pass this activity's lifecycle on to
 * IronSource.
 */
package com.evvonia.project;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * First screen, opened by the launcher. Its only move is Down, to MainScreen2; Back leaves the
 * app.
 */
public class MainScreen1 extends AppCompatActivity {

    /**
     * Kept in a field rather than a local because the banner listener callbacks unlock it after
     * onCreate has returned.
     */
    private FloatingActionButton FloatingActionButtonDown;
    /**
     * Created in onCreate and destroyed in navigateToNextScreen, just before this activity
     * finishes.
     */
    private IronSourceBannerLayout bannerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen1);

        FloatingActionButtonDown = findViewById(R.id.FloatingActionButtonDown);

        FloatingActionButtonDown.setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A null active network and a network that is present but not connected both take the
            // offline branch. That branch shows the red toast, schedules nothing and leaves this
            // screen open.
            if (ni != null && ni.isConnected()) {
                navigateToNextScreen();
            } else {
                Toast toast = Toast.makeText(MainScreen1.this,
                        Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // The button starts greyed (flo1) and unclickable until the banner request has finished.
        FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonDown.setClickable(false);

        FrameLayout MrecView = findViewById(R.id.MrecView);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        // MATCH_PARENT width with WRAP_CONTENT height lets the rectangle banner span MrecView
        // while choosing its own height.
        MrecView.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Only the load and load-failure callbacks act. Both unlock the button with the flo2 tint,
        // so a failed or unfilled ad never keeps the user on this screen. The remaining callbacks
        // are left empty.
        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (FloatingActionButtonDown != null) {
                    FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                    FloatingActionButtonDown.setClickable(true);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                if (FloatingActionButtonDown != null) {
                    FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                    FloatingActionButtonDown.setClickable(true);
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

        // Load the banner.
        IronSource.loadBanner(bannerLayout);
    }

    /**
     * Called only from the online branch of the Down click handler.
     */
    private void navigateToNextScreen() {
        // The 100 ms delay runs on the main thread's looper. The banner is destroyed before this
        // activity finishes, so the SDK drops its view together with the screen.
        new Handler().postDelayed(() -> {
            // A second tap, or Back, within the 100 ms has already left this screen.
            if (isFinishing()) {
                return;
            }
            if (bannerLayout != null) {
                IronSource.destroyBanner(bannerLayout);
            }
            // Starting the next screen and then finishing removes MainScreen1 from the back stack.
            // MainScreen2 returns here through its own onBackPressed, which starts a new
            // MainScreen1.
            startActivity(new Intent(MainScreen1.this, MainScreen2.class));
            // Must come right after startActivity to apply to this transition: fab_down1 animates
            // the entering screen and fab_down2 the leaving one.
            overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
            finish();
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with IronSource.onPause below, so the SDK is told of every resume and pause of
        // this screen.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
