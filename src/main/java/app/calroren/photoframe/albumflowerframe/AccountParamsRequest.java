/*
 * A Volley string request whose form parameters are the account name string resource and the app's
 * package name, both read through the editor activity it holds.
 */
package app.calroren.photoframe.albumflowerframe;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class AccountParamsRequest extends StringRequest {
    final PhotoFrameEditorActivity activity;

    AccountParamsRequest(PhotoFrameEditorActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley reads getParams when it builds a POST or PUT body, so these values come from
     * resources when the request is sent, not when it is built.
     */
    protected Map<String, String> getParams() {
        HashMap params = new HashMap();
        params.put("pub_name", this.activity.getResources().getString(R.string.account_name));
        params.put("package_name", this.activity.getPackageName());
        return params;
    }
}
