/*
 * Screen for entering a child's first name, gender, school and a board, medium and standard chosen
 * from three spinners, then posting the child. onCreate wires the views, seeds each spinner with
 * one prompt entry at position 0 and requests the board list. loadBoards, loadMediums and
 * loadStandards each POST the stored auth_key, plus any chosen ids, through Volley. On a JSON body
 * whose "code" is "1", each one parses the "result" array with Gson and rebuilds its name list
 * behind the prompt. Clicking add runs validateInput and queues the insert request only when every
 * check passes.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.toolbox.Volley;

import com.bumptech.glide.Glide;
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

import app.callbacks.AddChildErrorListener;
import app.callbacks.AddChildMediumSelectedListener;
import app.callbacks.AddChildRequest;
import app.callbacks.AddChildResponseListener;
import app.callbacks.AddChildStandardSelectedListener;
import app.callbacks.BaseAdActivity;
import app.callbacks.ChildMediumListTypeToken;
import app.callbacks.ChildStandardListTypeToken;
import app.callbacks.ChildBoardListTypeToken;
import app.content.model.BoardMedium;
import app.content.model.BoardStatus;
import app.content.model.StandardRef;

import touch.scale.ScaleTouchGroup;
import touch.scale.ScaleTouchHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddChildActivity extends BaseAdActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaseAdActivity.InterstitialAdCallback {
    /**
     * Backing lists for the three spinner adapters. Each is cleared and refilled with its prompt
     * first, so name i + 1 belongs to model entry i of boards, mediums or standards.
     */
    public ArrayList<String> boardNames = new ArrayList<>();
    public ArrayList<String> mediumNames = new ArrayList<>();
    public ArrayList<String> standardNames = new ArrayList<>();
    public EditText firstNameInput;
    public RadioGroup genderGroup;
    public RadioButton maleRadio;
    public AppCompatSpinner boardSpinner;
    public AppCompatSpinner mediumSpinner;
    public AppCompatSpinner standardSpinner;
    public EditText schoolNameInput;
    public Button addButton;
    public ImageView backButton;
    public ImageView backgroundImage;
    /**
     * Copied from the text fields by validateInput on every add click. They stay null until the
     * first click.
     */
    public String firstName;
    public String schoolName;

    public ArrayAdapter<String> boardAdapter;
    public ArrayAdapter<String> mediumAdapter;
    public ArrayAdapter<String> standardAdapter;
    /**
     * Parsed model lists, replaced as a whole by each successful response, never appended to.
     */
    public List<BoardStatus> boards = new ArrayList<>();
    public List<BoardMedium> mediums = new ArrayList<>();
    public List<StandardRef> standards = new ArrayList<>();
    /**
     * checkedGenderId holds the RadioGroup's checked id, which is -1 when no button is checked.
     * gender is 1 for the male button and 0 otherwise, so 0 also covers the case of no selection.
     */
    public int checkedGenderId;
    public int gender;
    /**
     * A new queue is assigned by each load method and by each add click.
     */
    public RequestQueue requestQueue;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child);
        CommanFuncation.closeAllScreens("DashboardActivity");
        CommanFuncation.addActivities("AddChildActivity", this);
        // The progress shown here is dismissed by whichever loadBoards callback runs: success, the
        // JSON catch, or the error listener.
        CommanFuncation.showProgress(this);
        RelativeLayout mainView = (RelativeLayout) findViewById(R.id.mainView);
        backgroundImage = (ImageView) findViewById(R.id.layout_bg);
        Glide.with(this).load(R.drawable.login_bg).into(backgroundImage);
        firstNameInput = (EditText) findViewById(R.id.ev_firstname);

        boardSpinner = (AppCompatSpinner) findViewById(R.id.ev_boardId);
        mediumSpinner = (AppCompatSpinner) findViewById(R.id.ev_mediumId);
        standardSpinner = (AppCompatSpinner) findViewById(R.id.ev_standardId);
        schoolNameInput = (EditText) findViewById(R.id.ev_schoolName);
        genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
        genderGroup.setOnCheckedChangeListener(this);
        maleRadio = (RadioButton) findViewById(R.id.male);
        RadioButton femaleRadio = (RadioButton) findViewById(R.id.female);
        addButton = (Button) findViewById(R.id.btn_add);
        backButton = (ImageView) findViewById(R.id.back);
        // Each spinner starts with only its prompt entry, so position 0 means nothing has been
        // chosen yet, which validateInput checks for.
        boardNames.clear();
        boardNames.add(getResources().getString(R.string.selectboard));
        boardAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, boardNames);
        boardSpinner.setAdapter(boardAdapter);
        boardSpinner.setOnItemSelectedListener(new AddChildMediumSelectedListener(this));
        mediumNames.clear();
        mediumNames.add(getResources().getString(R.string.selectmedium));
        mediumAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, mediumNames);
        mediumSpinner.setAdapter(mediumAdapter);
        mediumSpinner.setOnItemSelectedListener(new AddChildStandardSelectedListener(this));
        standardNames.clear();
        standardNames.add(getResources().getString(R.string.selectstd));
        standardAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, standardNames);
        standardSpinner.setAdapter(standardAdapter);
        // Gives both the back and add buttons the press-scale effect. Because this is non-null,
        // the group also makes this activity the click listener of each button. 0.97F is used as a
        // scale or as a distance, depending on the mode passed.
        ScaleTouchGroup scaleTouchHelper= ScaleTouchHelper.createGroup(backButton, addButton);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE,0.97F);
        scaleTouchHelper.setPressDuration(50);
        scaleTouchHelper.setReleaseDuration(125L);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Reads the initial state, because onCheckedChanged fires only on later changes. With
        // nothing checked, the id is -1 and gender becomes 0.
        checkedGenderId = genderGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        if (checkedGenderId == maleRadio.getId()) {
            gender = 1;
        } else {
            gender = 0;
        }
        loadBannerAd();
        loadInterstitialAd(this);
        // Only boards are requested here. The medium and standard spinners keep just their prompt
        // until loadMediums and loadStandards run with chosen ids.
        loadBoards();
    }

    /**
     * Required by InterstitialAdCallback. This screen takes no action on ad load, failure or
     * close.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {

    }

    /**
     * POSTs auth_key to the all-board endpoint. A code of "1" rebuilds boardNames as the prompt
     * plus each board's name and notifies the adapter. Any other code toasts noboard, a malformed
     * body or missing key toasts jsonerror, and a network error toasts somthingwrong.
     */
    public void loadBoards() {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.getAllboard,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            CommanFuncation.dismissProgress();
                            JSONObject jsonRootObject = new JSONObject(response);
                            // getString throws JSONException when "code" is absent, which sends
                            // control to the catch below. A numeric 1 also matches, because
                            // getString converts it to "1".
                            String code = jsonRootObject.getString("code");
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                Type type = new ChildBoardListTypeToken(this).getType();
                                // we need result array in string now.
                                boardNames.clear();
                                boardNames.add(getResources().getString(R.string.selectboard));
                                JSONArray jArray = jsonRootObject.getJSONArray("result");
                                // With a result of three boards, boardNames becomes the prompt
                                // plus three names, so board 0 sits at spinner position 1.
                                boards = gson.fromJson(jArray.toString(), type);
                                for (int i = 0; i < boards.size(); i++) {
                                    boardNames.add(boards.get(i).getBoard());

                                }
                                boardAdapter.notifyDataSetChanged();



                            } else {
                                CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.noboard), false);
                            }
                        } catch (JSONException e) {
                            CommanFuncation.dismissProgress();

                            CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.jsonerror), false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.somthingwrong), false);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Add your parameters in HashMap
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(), "auth_key", ""));

                return params;
            }

        };
        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request carries a 60 second timeout and Volley's default retry count and backoff
        // multiplier.
        requestQueue.add(request);

    }

    /**
     * Same flow as loadBoards, but it also posts board_id and fills mediums and mediumNames,
     * toasting nomedium on a non-"1" code. boardId is final so that the anonymous getParams can
     * read it when Volley builds the body.
     */
    public void loadMediums(final String boardId) {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.getAllMedium,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            CommanFuncation.dismissProgress();
                            JSONObject jsonRootObject = new JSONObject(response);
                            String code = jsonRootObject.getString("code");
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                Type type = new ChildMediumListTypeToken(this).getType();
                                // we need result array in string now.
                                mediumNames.clear();
                                mediumNames.add(getResources().getString(R.string.selectmedium));
                                JSONArray jArray = jsonRootObject.getJSONArray("result");
                                // Replaces the earlier list, so medium i again maps to spinner
                                // position i + 1.
                                mediums = gson.fromJson(jArray.toString(), type);
                                for (int i = 0; i < mediums.size(); i++) {
                                    mediumNames.add(mediums.get(i).getMedium());

                                }
                                mediumAdapter.notifyDataSetChanged();



                            } else {
                                CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.nomedium), false);
                            }
                        } catch (JSONException e) {
                            CommanFuncation.dismissProgress();

                            CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.jsonerror), false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.somthingwrong), false);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Add your parameters in HashMap
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(), "auth_key", ""));
                params.put("board_id", boardId);
                return params;
            }

        };
        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }

    /**
     * Same flow again, posting both board_id and medium_id and filling standards and
     * standardNames, with nostd toasted on a non-"1" code.
     */
    public void loadStandards(final String boardId, final String mediumId) {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.getAllstandard,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            CommanFuncation.dismissProgress();
                            JSONObject jsonRootObject = new JSONObject(response);
                            String code = jsonRootObject.getString("code");
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                Type type = new ChildStandardListTypeToken(this).getType();
                                // we need result array in string now.
                                standardNames.clear();
                                standardNames.add(getResources().getString(R.string.selectstd));
                                JSONArray jArray = jsonRootObject.getJSONArray("result");
                                // Replaces the earlier list, keeping the one-position offset from
                                // the prompt entry.
                                standards = gson.fromJson(jArray.toString(), type);
                                for (int i = 0; i < standards.size(); i++) {
                                    standardNames.add(standards.get(i).getStandard());

                                }
                                standardAdapter.notifyDataSetChanged();



                            } else {
                                CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.nostd), false);
                            }
                        } catch (JSONException e) {
                            CommanFuncation.dismissProgress();

                            CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.jsonerror), false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(AddChildActivity.this, getResources().getString(R.string.somthingwrong), false);

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Add your parameters in HashMap
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(), "auth_key", ""));
                params.put("board_id", boardId);
                params.put("medium_id", mediumId);
                return params;
            }

        };
        // Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }

    /**
     * Opens DashboardActivity and finishes this screen, so back always leads to the dashboard and
     * does not simply pop the back stack.
     */
    @Override
    public void onBackPressed() {
        // code to override system back button
        Intent mainIntent = new Intent(this, DashboardActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onCheckedChanged(final RadioGroup radiogroup, int checkedId) {
        // Reads the id from the group instead of using checkedId. The mapping is the same as in
        // onCreate: male gives 1, and anything else, including no selection, gives 0.
        checkedGenderId = radiogroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        if (checkedGenderId == maleRadio.getId()) {
            gender = 1;
        } else {
            gender = 0;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on both the back and add buttons arrive here, routed by view id.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_add:
                if (validateInput()) {

                    CommanFuncation.showProgress(this);
                    requestQueue = Volley.newRequestQueue(this);
                    // The request and both listeners are given this activity. The POST goes to the
                    // insertchild endpoint with the same 60 second timeout as the loads.
                    AddChildRequest request = new AddChildRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.insertchild,
                            new AddChildResponseListener(this), new AddChildErrorListener(this));

                    request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    requestQueue.add(request);

                    // This toast is shown as soon as the request is queued, before any response
                    // arrives.
                    CommanFuncation.tostMessage(this, getResources().getString(R.string.childadded), false);
                }
                break;

        }
    }

    /**
     * Runs six checks in a fixed order (name, gender, school, board, medium, standard) and stops
     * at the first failure. It marks the failing view with an error and usually moves focus to it.
     * It returns true only when all six pass.
     */
    public Boolean validateInput() {
        firstName = firstNameInput.getText().toString();
        schoolName = schoolNameInput.getText().toString();

        if (firstName.length() == 0 || firstName.equals("")) {
            firstNameInput.setError(getResources().getString(R.string.efirst));
            firstNameInput.requestFocus();
            return false;
        }
        // onCheckedChanged keeps checkedGenderId current. The error goes on the male button
        // because RadioGroup has no error text of its own.
        if (checkedGenderId == -1) {
            // no radio buttons are checked
            maleRadio.setError(getResources().getString(R.string.egender));
            maleRadio.requestFocus();
            return false;
        }
        if (schoolName.length() == 0 || schoolName.equals("")) {
            schoolNameInput.setError(getResources().getString(R.string.eschool));
            schoolNameInput.requestFocus();
            return false;
        }
        // Position 0 is the prompt entry, so it counts as no choice. The cast holds because an
        // ArrayAdapter built from only a layout id requires that layout to be a TextView.
        if (boardSpinner.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) boardSpinner.getSelectedView();
            errorText.setError(getResources().getString(R.string.eboard));
            return false;
        }
        if (mediumSpinner.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) mediumSpinner.getSelectedView();
            errorText.setError(getResources().getString(R.string.emedium));
            mediumSpinner.requestFocus();
            return false;
        }
        if (standardSpinner.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView) standardSpinner.getSelectedView();
            errorText.setError(getResources().getString(R.string.estd));
            standardSpinner.requestFocus();
            return false;

        }

        return true;

    }
}
