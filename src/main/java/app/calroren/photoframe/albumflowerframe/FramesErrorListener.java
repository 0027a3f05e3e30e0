/*
 * Error callback for the frames request that ignores every error, so a failed request leaves
 * frameInfos unchanged and shows nothing to the user.
 */
package app.calroren.photoframe.albumflowerframe;

class FramesErrorListener implements com.android.volley.Response.ErrorListener {
    final PhotoFrameEditorActivity activity;
    FramesErrorListener(PhotoFrameEditorActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
