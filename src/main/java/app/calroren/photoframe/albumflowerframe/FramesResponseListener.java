/*
 * Handles the frames response for PhotoFrameEditorActivity: decodes the raw string with
 * ResponseDecoder and parses the result as JSON. When "success" is 1, each entry of "frames"
 * becomes an AdItem appended to the activity's frameInfos, and one FrameDownloadTask starts if any
 * were added. When it is 0, the server's "msg" is shown as a toast. Any other status is ignored.
 */
package app.calroren.photoframe.albumflowerframe;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.ResponseDecoder;

class FramesResponseListener  implements com.android.volley.Response.Listener<String> {
    final PhotoFrameEditorActivity activity;
    FramesResponseListener(PhotoFrameEditorActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        ResponseDecoder decoder = new ResponseDecoder();
        decoder.decode(response);

        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(decoder.getResult());
            // A missing or non-integer "success" throws JSONException, which the outer catch only
            // prints, so nothing is added or shown.
            int status = jsonResponse.getInt("success");

            if(status == 1) {
                int framesAdded = 0;

                JSONArray jsonFrames = jsonResponse.getJSONArray("frames");
                if(jsonFrames != null) {
                    if(jsonFrames.length() != 0) {
                        // Example: three entries produce three AdItems appended after any frames
                        // already in the list, framesAdded becomes 3, and one FrameDownloadTask is
                        // started. A missing field in any entry throws and stops the loop, keeping
                        // the items added before it and starting no task.
                        for(int i = 0, imax = jsonFrames.length(); i < imax; i++) {
                            JSONObject jsonFrame = jsonFrames.getJSONObject(i);
                            AdItem item = new AdItem();
                            item.setId(jsonFrame.getString("frame_id"));
                            item.setName(jsonFrame.getString("frame_name"));
                            item.setPath(jsonFrame.getString("frame_path"));
                            activity.frameInfos.add(item);
                            framesAdded++;
                        }

                        if(framesAdded > 0) {
                            // FrameDownloadTask is an inner class of the activity, so it is created
                            // through the activity instance.
                            activity.new FrameDownloadTask().execute();
                        }
                    }
                }
            } else if(status == 0) {
                try {
                    // Kept in its own try so that a missing "msg" only skips the toast.
                    String msg = jsonResponse.getString("msg");
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
