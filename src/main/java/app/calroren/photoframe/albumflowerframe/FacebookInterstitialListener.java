package app.calroren.photoframe.albumflowerframe;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Facebook interstitial listener for the start screen and the editor: when the ad is dismissed or
 * fails, the screen goes on with its pending navigation.
 */
class FacebookInterstitialListener implements com.facebook.ads.InterstitialAdListener {
    final Runnable proceed;

    FacebookInterstitialListener(AskUserToStartActivity activity) {
        proceed = activity::startPendingActivity;
    }

    FacebookInterstitialListener(PhotoFrameEditorActivity activity) {
        proceed = activity::proceedAfterAd;
    }

    public void onInterstitialDismissed(Ad ad) {
        proceed.run();
    }

    public void onError(Ad ad, AdError adError) {
        proceed.run();
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
