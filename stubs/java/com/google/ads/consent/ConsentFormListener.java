// Stand-in for the consent SDK's ConsentFormListener: the form loaded, opened, closed (with the choice
// and whether the user prefers an ad-free version, never in this stand-in) or failed.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
