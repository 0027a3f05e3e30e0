// Stand-in for the AdMob SDK's AdListener: the callbacks an ad view or interstitial reports to.
// onAdFailedToLoad(int) carries the error code; onAdClosed is the closed callback (the app goes on from it).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
