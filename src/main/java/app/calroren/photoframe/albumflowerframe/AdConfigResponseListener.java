/*
 * Handles the ad-configuration reply from a Volley request. The raw body is first run through
 * common.ResponseDecoder, and the decoded text is parsed as JSON. When the top-level "success"
 * equals 1, the "result" object is saved in Global.dataStore with Global.currentTime. Each
 * "placement_list" entry is then added as a placement, and each top-level "app_list" entry is
 * added with its array index. Any parse or runtime failure is logged to Crashlytics and otherwise
 * dropped, so the store can be left partly filled.
 */
package app.calroren.photoframe.albumflowerframe;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdConfigResponseListener implements com.android.volley.Response.Listener<String>
{
    AdConfigResponseListener()
    {
        // do nothing
    }

    @Override
    public void onResponse(String response)
    {
        common.ResponseDecoder crD = new common.ResponseDecoder();
        crD.decode(response);

        try
        {
            // The JSON is built from decode's output, so getResult must be read only after decode
            // has run.
            JSONObject json = new JSONObject(crD.getResult());

            if (json.getInt("success") == 1) // success
            {
                // org.json's getJSONObject and getJSONArray throw JSONException for a missing key
                // rather than returning null. A missing "placement_list" therefore jumps to the
                // catch, and the app list below is never read.
                JSONObject result = json.getJSONObject("result");

                if (result != null)
                {
                    Global.dataStore.saveResult(result, Global.currentTime);

                    JSONArray placementList = result.getJSONArray("placement_list");
                    if ((placementList != null) && (placementList.length() != 0))
                    {
                        for (int index = 0; index < placementList.length(); index++)
                        {
                            JSONObject obj = placementList.getJSONObject(index);
                            Global.dataStore.addPlacement(obj);
                        }
                    }
                }

                // app_list is read from the top-level object, not from result.
                JSONArray appList = json.getJSONArray("app_list");

                if ((appList != null) && (appList.length() != 0))
                {
                    for (int index = 0; index < appList.length(); index++)
                    {
                        JSONObject obj = appList.getJSONObject(index);
                        // index is the entry's array position, so the third app is added with 2.
                        Global.dataStore.addApp(obj, index);
                    }
                }

            }

        }
        catch (JSONException e)
        {
            Crashlytics.logException(e);
            // Unable to parse data
            e.printStackTrace();
        }
        catch (Exception exception)
        {
            Crashlytics.logException(exception);
            exception.printStackTrace();
        }
    }

}
