/*
 * Stand-in for the IronSource ad SDK's banner view: a plain, empty view that holds the banner
 * listener. No ad is ever drawn in it.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * Keeps no banner size here, unlike the SDK's banner view.
 */
public class IronSourceBannerLayout extends FrameLayout {

    /** Read by IronSource when a load ends. */
    LevelPlayBannerListener listener;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }
}
