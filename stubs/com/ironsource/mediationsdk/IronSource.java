/*
 * Stand-in for the ad SDK's entry point, which is not served: no ads, no network. It lets the
 * library's code run: loading reports ready when init had a non-empty app key, else a load
 * failure; showing a ready ad reports it opened and shown, else a show failure. Clicks and closes
 * are the user's, so nothing here reports them.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {

    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public static synchronized void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        interstitialReady = false;
    }

    public static synchronized void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static synchronized void loadInterstitial() {
        interstitialReady = appKey != null && !appKey.isEmpty();
        if (interstitialReady) {
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("SDK not initialised with an app key"));
        }
    }

    public static synchronized void showInterstitial() {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("no interstitial loaded"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
    }
}
