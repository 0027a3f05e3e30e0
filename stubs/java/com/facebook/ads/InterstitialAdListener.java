// Stand-in for the Audience Network SDK's InterstitialAdListener: an AdListener that also hears the
// interstitial being displayed and dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
