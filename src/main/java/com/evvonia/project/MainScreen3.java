/*
 * Shows a rectangle IronSource banner inside the MrecView frame, with two floating buttons that
 * move to other screens. Both buttons start tinted flo1 and unclickable. The banner listener turns
 * them to flo2 and clickable once the ad either loads or fails. A tap checks the network, then
 * records the target in selectedTarget and switches screens after 100 ms. Back always goes to
 * MainScreen2, and onResume/onPause are passed on to IronSource.
 */
package com.evvonia.project;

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

public class MainScreen3 extends AppCompatActivity {

    private FloatingActionButton FloatingActionButtonUp, FloatingActionButtonDown;
    private IronSourceBannerLayout bannerLayout;
    /**
     * Stays 0 until a tap, and 0 navigates nowhere. 1 means MainScreen1 and 2 means MainActivity;
     * the click handlers write it and the delayed runnable reads it.
     */
    private int selectedTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen3);

        FloatingActionButtonUp = findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonDown = findViewById(R.id.FloatingActionButtonDown);

        // Connectivity is checked on every tap. getActiveNetworkInfo returns null when no network
        // is active, so null and disconnected both end in the toast.
        FloatingActionButtonUp.setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedTarget = 1;
                requestNavigation();
            } else {
                Toast toast = Toast.makeText(MainScreen3.this,
                        Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                // Offsets of 0,0 pin the toast to the top edge of the screen.
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // Mirrors the Up handler, except that it selects target 2.
        FloatingActionButtonDown.setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                selectedTarget = 2;
                requestNavigation();
            } else {
                Toast toast = Toast.makeText(MainScreen3.this,
                        Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });

        // setOnClickListener makes a view clickable, so these setClickable(false) calls must come
        // after the listeners above. Until the banner reports back, taps on either button do
        // nothing.
        FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonUp.setClickable(false);

        FloatingActionButtonDown.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonDown.setClickable(false);

        FrameLayout MrecView = findViewById(R.id.MrecView);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        // Index 0 places the banner beneath any other children of the frame. It fills the width
        // and takes its own height.
        MrecView.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // onAdLoaded and onAdLoadFailed both enable the buttons, so a failed ad never locks the
        // user out of navigation. The other four callbacks do nothing.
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
            public void onAdLoadFailed(IronSourceError error) {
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

        // Load the banner.
        IronSource.loadBanner(bannerLayout);
    }

    /**
     * Only delegates to navigateToSelectedScreen.
     */
    private void requestNavigation() {
        navigateToSelectedScreen();
    }

    private void navigateToSelectedScreen() {
        // The runnable reads selectedTarget when it runs, not when it was posted. For example, tap
        // Up and then Down within 100 ms: both runnables see 2. The first opens MainActivity and
        // finishes, and the second sees isFinishing and returns.
        new Handler().postDelayed(() -> {
            // A second tap, or Back, within the 100 ms has already left this screen.
            if (isFinishing()) {
                return;
            }
            switch (selectedTarget) {
                case 1:
                    if (bannerLayout != null) {
                        // The banner is destroyed before the next screen starts, since this
                        // activity is about to finish.
                        IronSource.destroyBanner(bannerLayout);
                    }
                    startActivity(new Intent(MainScreen3.this, MainScreen1.class));
                    // overridePendingTransition must follow startActivity to animate that switch.
                    // Up uses the fab_up pair and down uses the fab_down pair.
                    overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
                    // Finishing keeps this screen off the back stack, so each move replaces it.
                    finish();
                    break;
                case 2:
                    if (bannerLayout != null) {
                        IronSource.destroyBanner(bannerLayout);
                    }
                    startActivity(new Intent(MainScreen3.this, MainActivity.class));
                    overridePendingTransition(R.anim.fab_down1, R.anim.fab_down2);
                    finish();
                    break;
                default:
                    break;
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        startActivity(new Intent(MainScreen3.this, MainScreen2.class));
        overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is told when the activity resumes and pauses, matching the activity
        // lifecycle.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
