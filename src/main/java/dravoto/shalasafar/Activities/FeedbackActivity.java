/*
 * Lists the user's feedback entries from the server and lets them add a new one through a dialog.
 * fetchFeedbackList posts the stored auth key, API key and user id. When the reply's "code" is
 * "1", it parses the "result" array with Gson into Complaint objects and shows them; for any other
 * code it shows the no-record view and the server message. The add dialog checks that both fields
 * are filled, copies them into subject and message, and calls submitFeedback, which posts them and
 * reloads the list on success. Back shows a loaded interstitial whose close then does the normal
 * back; with no ad ready, it does the normal back at once.
 */
package dravoto.shalasafar.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.InterstitialAd;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.FeedbackTypeToken;
import app.adapters.FeedbackListAdapter;
import app.content.model.Complaint;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseAdActivity implements View.OnClickListener, BaseAdActivity.InterstitialAdCallback {

    public TextView addButton;
    public ImageView backButton;

    public RequestQueue requestQueue;
    public RecyclerView recyclerView;
    public LinearLayout noRecordLayout;
    /**
     * Kept as a field so the submit and cancel listeners created inside onClick can dismiss the
     * same dialog.
     */
    public AlertDialog dialog;

    /**
     * Filled by the dialog before submitFeedback runs; its getParams reads them only when Volley
     * builds the request body.
     */
    public   String subject, message;
    public List<Complaint> feedbackList;
    /**
     * Null until onAdLoaded supplies an ad; showAdOrFinish checks this before showing it.
     */
    public InterstitialAd loadedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        addButton = (TextView) findViewById(R.id.feedback_add);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        noRecordLayout = (LinearLayout) findViewById(R.id.ll_norecord);
        addButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fetchFeedbackList();
        loadBannerAd();
        loadInterstitialAd(this);

    }
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        loadedAd = interstitialAd;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
    @Override
    public void onAdClosed() {
        // Calls the superclass directly, because the overridden onBackPressed would try to show
        // the ad again.
        super.onBackPressed();

    }
    @Override
    public void onBackPressed() {
        showAdOrFinish();
    }

    @Override
    public void onClick(View view) {
        // The listener reacts only to the add button; clicks from other views do nothing.
        if(view.getId()==R.id.feedback_add)
        {
            final EditText subjectInput, messageInput;
            View dialogView;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            LayoutInflater inflater = getLayoutInflater();
            dialogView = inflater.inflate(R.layout.dialog_addfeedback, null);
            builder.setView(dialogView);
            dialog = builder.create();
            dialog.setCancelable(true);
            dialog.show();

            subjectInput = (EditText) dialogView.findViewById(R.id.et_subject);
            messageInput = (EditText) dialogView.findViewById(R.id.et_message);
            Button submitButton = (Button) dialogView.findViewById(R.id.add_feedback);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // matches("") is true only for an empty field. A field with only spaces passes
                    // this check and is then sent trimmed to an empty string.
                    if(subjectInput.getText().toString().matches("")){
                        Toast.makeText(getApplicationContext(), "Enter Subject Name...", Toast.LENGTH_SHORT).show();

                    }else if(messageInput.getText().toString().matches("")){
                        Toast.makeText(getApplicationContext(), "Enter Any Message...", Toast.LENGTH_SHORT).show();

                    }else{

                      // The dialog closes before the request is sent, so the progress indicator
                      // from submitFeedback is what the user sees next.
                      dialog.dismiss();
                        message=messageInput.getText().toString().trim();
                        subject=subjectInput.getText().toString().trim();
                       submitFeedback();

                    }



                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog.dismiss();
                }
            });
        }

    }



    /**
     * Builds a new RequestQueue on each call, including each reload after a successful submit.
     */
    public final void fetchFeedbackList() {
            CommanFuncation.showProgress(FeedbackActivity.this);

            requestQueue = Volley.newRequestQueue(FeedbackActivity.this);

            Request stringRequest = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_complain,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            try {
                                // The progress dialog closes first, and the catch block closes it
                                // again, so it never stays open when the reply cannot be parsed.
                                CommanFuncation.dismissProgress();
                                JSONObject jsonObject = new JSONObject((String) response);
                                // getString throws a JSONException when "code" is missing; the
                                // catch below turns that into the generic JSON error toast.
                                if (jsonObject.getString("code").equals("1")) {
                                    noRecordLayout.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    // Gson needs the generic list type from the token, because a
                                    // plain class literal cannot carry the Complaint element type.
                                    Type listType = new FeedbackTypeToken(this).getType();
                                    feedbackList =   gson.fromJson(jsonObject.getJSONArray("result").toString(), listType);
                                    // A fresh layout manager and adapter are attached on every
                                    // successful load, so a reload replaces the shown list
                                    // completely.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(FeedbackActivity.this));
                                    FeedbackListAdapter mAdapter = new FeedbackListAdapter(FeedbackActivity.this, feedbackList);
                                    recyclerView.setAdapter(mAdapter);

                                } else {
                                    // A code other than "1" hides nothing that was shown before;
                                    // it only shows the no-record view on top and the server's
                                    // message.
                                    noRecordLayout.setVisibility(View.VISIBLE);
                                    CommanFuncation.tostMessage(FeedbackActivity.this, jsonObject.optString("message"), false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                CommanFuncation.dismissProgress();
                                CommanFuncation.tostMessage(FeedbackActivity.this, getResources().getString(R.string.jsonerror), false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures close the progress dialog and show one generic
                    // message, whatever the error was.
                    CommanFuncation.dismissProgress();
                    CommanFuncation.tostMessage(FeedbackActivity.this, getResources().getString(R.string.somthingwrong), false);
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Credentials are read when the request is sent and default to empty strings
                    // when nothing is stored.
                    params.put("auth_key", SharedPref.getStringValue(getApplicationContext(),"auth_key",""));
                    params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
                    params.put("user_id", SharedPref.read(SharedPref.USER_ID, ""));
                    return params;
                }
            };
            // Each attempt may wait up to 60,000 ms, with Volley's default retry count and
            // backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

    }

    public final void submitFeedback() {
     CommanFuncation.showProgress(FeedbackActivity.this);
        requestQueue = Volley.newRequestQueue(FeedbackActivity.this);
        Request stringRequest = new StringRequest(
                Request.Method.POST, SharedPref.base_URL + SharedPref.insert_complain,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        try {
                            CommanFuncation.dismissProgress();
                            JSONObject jsonObject = new JSONObject((String) response);
                            // The server's message is shown whatever the code is; only code "1"
                            // also triggers a reload.
                            CommanFuncation.tostMessage(FeedbackActivity.this, jsonObject.optString("message"), false);
                            if (jsonObject.getString("code").equals("1")) {
                                // The list is fetched again so the new entry appears from the
                                // server's data, not from anything added on the device.
                                reloadFeedback(FeedbackActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommanFuncation.dismissProgress();
                            CommanFuncation.tostMessage(FeedbackActivity.this, getResources().getString(R.string.jsonerror), false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(FeedbackActivity.this, getResources().getString(R.string.somthingwrong), false);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(),"auth_key",""));
                params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
                params.put("user_id", SharedPref.read(SharedPref.USER_ID, ""));
                // Subject and message are sent under these keys, exactly as spelled here.
                params.put("subject", subject);
                params.put("massage", message);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    public void showAdOrFinish() {
     // Without a loaded ad, the normal back happens at once; with one, it waits until onAdClosed
     // runs.
     if(loadedAd != null && loadedAd.isLoaded()) {
         loadedAd.show();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * A static entry point that only forwards to fetchFeedbackList on the given activity.
     */
    public static void reloadFeedback(final FeedbackActivity activity){
        activity.fetchFeedbackList();
    }
}
