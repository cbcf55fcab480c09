/*
 * Collects the settings for a question set (level, marks, chapter, question count and minutes) and
 * posts the request that fetches the questions. Each onResume shows progress and posts two Volley
 * requests, for levels and for chapters, whose listeners are handed this activity; the spinner
 * listeners then read the levels and chapters lists by position. Pressing next runs
 * validateInputs, which also stores the typed count and minutes in fields, then checks the count
 * against the chosen chapter or the sum over all chapters before requestMcqQuestions posts the
 * question request. The self and practice texts only change examScreen.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;


import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.LevelListRequest;
import app.callbacks.McqQuestionResponseListener;
import app.callbacks.McqQuestionErrorListener;
import app.callbacks.McqQuestionRequest;
import app.callbacks.ChapterQuestionsResponseListener;
import app.callbacks.ChapterQuestionsErrorListener;
import app.callbacks.ChapterQuestionsRequest;
import app.callbacks.LevelListResponseListener;
import app.callbacks.LevelListErrorListener;

import app.content.model.ChapterQuestions;
import app.content.model.LevelItem;
import app.content.model.Question;

import java.util.ArrayList;
import java.util.List;
import touch.scale.ScaleTouchHelper;

public class QuestionSelectionActivity extends BaseAdActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and outlives this screen.
     */
    public static List<Question> questionList = new ArrayList<>();
    public AppCompatSpinner levelSpinner, chapterSpinner, markSpinner;
    public EditText minuteInput, questionCountInput;
    public Button nextButton;
    public ImageView backButton;
    public TextView selfModeText, practiceModeText;
    public ChapterQuestions selectedChapter = new ChapterQuestions();
    /**
     * Set by the spinner listeners and by validateInputs; each stays null until its choice or a
     * validation has happened.
     */
    public String levelId, chapterId, markValue, questionCount, minuteCount, levelName;
    /**
     * Indexed by the chapter spinner's position as is, and summed when position 0, all chapters,
     * is chosen.
     */
    public List<ChapterQuestions> chapters = new ArrayList<>();
    public List<LevelItem> levels = new ArrayList<>();
    public AppCompatTextView headerText;
    /**
     * Static, so each launch's title replaces the one before.
     */
    public static String title;
    /**
     * Screen the fetched questions open in; the self and practice texts choose it.
     */
    public Class<?> examScreen = PracticeExamActivity.class;

    @Override
    public void onBackPressed() {
        // The superclass back handling runs first; the subject menu is then started with the
        // subject extra this screen was given.
        super.onBackPressed();
        Intent intent = new Intent(QuestionSelectionActivity.this, MymenuActivity.class);
       intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        startActivity(intent);
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so both lists are requested again each time, each on
        // a new queue.
        CommanFuncation.showProgress(QuestionSelectionActivity.this);
        RequestQueue queue = Volley.newRequestQueue(QuestionSelectionActivity.this);
        Request stringRequest = new LevelListRequest(QuestionSelectionActivity.this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_level, new LevelListResponseListener(QuestionSelectionActivity.this), new LevelListErrorListener(QuestionSelectionActivity.this));
        // A 60000 ms timeout per attempt with Volley's default retry count and backoff multiplier;
        // the chapter request below uses the same policy.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        queue.add(stringRequest);
        // The marks adapter uses the same string array that the marks listener reads by position,
        // so spinner rows and array indexes line up.
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.textview, getResources().getStringArray(R.array.marks));
        markSpinner.setAdapter(adapter);
        CommanFuncation.showProgress(this);
        RequestQueue chapterQueue = Volley.newRequestQueue(QuestionSelectionActivity.this);
        Request chapterRequest = new ChapterQuestionsRequest(QuestionSelectionActivity.this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_chapter_list, new ChapterQuestionsResponseListener(QuestionSelectionActivity.this), new ChapterQuestionsErrorListener(QuestionSelectionActivity.this));
        DefaultRetryPolicy chapterRetryPolicy = new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        chapterRequest.setRetryPolicy(chapterRetryPolicy);
        chapterQueue.add(chapterRequest);
    }

    /**
     * Reached only from onClick after validation and the count check; shows progress and posts the
     * question request with the same 60 s policy.
     */
    public final void requestMcqQuestions() {
        CommanFuncation.showProgress(this);
        RequestQueue queue = Volley.newRequestQueue(QuestionSelectionActivity.this);
        Request stringRequest = new McqQuestionRequest(QuestionSelectionActivity.this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_mcq_quetion, new McqQuestionResponseListener(QuestionSelectionActivity.this), new McqQuestionErrorListener(QuestionSelectionActivity.this));
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        queue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Validation must run first, because it is what copies the typed count into
                // questionCount.
                if (validateInputs()) {
                    // Position 0 of the chapter spinner stands for all chapters; any other
                    // position limits the count to the chapter picked in the spinner listener.
                    if (chapterSpinner.getSelectedItemPosition() != 0) {
                        // validateInputs lets through only counts of one to nine digits, which
                        // parseInt reads.
                        if (Integer.parseInt(questionCount)
                                <= selectedChapter.getNumberOfQuestion()) {
                            requestMcqQuestions();
                        } else if (Integer.parseInt(questionCount)
                                > selectedChapter.getNumberOfQuestion()) {
                            CommanFuncation.tostMessage(QuestionSelectionActivity.this, getResources().getString(R.string.lessQues), false);

                        } else {
                            CommanFuncation.tostMessage(QuestionSelectionActivity.this, getResources().getString(R.string.selectvalid), false);
                        }
                    } else {
                        if (chapterSpinner.getSelectedItemPosition() == 0) {
                            // All chapters: compare against the total number of questions
                            int i;
                            int total = 0;
                            for (i = 0; i < chapters.size(); i++) {
                                total += chapters.get(i).getNumberOfQuestion();
                            }

                            if (Integer.parseInt(questionCount) <= total) {
                                requestMcqQuestions();
                            } else {
                                CommanFuncation.tostMessage(QuestionSelectionActivity.this, getResources().getString(R.string.lessQues), false);
                            }
                        }
                    }


                }

                break;
            // Either mode text only picks the screen class; nothing is sent until next is pressed.
            case R.id.self:
            case R.id.practice:
                examScreen = v.getId() == R.id.self ? SelfTestActivity.class : PracticeExamActivity.class;
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter2);

        CommanFuncation.addActivities("QuestionSelectionActivity", this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);

        chapterSpinner = (AppCompatSpinner) findViewById(R.id.chRecycler);
        markSpinner = (AppCompatSpinner) findViewById(R.id.mark);
        questionCountInput = (EditText) findViewById(R.id.NoOfQuestion);
        minuteInput = (EditText) findViewById(R.id.NoOfMinute);
        levelSpinner = (AppCompatSpinner) findViewById(R.id.level);
        nextButton = (Button) findViewById(R.id.btn_next);
        backButton = (ImageView) findViewById(R.id.back);
        headerText = (AppCompatTextView) findViewById(R.id.header);
        AppCompatTextView titleText = (AppCompatTextView) findViewById(R.id.title);

        selfModeText = (TextView) findViewById(R.id.self);
        practiceModeText = (TextView) findViewById(R.id.practice);

        selfModeText.setOnClickListener(this);
        practiceModeText.setOnClickListener(this);

        // Clicks on the next button reach onClick through the scale helper, which also plays a
        // press shrink to 0.97 over 50 ms and a release over 125 ms.
        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(nextButton);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50L);
        scaleTouchHelper.setReleaseDuration(125L);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setOnClickListener(this);
        // Get the transferred data from source activity.
        Intent intent = getIntent();
        // Stored in the static title and shown in the header.
        title = intent.getStringExtra("title");

        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));

        headerText.setText(title);

        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is ignored, so the level fields keep their last value; rows from 1 up map
                // to levels index position - 1, so row 2 reads levels.get(1). levelId takes
                // getLevel and levelName takes getId.
                if (position != 0) {
                    levelId = levels.get(position - 1).getLevel();
                    levelName = levels.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        markSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    // Row 0 is ignored here and rejected by validateInputs, so markValue is only
                    // read for a real choice.
                    markValue = getResources().getStringArray(R.array.marks)[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        chapterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the level spinner, the position is used as the chapters index without
                // subtracting one. Choosing row 0 again leaves selectedChapter and chapterId at
                // the last chapter, but onClick checks the position, not these fields.
                if (position != 0) {
                    selectedChapter = chapters.get(chapterSpinner.getSelectedItemPosition());
                    chapterId = selectedChapter.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the arrow through the same back handling as the system key.
                onBackPressed();
            }
        });


        loadBannerAd();
    }

    /**
     * Checks run in order and stop at the first failure, which either shows a toast or sets an
     * error on the field, and moves focus there; true only when all pass.
     */
    public boolean validateInputs() {
        // These reads store the text in fields even when a later check fails, and onClick relies
        // on them after a true result.
        questionCount = questionCountInput.getText().toString();
        minuteCount = minuteInput.getText().toString();

        if (levelSpinner.getSelectedItemPosition() == 0) {
            CommanFuncation.tostMessage(QuestionSelectionActivity.this, getResources().getString(R.string.examlevel), false);
            levelSpinner.requestFocus();
            return false;
        } else if (markSpinner.getSelectedItemPosition() == 0) {
            CommanFuncation.tostMessage(QuestionSelectionActivity.this, getResources().getString(R.string.exammarks), false);
            markSpinner.requestFocus();
            return false;
        } else if (questionCount.equals("") || questionCount.length() == 0) {
            questionCountInput.setError(getResources().getString(R.string.enterquestions));
            questionCountInput.requestFocus();
            return false;
        } else if (!questionCount.matches("[0-9]{1,9}")) {
            CommanFuncation.tostMessage(QuestionSelectionActivity.this, getResources().getString(R.string.selectvalid), false);
            questionCountInput.requestFocus();
            return false;
        } else if (minuteCount.equals("") || minuteCount.length() == 0 || minuteCount.equals("0")) {
            minuteInput.setError(getResources().getString(R.string.enterminutes));
            minuteInput.requestFocus();
            return false;
        }
        return true;
    }
}
