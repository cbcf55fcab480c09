/*
 * Runs a sign-up screen that collects a mobile number, name, gender, password, school name and a
 * chained board, medium and standard choice, then posts them to the server and moves on to OTP
 * verification. On start it fetches the boards. Picking a board clears the two lower lists and
 * fetches that board's mediums, and picking a medium clears the standards and fetches those for
 * the board and medium pair. Each choice keeps a model list and a display list whose index 0 is a
 * placeholder, so spinner position p maps to model index p - 1. Tapping register first runs
 * validateInputs, which copies the field texts into the string fields that register then sends.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.VectorEnabledTintResources;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.callbacks.RegisterDataTypeToken;
import app.callbacks.RegisterMediumListTypeToken;
import app.callbacks.RegisterStandardListTypeToken;
import app.callbacks.RegisterBoardListTypeToken;
import app.content.model.BoardMedium;
import app.content.model.BoardStatus;
import app.content.model.ChildCode;
import app.content.model.StandardRef;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import touch.scale.ScaleTouchGroup;
import touch.scale.ScaleTouchHelper;

/**
 * Acts as the click listener for the login link, the register button and both password eye icons,
 * and as the gender group's listener, so every tap and gender change is handled by the methods of
 * this class.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Snapshots of the text fields; they hold text only after validateInputs has copied it in, and
     * register reads them from there.
     */
    public String mobileNumber = "", fullName = "", password = "", confirmPassword = "", schoolName = "";
    public EditText mobileField, firstNameField, passwordField, confirmPasswordField, schoolNameField;
    /**
     * checkedGenderId is the checked radio button id, -1 when none is checked; gender is 1 only
     * when the male button is checked and 0 otherwise, including when nothing is checked.
     */
    public int checkedGenderId, gender;
    public RadioGroup genderGroup;
    public RadioButton maleButton;
    public ImageView passwordToggleIcon, confirmPasswordToggleIcon, backgroundImage;
    public Button registerButton;
    public AppCompatTextView loginLink;
    /**
     * Holds the parsed body of a successful registration reply; it is set just before the screen
     * moves to OTP verification.
     */
    public ChildCode registerResponse;
    /**
     * Model lists from the server. Entry i of each matches row i + 1 of its spinner, because row 0
     * is the placeholder.
     */
    public List<BoardStatus> boards = new ArrayList<>();
    public List<BoardMedium> mediums = new ArrayList<>();
    public List<StandardRef> standards = new ArrayList<>();
    /**
     * Display strings bound to the three adapters. Each is rebuilt in place as placeholder first,
     * then names, so the adapters keep the same list object.
     */
    public ArrayList<String> boardItems = new ArrayList<>(), mediumItems = new ArrayList<>(), standardItems = new ArrayList<>();
    public RequestQueue requestQueue;
    public ArrayAdapter<String> boardAdapter, mediumAdapter, standardAdapter;
    public AppCompatSpinner standardSpinner, mediumSpinner, boardSpinner;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE stops the window content from showing in screenshots and in the recent-apps
        // preview; it is set before super.onCreate so the window has it from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.reg1);
        CommanFuncation.addActivities("RegisterActivity", this);
        CommanFuncation.applyfontSize(RegisterActivity.this, findViewById(android.R.id.content).getRootView());
        SharedPref.init(RegisterActivity.this);
        // The progress shown here stays up until the board request started at the end of onCreate
        // answers or fails.
        CommanFuncation.showProgress(RegisterActivity.this);
        LinearLayout reg = (LinearLayout) findViewById(R.id.mainView);
         backgroundImage = (ImageView) findViewById(R.id.layout_bg);
        Glide.with(this).load(R.drawable.login_bg).into(backgroundImage);
        mobileField = findViewById(R.id.ev_mobile);
        firstNameField = findViewById(R.id.ev_firstname);
        boardSpinner = findViewById(R.id.ev_boardId);
        mediumSpinner = findViewById(R.id.ev_mediumId);
        standardSpinner = findViewById(R.id.ev_standardId);
        passwordField = findViewById(R.id.ev_pass);
        confirmPasswordField = findViewById(R.id.ev_cpass);
        schoolNameField = findViewById(R.id.ev_schoolName);
        confirmPasswordToggleIcon = (ImageView) findViewById(R.id.cpassOff);
        passwordToggleIcon = (ImageView) findViewById(R.id.passOff);
        genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
        genderGroup.setOnCheckedChangeListener(this);
        maleButton = (RadioButton) findViewById(R.id.male);
        loginLink = (AppCompatTextView) findViewById(R.id.tv_login);
        loginLink.setOnClickListener(this);
        RadioButton femaleButton = (RadioButton) findViewById(R.id.female);
         registerButton = (Button) findViewById(R.id.btn_register);


        // Groups the register button, both eye icons and the login link so they shrink to 0.97
        // scale over 50 ms on press and return over 125 ms on release, and routes their clicks to
        // onClick.
        ScaleTouchGroup scaleGroup = ScaleTouchHelper.createGroup(registerButton, confirmPasswordToggleIcon, passwordToggleIcon, loginLink);
        scaleGroup.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        scaleGroup.setPressDuration(50L);
        scaleGroup.setReleaseDuration(125L);
        scaleGroup.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleGroup.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleGroup.setOnClickListener(this);
        passwordToggleIcon.setOnClickListener(this);
        confirmPasswordToggleIcon.setOnClickListener(this);

        // Reads the gender the layout starts with, so gender is correct even if the user never
        // touches the radio group.
        checkedGenderId = genderGroup.getCheckedRadioButtonId();
        if (checkedGenderId == maleButton.getId()) {
            gender = 1;
        } else {
            gender = 0;
        }

        // The board list starts with only the placeholder; loadBoards appends the fetched names
        // after it and does not clear this list.
        boardItems.clear();
        boardItems.add(getResources().getString(R.string.selectboard));
        boardAdapter = new ArrayAdapter<String>(RegisterActivity.this, R.layout.item_spinner, boardItems);
        boardSpinner.setAdapter(boardAdapter);
        // Any board selection, including the placeholder at position 0, first wipes the medium and
        // standard choices, so no medium or standard from another board stays selectable.
        boardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mediumItems.clear();
                mediums.clear();
                mediumItems.add(getResources().getString(R.string.selectmedium));
                mediumAdapter.notifyDataSetChanged();
                mediumSpinner.setSelection(0);
                // The standard adapter is created further down in onCreate, so this null check
                // covers a selection that arrives before it exists.
                if(standardAdapter!=null){
                    standardItems.clear();
                    standards.clear();
                    standardItems.add(getResources().getString(R.string.selectstd));
                    standardAdapter.notifyDataSetChanged();
                    standardSpinner.setSelection(0);
                }
                // Position 0 is the placeholder, so only a real board triggers a fetch. Example:
                // position 2 with three boards loaded passes 2 > 1 and loads the mediums for
                // boards.get(1).
                if (position != 0) {
                    // Guards against a row that has no model entry, such as when the board list
                    // has not loaded yet.
                    if (boards.size() > (position - 1)) {
                        CommanFuncation.showProgress(RegisterActivity.this);
                        loadMediums(boards.get(position - 1).getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mediumItems.clear();
        mediumItems.add(getResources().getString(R.string.selectmedium));
        mediumAdapter = new ArrayAdapter<String>(RegisterActivity.this, R.layout.item_spinner, mediumItems);
        mediumSpinner.setAdapter(mediumAdapter);
        // A medium change wipes only the standards. A fetch needs a real medium and a real board,
        // each with a matching model entry, because the standard request is keyed by both ids.
        mediumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(standardAdapter!=null){
                    standardItems.clear();
                    standards.clear();
                    standardItems.add(getResources().getString(R.string.selectstd));
                    standardAdapter.notifyDataSetChanged();
                    standardSpinner.setSelection(0);
                }
                if (position != 0) {
                    // The board position is read from the spinner again instead of being stored,
                    // so it always matches what is shown.
                    if (boardSpinner.getSelectedItemPosition() != 0) {
                        if (boards.size() > (boardSpinner.getSelectedItemPosition() - 1)) {
                            if (mediums.size() > (position - 1)) {
                                CommanFuncation.showProgress(RegisterActivity.this);
                                loadStandards(boards.get(boardSpinner.getSelectedItemPosition() - 1).getId(), mediums.get(position - 1).getId());
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The standard spinner has no selection listener; its position is read only in
        // validateInputs and register.
        standardItems.clear();
        standardItems.add(getResources().getString(R.string.selectstd));
        standardAdapter = new ArrayAdapter<String>(RegisterActivity.this, R.layout.item_spinner, standardItems);
        standardSpinner.setAdapter(standardAdapter);

       // Started last, after all three adapters exist, because the reply handler appends to
       // boardItems and notifies boardAdapter.
       loadBoards();

    }

    /**
     * Expects validateInputs to have returned true just before: it fills the string fields sent
     * here and makes sure every spinner is past the placeholder, so each position - 1 below is a
     * valid index.
     */
    public void register() {
        CommanFuncation.showProgress(RegisterActivity.this);
        requestQueue = Volley.newRequestQueue(RegisterActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.insert, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommanFuncation.dismissProgress();
                try {
                    JSONObject res = new JSONObject(response);
                    // Only a "code" of "1" counts as success. Any other code shows the server's
                    // own "message" text, and a reply that is not JSON or lacks these keys shows
                    // the generic JSON error.
                    if (res.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        Type type = new RegisterDataTypeToken(this).getType();
                        registerResponse = gson.fromJson(res.toString(), type);

                        // The OTP screen receives the mobile number under the "mno" extra. This
                        // screen then finishes, so Back from the OTP screen does not come back
                        // here.
                        Intent returnIntent = new Intent(RegisterActivity.this, OtpVerificationActivity.class);
                        returnIntent.putExtra("mno", mobileNumber);
                        startActivity(returnIntent);
                        finish();

                    } else {
                        CommanFuncation.tostMessage(RegisterActivity.this, res.getString("message"), false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.jsonerror), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.somthingwrong), false);
            }
        }) {
            // Volley calls getParams when it builds the form body, so the spinner positions are
            // read at send time, not when register was called.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(), "auth_key", ""));
                params.put("mobile_no", mobileNumber);
                params.put("password", password);
                // Spinner positions are shifted down by one to skip the placeholder. Example:
                // medium row 1 sends mediums.get(0).getId().
                params.put("medium_id", mediums.get(mediumSpinner.getSelectedItemPosition() - 1).getId());
                params.put("board_id", boards.get(boardSpinner.getSelectedItemPosition() - 1).getId());
                params.put("standard_id", standards.get(standardSpinner.getSelectedItemPosition() - 1).getId());
                params.put("name", fullName);
                params.put("gender", String.valueOf(gender));
                params.put("school_name", schoolName);
                return params;
            }
        };
        // Allows 60 seconds per attempt, with Volley's default retry count and backoff multiplier;
        // all four requests use the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Fetches every board with only the stored auth_key. On success it appends each board name
     * after the placeholder and refreshes the board spinner. On a non-success code it shows the
     * no-board message, and the spinner keeps only the placeholder.
     */
    public void loadBoards() {
        requestQueue = Volley.newRequestQueue(RegisterActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.getAllboard, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed first inside the try, so the progress also closes when parsing
                    // then throws.
                    CommanFuncation.dismissProgress();
                    JSONObject res = new JSONObject(response);
                    if (res.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        Type type = new RegisterBoardListTypeToken(this).getType();
                        // The field is replaced by the new Gson list, not filled, so the display
                        // list is built from it afterwards.
                        boards = gson.fromJson(res.getJSONArray("result").toString(), type);
                        for (int i = 0; i < boards.size(); i++) {
                            boardItems.add(boards.get(i).getBoard());
                        }
                        boardAdapter.notifyDataSetChanged();
                    } else {
                        CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.noboard), false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.jsonerror), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.somthingwrong), false);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(), "auth_key", ""));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Fetches the mediums of one board. The display list is reset to the placeholder before it is
     * refilled, so replies for successive boards never pile up.
     */
    public void loadMediums(String boardId) {
        requestQueue = Volley.newRequestQueue(RegisterActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.getAllMedium, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    CommanFuncation.dismissProgress();
                    JSONObject res = new JSONObject(response);
                    if (res.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        Type type = new RegisterMediumListTypeToken(this).getType();
                        // Both lists are cleared here again even though the board listener already
                        // cleared them, so the rebuilt display list always starts with exactly one
                        // placeholder.
                        mediumItems.clear();
                        mediums.clear();
                        mediumItems.add(getResources().getString(R.string.selectmedium));
                        // Gson returns a new list, and the loop below then fills mediumItems in
                        // the same order, keeping row i + 1 matched to entry i.
                        mediums = gson.fromJson(res.getJSONArray("result").toString(), type);
                        for (int i = 0; i < mediums.size(); i++) {
                            mediumItems.add(mediums.get(i).getMedium());
                        }
                        mediumAdapter.notifyDataSetChanged();
                    } else {
                        CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.nomedium), false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommanFuncation.dismissProgress();
                    CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.jsonerror), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.somthingwrong), false);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(), "auth_key", ""));
                params.put("board_id", boardId);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Fetches the standards for a board and medium pair and rebuilds the standard list the same
     * way as the medium list: placeholder first, then one name per model entry.
     */
    public void loadStandards(String boardId, String mediumId) {
        requestQueue = Volley.newRequestQueue(RegisterActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.getAllstandard, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    CommanFuncation.dismissProgress();
                    JSONObject res = new JSONObject(response);
                    if (res.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        Type type = new RegisterStandardListTypeToken(this).getType();
                        standardItems.clear();
                        standards.clear();
                        standardItems.add(getResources().getString(R.string.selectstd));
                        standards = gson.fromJson(res.getJSONArray("result").toString(), type);
                        for (int i = 0; i < standards.size(); i++) {
                            standardItems.add(standards.get(i).getStandard());
                        }
                        standardAdapter.notifyDataSetChanged();
                    } else {
                        CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.nostd), false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommanFuncation.dismissProgress();
                    CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.jsonerror), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.dismissProgress();
                CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.somthingwrong), false);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("auth_key", SharedPref.getStringValue(getApplicationContext(), "auth_key", ""));
                params.put("board_id", boardId);
                params.put("medium_id", mediumId);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Back does not simply close this screen; it opens the login screen and then finishes this
     * one.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent(RegisterActivity.this, LoginActivity.class);
        startActivity(returnIntent);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id rather than using checkedId, and maps only the male button
        // to 1; any other button gives 0.
        checkedGenderId = group.getCheckedRadioButtonId();
        if (checkedGenderId == maleButton.getId()) {
            gender = 1;
        } else {
            gender = 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                Intent returnIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(returnIntent);
                finish();
                break;
            case R.id.passOff:
                // Toggles only when the input type is exactly plain text plus password. A first
                // tap on that type shows the text and the open-eye icon; a tap on any other type,
                // including the visible one, hides it again with the crossed-eye icon.
                if (passwordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggleIcon.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                } else {
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggleIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }
                break;
            // Same toggle as above, for the confirm-password field and its own icon.
            case R.id.cpassOff:
                if (confirmPasswordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPasswordToggleIcon.setImageResource(R.drawable.ic_remove_red_eye_black_24dp);
                } else {
                    confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPasswordToggleIcon.setImageResource(R.drawable.ic_visibility_off_black_24dp);
                }
                break;
            case R.id.btn_register:
                // When validation fails, the field error from validateInputs and a general
                // not-registered toast both appear.
                if (validateInputs()) {
                    register();
                } else {
                    CommanFuncation.tostMessage(RegisterActivity.this, getResources().getString(R.string.usernotreg), false);
                }
                break;
        }

    }

    /**
     * Copies every field into its string field, then checks them in a fixed order: mobile, board,
     * medium, standard, name, gender, password, confirm password, match, school. It stops at the
     * first failure, marks that field with an error, moves focus to it and returns false.
     */
    public Boolean validateInputs() {
        fullName = firstNameField.getText().toString();
        password = passwordField.getText().toString();
        confirmPassword = confirmPasswordField.getText().toString();
        mobileNumber = mobileField.getText().toString();
        schoolName = schoolNameField.getText().toString();
        // The number must be exactly 10 characters and must not be the sequence 1234567890.
        if ((mobileNumber.length() != 10) || mobileNumber.equals("") || mobileNumber.equals("1234567890")) {
            mobileField.setError(getResources().getString(R.string.emobile));
            mobileField.requestFocus();
            return false;
        } else if (mobileNumber.contains("+") || mobileNumber.contains(",") || mobileNumber.contains("\\")
                || mobileNumber.contains("/") || mobileNumber.startsWith("+91") || mobileNumber.contains(".")) {
            mobileField.setError(getResources().getString(R.string.error_mobile));
            mobileField.requestFocus();
            return false;
        } else if (boardSpinner.getSelectedItemPosition() == 0) {
            ((TextView) boardSpinner.getSelectedView()).setError(getResources().getString(R.string.eboard));
            boardSpinner.requestFocus();
            return false;
        } else if (mediumSpinner.getSelectedItemPosition() == 0) {
            ((TextView) mediumSpinner.getSelectedView()).setError(getResources().getString(R.string.emedium));
            mediumSpinner.requestFocus();
            return false;
        } else if (standardSpinner.getSelectedItemPosition() == 0) {
            ((TextView) standardSpinner.getSelectedView()).setError(getResources().getString(R.string.estd));
            standardSpinner.requestFocus();
            return false;
        } else if ((fullName.length() == 0) || fullName.equals("")) {
            firstNameField.setError(getResources().getString(R.string.efirst));
            firstNameField.requestFocus();
            return false;
        } else if (checkedGenderId == -1) {
            maleButton.setError(getResources().getString(R.string.egender));
            maleButton.requestFocus();
            return false;
        } else if ((password.length() == 0) || password.equals("")) {
            passwordField.setError(getResources().getString(R.string.epass));
            passwordField.requestFocus();
            return false;
        } else if ((confirmPassword.length() == 0) || confirmPassword.equals("")) {
            confirmPasswordField.setError(getResources().getString(R.string.ecpass));
            confirmPasswordField.requestFocus();
            return false;
        } else if (!password.equals(confirmPassword)) {
            confirmPasswordField.setError(getResources().getString(R.string.epasscpass));
            confirmPasswordField.requestFocus();
            return false;
        } else if (schoolName.length() == 0 || schoolName.equals("")) {
            schoolNameField.setError(getResources().getString(R.string.eschool));
            schoolNameField.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
