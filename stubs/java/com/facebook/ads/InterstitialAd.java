/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: only the
 * members the app calls. An ad "loads" at once, "shows" by logging under the tag InterstitialAd and
 * is dismissed at once, as no full-screen ad is drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private static final String TAG = "InterstitialAd";

    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loaded " + placementId);
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        Log.i(TAG, "shown " + placementId);
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        Log.i(TAG, "destroyed " + placementId);
        listener = null;
    }
}
