/*
 * Google consent SDK callbacks routed to AskUserToStartActivity. Only the loaded and closed events
 * act on the activity. Errors and opening are just logged under the activity's logTag.
 */
package app.calroren.photoframe.albumflowerframe;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

/**
 * Drives the consent form. It shows the form as soon as it has loaded and applies the user's choice
 * when the form closes.
 */
class ConsentFormCallback extends ConsentFormListener {
    final AskUserToStartActivity activity;

    ConsentFormCallback(AskUserToStartActivity askUserToStartActivity) {
        this.activity = askUserToStartActivity;
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        // A form error is only logged: the form is not retried and no ad mode is set on this path.
        Log.d(AskUserToStartActivity.logTag, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
    }

    @Override
    public void onConsentFormLoaded() {
        Log.d(AskUserToStartActivity.logTag, "Requesting Consent: onConsentFormLoaded");
        this.activity.showConsentForm();
    }

    @Override
    public void onConsentFormOpened() {
        Log.d(AskUserToStartActivity.logTag, "Requesting Consent: onConsentFormOpened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.d(AskUserToStartActivity.logTag, "Requesting Consent: onConsentFormClosed");
        // An ad-free choice returns before either ad mode is set, so the activity's ad setting
        // stays as it was.
        if (userPrefersAdFree) {
            Log.d(AskUserToStartActivity.logTag, "Requesting Consent: User prefers AdFree");
            return;
        }
        Log.d(AskUserToStartActivity.logTag, "Requesting Consent: Requesting consent again");
        // UNKNOWN, like an explicit NON_PERSONALIZED choice, ends in non-personalized ads. Any
        // other status sets nothing.
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            this.activity.setPersonalizedAds();
        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            this.activity.setNonPersonalizedAds();
        } else if (consentStatus == ConsentStatus.UNKNOWN) {
            this.activity.setNonPersonalizedAds();
        }
    }
}
