/*
 * Volley string request that sends the calling app's package name and a fixed app count of 15 as
 * form parameters.
 */
package app.calroren.photoframe.albumflowerframe;

import java.util.HashMap;
import java.util.Map;

final class AppListRequest extends com.android.volley.toolbox.StringRequest
{
    /**
     * Sent as "app_package"; it is set once in the constructor.
     */
    final String packageName;

    AppListRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String packageName)
    {
        super(method, url, listener, errorListener);
        this.packageName = packageName;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // Volley asks for these only for methods that carry a body, such as POST. A fresh map is
        // built on each call.
        Map<String, String>  params = new HashMap<String, String>();
        params.put("app_package", packageName);
        params.put("no_apps","15");
        return params;
    }
}
