// Stand-in for the consent SDK's ConsentFormListener, with the shrunk names the app overrides:
// a() = the form loaded, b() = the form opened; onConsentFormClosed gets the choice and whether the
// user prefers an ad-free version (never, in this stand-in).
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void a() {
    }

    public void b() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
