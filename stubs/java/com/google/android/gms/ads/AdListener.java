// Stand-in for the AdMob SDK's AdListener: the callbacks an ad view or interstitial reports to.
// onAdFailedToLoad(int) carries the error code; a() is the closed callback (the app goes on from it);
// c(), d(), e(), H() are the other callbacks the app's listeners override, kept under the names they use.
// onAdLoaded() is this stand-in's own load report (no listener of the app names one).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void H() {
    }
}
