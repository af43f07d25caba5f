/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: only the
 * members the app calls. An ad "loads" at once and "shows" by logging under the tag InterstitialAd.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
