package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network connectivity check. The screens call it under several names; all of them ask whether
 * the device has a connected network.
 */
public class AdHelper {
    Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean canFetch() {
        return isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public boolean isEnabled() {
        return isConnected();
    }

    public boolean canShowAd() {
        return isConnected();
    }

    public boolean canShowAds() {
        return isConnected();
    }
}
