// Stand-in for the consent SDK's ConsentForm and its Builder: a plain AlertDialog offering a
// "Personalised" and a "Non-personalised" choice. load() loads it (the listener hears loaded), show() shows it
// (opened), and a choice closes it, reporting ConsentStatus.PERSONALIZED or NON_PERSONALIZED.
// The Builder sets the listener, switches on the personalised and the non-personalised choice and
// builds the form.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Shows the consent choice as a plain dialog rather than the SDK's web form. load() only posts the
 * loaded callback. show() works whether or not load() ran, whereas the SDK reports an error for a
 * form that has not loaded.
 */
public final class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormLoaded();
                }
            }
        });
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("Ads");
        dialog.setMessage("How would you like your ads?");
        dialog.setCancelable(false);
        if (personalizedOption) {
            dialog.setPositiveButton("Personalised", new ChoiceListener(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalizedOption) {
            dialog.setNegativeButton("Non-personalised", new ChoiceListener(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    private class ChoiceListener implements DialogInterface.OnClickListener {
        private final ConsentStatus status;

        ChoiceListener(ConsentStatus status) {
            this.status = status;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
            if (listener != null) {
                listener.onConsentFormClosed(status, Boolean.FALSE);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        /**
         * The privacy policy URL is ignored here, while the SDK's form links to it.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
