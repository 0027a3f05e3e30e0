// Stand-in for the consent SDK's ConsentInfoUpdateListener: hears the consent status a consent info
// update reports.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
