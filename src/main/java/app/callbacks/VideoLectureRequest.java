/*
 * Volley string request for video lectures that narrows the selection to one chapter, sending the
 * board, medium, standard, subject and chapter ids together with the user's auth and API keys as
 * form parameters.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.VideoLectureActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class VideoLectureRequest extends com.android.volley.toolbox.StringRequest {

    public final VideoLectureActivity activity;

    public VideoLectureRequest(VideoLectureActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley form-encodes this map for POST and PUT. The values are read when Volley builds
        // the body, so they reflect what is stored at send time, not when the request was created.
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("board_id",SharedPref.read(SharedPref.board_id,""));
        params.put("medium_id",SharedPref.read(SharedPref.medium_id,""));
        params.put("standard_id",SharedPref.read(SharedPref.standard_id,""));
        params.put("subject_id",SharedPref.read(SharedPref.subject_id,""));
        params.put("chapter_id",SharedPref.read(SharedPref.chapter_id,""));
        return params;
    }
}
