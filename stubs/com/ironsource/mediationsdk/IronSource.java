/*
 * Stand-in for the IronSource ad SDK, which no registry here serves. It answers as an ad network
 * with no fill: every load fails, and the listener hears of it on the main looper after the call
 * returns. Only a test's own call to setFill makes interstitial loads succeed; it has no ad to
 * show, so showing one then fails.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class IronSource {

    private static final int NO_FILL = 509;
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean fill;

    private IronSource() {
    }

    /**
     * The size argument is ignored here, while the SDK sizes the banner by it.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * Every banner load fails with no fill on the main looper here, where the SDK would request an
     * ad.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        LevelPlayBannerListener listener = banner.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(new IronSourceError(NO_FILL, "No fill"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && fill) {
                listener.onAdReady(new AdInfo());
            } else if (listener != null) {
                listener.onAdLoadFailed(new IronSourceError(NO_FILL, "No fill"));
            }
        });
    }

    /** There is never an ad to show, so showing fails. */
    public static void showInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdShowFailed(new IronSourceError(NO_FILL, "No ad to show"), new AdInfo());
            }
        });
    }

    /** For tests only: true makes every later interstitial load succeed. */
    public static void setFill(boolean fill) {
        IronSource.fill = fill;
    }

    /**
     * These lifecycle calls are empty here, while the SDK expects them from each activity.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
