/*
 * Applies the consent status fetched by the consent SDK. A known status is passed straight to the
 * activity. An unknown status brings up the consent form only when the SDK places the request in
 * the EEA or at an unknown location.
 */
package app.calroren.photoframe.albumflowerframe;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {
    final AskUserToStartActivity activity;

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }

    ConsentUpdateListener(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            Log.d(AskUserToStartActivity.logTag, "Showing Personalized ads");
            this.activity.setPersonalizedAds();
        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            Log.d(AskUserToStartActivity.logTag, "Showing Non-Personalized ads");
            this.activity.setNonPersonalizedAds();
        } else if (consentStatus == ConsentStatus.UNKNOWN) {
            Log.d(AskUserToStartActivity.logTag, "Requesting Consent");
            // Outside the EEA, an unknown status defaults to personalized ads without asking the
            // user.
            if (ConsentInformation.getInstance(this.activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                this.activity.loadConsentForm();
            } else {
                this.activity.setPersonalizedAds();
            }
        }
    }
}
