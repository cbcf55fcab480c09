/*
 * Handles the server reply that lists other study material. A code of 1 fills the activity's list
 * and shows it in a two-column grid whose taps go to OtherMaterialClickListener. Any other code
 * logs the user out if the message mentions Unauthorized, and otherwise shows the no-record
 * layout. Malformed JSON ends in an error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.BoardAdapter;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.OtherMaterialActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherMaterialResponseListener implements com.android.volley.Response.Listener {

    public final OtherMaterialActivity activity;

    public OtherMaterialResponseListener(OtherMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // Assumes a String body, as a Volley StringRequest delivers.
        String response = (String) result;
        try {
            CommanFuncation.dismissProgress();
            JSONObject object = new JSONObject(response);
            // getString throws JSONException if code, or message below, is missing, which ends in
            // the catch toast; a numeric 1 also matches, since getString converts it to text.
            if (object.getString("code").equals("1")) {
                activity.noRecordLayout.setVisibility(View.GONE);

                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The token supplies the full List<YearPaper> type, so Gson builds typed items
                // rather than generic maps.
                Type materialListType = new MaterialListTypeToken(this).getType();

                activity.materialList = gson.fromJson(object.getJSONArray("result").toString(), materialListType);
                activity.materialAdapter = new BoardAdapter(activity, activity.materialList, new OtherMaterialClickListener(this));

                activity.materialRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.materialRecycler.setAdapter(activity.materialAdapter);

            } else {

                if (object.getString("message").contains("Unauthorized")){
                    // The logged-in flag is stored as the text false, and then the login screen
                    // replaces this activity.
                    SharedPref.write(SharedPref.IS_LOGGED_IN,"false");
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.finish();
                }else {
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
