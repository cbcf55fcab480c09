/*
 * Turns any Volley failure for OtherMaterialActivity into a dismissProgress call and the generic
 * somthingwrong message. The error's kind and status code are not examined, so every failure is
 * reported the same way.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import dravoto.shalasafar.Activities.OtherMaterialActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class OtherMaterialErrorListener implements Response.ErrorListener {

    public final OtherMaterialActivity activity;

    public OtherMaterialErrorListener(OtherMaterialActivity othermaterialActivity){
     this.activity = othermaterialActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong),false);
    }
}
