/*
 * Last screen: shows a rectangle banner and hands a bundled complement.mcaddon asset to an app
 * that can open it. Up runs an interstitial with step 1 and returns to MainActivity2, but it stays
 * disabled until the banner load ends, whether it loads or fails. The import button empties
 * cache/complement and copies the asset into internal files and then into that folder. It then
 * sends ACTION_VIEW with a content URI from API 24 on, or a file URI below that. Back returns to
 * MainActivity2 without an ad, and onDestroy releases the banner.
 */
package com.evvonia.project;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class MainActivity3 extends AppCompatActivity {

    /**
     * Created in onCreate and destroyed in onDestroy, so it lives exactly as long as the screen.
     */
    private IronSourceBannerLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // Unlike MainActivity2, Up has no timer. Only the banner callbacks enable it, so if
        // neither one fires it stays unclickable.
        FloatingActionButtonUp = findViewById(R.id.FloatingActionButtonUp);
        FloatingActionButtonUp.setOnClickListener(view -> {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                step = 1;
                showInterstitialAd();
            } else {
                Toast toast = Toast.makeText(MainActivity3.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        // The import needs a live network even though the copy uses only local files.
        findViewById(R.id.dfu63rgfh).setOnClickListener(view -> {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // clearComplementDir empties this folder, or creates it if missing, and deletes
                // the internal copy. So the addon is normally missing at the check below and the
                // copy runs on each tap.
                File folder = new File(getCacheDir(), "complement");
                clearComplementDir(folder);
                // Posting to the main-thread handler runs the copy and the intent after the click
                // handler returns.
                new Handler().post(() -> {
                    File cachedAddon = new File(folder + "/complement.mcaddon");
                    if (!cachedAddon.exists()) {
                        // The asset name comes from file.getName(), so the asset, the internal
                        // file and the cached file all share one name.
                        File file = new File(getFilesDir(), "complement.mcaddon");
                        try {
                            InputStream in = getAssets().open(file.getName());
                            OutputStream out = openFileOutput(file.getName(), MODE_PRIVATE);
                            copyStream(in, out);
                            in.close();
                            out.flush();
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        File fileTo = new File(folder + "/" + file.getName());
                        try {
                            copyFile(file, fileTo);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The intent is built only when the cached file now exists.
                    if (cachedAddon.exists()) {
                        Intent newIntent;
                        // From API 24 a file URI passed to another app throws, so a FileProvider
                        // content URI with a read grant is used. Its authority, package name plus
                        // ".provider", must match a declared provider.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newIntent = new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", cachedAddon), "application/mcaddon")
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            newIntent = new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(Uri.fromFile(cachedAddon), "application/mcaddon");
                        }
                        try {
                            // An empty result means no app handles this MIME type, so a toast is
                            // shown instead of startActivity. The catch shows the same toast for
                            // errors from startActivity.
                            if (getPackageManager().queryIntentActivities(newIntent, 0).size() > 0) {
                                startActivity(newIntent);
                            } else {
                                Toast toast = Toast.makeText(MainActivity3.this, Html.fromHtml("<font color='#911010' ><b>Minecraft not found.</b></font>"), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.TOP, 0, 0);
                                toast.show();
                            }
                        } catch (Exception ignored) {
                            Toast toast = Toast.makeText(MainActivity3.this, Html.fromHtml("<font color='#911010' ><b>Minecraft not found.</b></font>"), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.TOP, 0, 0);
                            toast.show();
                        }
                    }
                });
            } else {
                Toast toast = Toast.makeText(MainActivity3.this, Html.fromHtml("<font color='#911010' ><b>Internet problem</b></font>"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
            }
        });

        findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link in whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        });

        FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo1)));
        FloatingActionButtonUp.setClickable(false);

        // The banner sits in the activity's own layout here, not in a dialog.
        FrameLayout mrecContainer = findViewById(R.id.MrecView);
        banner = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        
        // FrameLayout'a banner ekle
        mrecContainer.addView(banner, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 
                FrameLayout.LayoutParams.WRAP_CONTENT));
        
        banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (FloatingActionButtonUp != null) {
                    FloatingActionButtonUp.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.flo2)));
                    FloatingActionButtonUp.setClickable(true);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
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

        // Loads only after the listener is set, so the Up button can be enabled by its result.
        IronSource.loadBanner(banner);
    }

        private FloatingActionButton FloatingActionButtonUp;
    /**
     * Only the value 1 is ever written or read on this screen.
     */
    private int step;

    /**
     * Same flow as in MainActivity2: proceedAfterAd runs after the ad closes or after a load or
     * show failure.
     */
    private void showInterstitialAd() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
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
     * Only step 1 acts. With any other value the user stays here after the ad.
     */
    private void proceedAfterAd() {
        if (step == 1) {
            startActivity(new Intent(MainActivity3.this, MainActivity2.class));
            overridePendingTransition(R.anim.fab_up1, R.anim.fab_up2);
            finish();
        }
    }
    
    /**
     * If dir exists, each direct child is deleted and the internal complement.mcaddon is removed.
     * If not, dir is created. requireNonNull throws when list() returns null, for example when dir
     * is a plain file. Example: a folder holding only complement.mcaddon lists 1 entry, and that
     * file is deleted.
     */
    private void clearComplementDir(File dir) {
        if (dir.exists()) {
            if (Objects.requireNonNull(dir.list()).length > 0) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
            File tmp = new File(getFilesDir(), "complement.mcaddon");
            if (tmp.exists()) {
                tmp.delete();
            }
        } else {
            dir.mkdirs();
        }
    }

    /**
     * Copies through a 1024-byte buffer until read returns -1, writing only the bytes read.
     * Example: a 2500-byte asset is written as 1024, 1024 and 452 bytes. The caller closes both
     * streams.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Copies the whole source from position 0 in one transferTo call. FileOutputStream creates the
     * destination or truncates it first.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream  fromFileStream = new FileInputStream(sourceFile);
        FileOutputStream toFileStream = new FileOutputStream(destFile);
        FileChannel fromChannel = fromFileStream.getChannel();
        FileChannel toChannel = toFileStream.getChannel();
        fromChannel.transferTo(0, fromChannel.size(), toChannel);
        fromFileStream.close();
        toFileStream.close();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and MainActivity2 is started with the Up
        // animation, without an ad.
        super.onBackPressed();
        startActivity(new Intent(MainActivity3.this, MainActivity2.class));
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
        // The banner goes with the screen, whether Up, Back or the system closed it.
        IronSource.destroyBanner(banner);
        super.onDestroy();
    }
}
