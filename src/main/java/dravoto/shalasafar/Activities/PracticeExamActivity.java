/*
 * Runs a timed practice exam over the static QuestionSelectionActivity.questionList, one question
 * at a time, showing each question and its four options as HTML in WebViews and scoring answers as
 * they are locked. onCreate wires every control: choosing an option sets one of four selection
 * flags, Lock grades that choice against the 1-based answer key that markAnsweredOptions writes
 * into detail7, Help hides two options, and Next resets per-question state and calls showQuestion
 * for the following index. Results for each question (detail2 to detail6) are written back into
 * the shared list. A Handler-driven stopwatch times each question, separately from the whole-exam
 * PracticeExamTimer. Finishing goes through showExamDialog, whose confirm button builds summary
 * strings and calls openResult to normalize every question and start PracticeResultActivity.
 */
package dravoto.shalasafar.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.BaseAdActivity;
import app.callbacks.PracticeExamTimer;
import app.callbacks.PracticeExamTouchBlocker;
import app.content.model.Question;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import touch.scale.ScaleTouchHelper;

public class PracticeExamActivity extends BaseAdActivity {
    public AppCompatTextView
            subjectNameView,
            timeTakenView,
            totalTimeView,
            timeLeftView,
            totalMarksView,
            marksView,
            questionCountView,
            questionIdView,
            attemptedView,
            helpView,
            questionNoView;
    /**
     * Whole-exam countdown, created in onCreate with this activity, examDurationMillis and a 1000
     * ms interval. It is cancelled when a finish or time-up dialog is confirmed, and again in
     * onDestroy.
     */
    public CountDownTimer examTimer;
    /**
     * Exam length derived from the "time" extra; for example "30" minutes gives 1,800,000 ms.
     */
    public long examDurationMillis;
    public String subjectTitle;
    public String examTimeMinutes;
    /**
     * Summary strings filled by the dialog's confirm button just before openResult puts them into
     * the result Intent; they stay null until then.
     */
    public String totalMarks, totalQuestionsText, helpTakenText, correctMarksText, timeTakenText, attemptedText, examStartText, examEndText;
    public RelativeLayout helpTakenLayout, lockLayout, nextLayout, doneLayout;
    public TabLayout questionTabs;
    public AppCompatTextView optionButton1, optionButton2, optionButton3, optionButton4;
    /**
     * startDate is replaced in onCreate and again by re-parsing startTimeText when the exam ends;
     * examEndDate is set only at that point.
     */
    public Date startDate = new Date(), examEndDate;
    public String marksPerQuestion;
    /**
     * Used both to format the start and end stamps and to parse them back, so the elapsed exam
     * time is computed from second-precision values.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a");
    /**
     * At most one of these is true at a time: each option's click handler sets its own flag and
     * clears the other three, and Next clears all four.
     */
    public boolean option1Selected = false,
            option2Selected = false,
            option3Selected = false,
            option4Selected = false;

    /**
     * Set by Help and by Lock, and cleared again by a Lock with no choice and by Next. Help does
     * nothing while it is true.
     */
    public Boolean questionLocked = false;
    /**
     * Per-question flag: true once Help is used on the current question and reset by Next. Lock
     * copies it into detail4 as "Yes" or "No".
     */
    public Boolean helpUsed = false;
    /**
     * Exam-wide count of Help uses, shown in helpView and never reset.
     */
    public int helpCount = 0;

    public int attemptedCount = 0;
    public WebView questionWebView, option1WebView, option2WebView, option3WebView, option4WebView;
    public String questionCountText;
    /**
     * currentIndex is the 0-based position in questionList and reaches the question count after
     * Next on the last question. selectedOption keeps its last value between questions and is
     * rewritten only when Lock finds a choice and a key.
     */
    public int currentIndex = 0, selectedOption;
    public int correctCount = 0;
    /**
     * Per-question stopwatch: timerTask shows accumulatedTime plus (now minus sessionStart), all
     * measured in SystemClock.uptimeMillis.
     */
    public long sessionStart;
    public long accumulatedTime;
    /**
     * Maps a question index to the time label captured at each Lock press; a later press on the
     * same index overwrites the entry.
     */
    public HashMap<Integer, String> questionTimes = new HashMap<>();
    /**
     * True once the current question is locked with a choice; Next refuses to advance until it is.
     */
    public boolean questionSubmitted = false;
    /**
     * When true, showQuestion and onResume show the time-up dialog instead of a question.
     */
    public boolean timeUp = false;

    /**
     * The start stamp is formatted once in onCreate and the end stamp on confirm; both go to the
     * result screen.
     */
    public String startTimeText, endTimeText;
    /**
     * Builds the exam screen and starts both clocks. markAnsweredOptions must run before the user
     * can press Help or Lock, since both read detail7.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_exam);
        CommanFuncation.addActivities("PracticeExamActivity",PracticeExamActivity.this);
        AssetManager am = getAssets();
        // Loads the whole fonts.txt asset into one buffer sized by available() and keeps it as
        // fontsCss, the prefix of every HTML page shown. On any failure the trace is printed and
        // fontsCss stays "".
        try {
            String fontfiles = "fonts.txt";
            InputStream fontStream = am.open(fontfiles);
            int size = fontStream.available();
            byte[] buffer = new byte[size];
            fontStream.read(buffer);
            fontStream.close();
            String inputFonts = new String(buffer);
            fontsCss = inputFonts;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LayoutInflater.from(this);
        // The count is kept as a string and parsed with Integer.parseInt wherever it is compared;
        // for example, 10 questions gives "10".
        questionCountText = String.valueOf(QuestionSelectionActivity.questionList.size());
        SharedPref.init(this);
        examTimeMinutes = getIntent().getStringExtra("time");
        marksPerQuestion = getIntent().getStringExtra("marks");
        subjectTitle=getIntent().getStringExtra("title");
        startDate = new Date();
        startTimeText = dateFormat.format(startDate);
        handler = new Handler();
        // Posting the stopwatch before the views are looked up works because the Runnable runs on
        // the main thread only after onCreate returns, by which time timeTakenView is assigned.
        sessionStart = SystemClock.uptimeMillis();
        handler.postDelayed(timerTask, 500L);
        // A missing or non-numeric "time" extra makes parseLong throw here, ending onCreate.
        examDurationMillis = TimeUnit.MINUTES.toMillis(Long.parseLong(examTimeMinutes));

        // The countdown is started only here, never restarted.
        examTimer = new PracticeExamTimer(this, examDurationMillis, 1000L);
        examTimer.start();

        LinearLayout principalLayout = findViewById(R.id.three);
        subjectNameView = findViewById(R.id.SubjectName);

        timeTakenView = findViewById(R.id.timetaken);
        totalTimeView = findViewById(R.id.Totaltime);
        timeLeftView = findViewById(R.id.Totlaleft);
        totalMarksView = findViewById(R.id.TotalMarks);
        marksView = findViewById(R.id.marks);
        questionCountView = findViewById(R.id.QuestionCount);
        questionIdView = findViewById(R.id.QuestionId);
        attemptedView = findViewById(R.id.AtemptedQuestion);
        helpView = findViewById(R.id.help);
        questionTabs = findViewById(R.id.two);
        optionButton1 = findViewById(R.id.button1);
        optionButton2 = findViewById(R.id.button2);
        optionButton3 = findViewById(R.id.button3);
        optionButton4 = findViewById(R.id.button4);
        optionButton3.setBackgroundResource(R.drawable.circleimage);
        optionButton2.setBackgroundResource(R.drawable.circleimage);
        optionButton1.setBackgroundResource(R.drawable.circleimage);
        optionButton4.setBackgroundResource(R.drawable.circleimage);
        questionNoView = findViewById(R.id.questionNo);
        questionWebView = findViewById(R.id.web1Question);
        questionWebView.getSettings().setJavaScriptEnabled(true);
        questionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        option1WebView = findViewById(R.id.web1Op1);
        option1WebView.getSettings().setJavaScriptEnabled(true);
        option1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        option2WebView = findViewById(R.id.web2Op2);
        option2WebView.getSettings().setJavaScriptEnabled(true);
        option2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        option3WebView = findViewById(R.id.web3Op3);
        option3WebView.getSettings().setJavaScriptEnabled(true);
        option3WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        option4WebView = findViewById(R.id.web4Op4);
        option4WebView.getSettings().setJavaScriptEnabled(true);
        option4WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        helpTakenLayout = findViewById(R.id.helptaken);
        lockLayout = findViewById(R.id.lock);
        nextLayout = findViewById(R.id.next);
        doneLayout = findViewById(R.id.done);
        // One tab per question, labelled 1, 2, 3 and so on with an inflated text view. Only the
        // first starts with white text; showQuestion restyles all tabs on each call.
        for (int i = 0; i < QuestionSelectionActivity.questionList.size(); i++) {
            questionTabs.addTab(questionTabs.newTab());
            AppCompatTextView tabNumber = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.textfile, null);
            tabNumber.setText(String.valueOf(i + 1));
            if (i == 0) {

                tabNumber.setTextColor(getResources().getColor(R.color.white));
            }

            tabNumber.setGravity(Gravity.CENTER);
            TabLayout.Tab tab = questionTabs.getTabAt(i);
            tab.setCustomView(tabNumber);
        }
        // The TabLayout's first child holds one view per tab, so each tab view gets its own
        // PracticeExamTouchBlocker, built with this activity, as its touch listener. In this class
        // the selected tab changes only through showQuestion.
        LinearLayout linearLayout = (LinearLayout) questionTabs.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setOnTouchListener(new PracticeExamTouchBlocker(this));
        }
        // All options start visible, and the answer key is written into detail7 and detail8 of
        // every question before any click can read it.
        showOptions();
        markAnsweredOptions();

        // Skipped for an empty list, where get(currentIndex) would throw.
        if (QuestionSelectionActivity.questionList.size() > 0) {
            // Only exams under an hour get a total-time label; for example "30" becomes "30:0".
            // For 60 minutes or more the view keeps its layout text.
            if (Integer.parseInt(examTimeMinutes) < 60) {
                totalTimeView.setText(String.format(examTimeMinutes + ":" + "0"));
            }
            // The maximum score is the question count times the per-question marks; for example,
            // 10 questions at "2" marks shows 20.
            totalMarksView.setText((String.valueOf(Integer.parseInt(questionCountText) * Integer.parseInt(marksPerQuestion))));
            questionIdView.setText("" + QuestionSelectionActivity.questionList.get(currentIndex).getId());
            subjectNameView.setText(subjectTitle);
        }
        showQuestion();
        ScaleTouchHelper helpTouchHelper = ScaleTouchHelper.create(helpTakenLayout);
        helpTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        helpTouchHelper.setPressDuration(50L);
        helpTouchHelper.setReleaseDuration(125L);
        helpTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        helpTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);

        helpTouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help is refused once the question is locked or an option is chosen. In that case
                // detail4 is set to "No" and nothing else changes.
                if (questionLocked || option1Selected || option2Selected || option3Selected || option4Selected) {
                    QuestionSelectionActivity.questionList.get(currentIndex).setDetail4("No");
                    return;
                }
                // Using Help locks the question, so the guard above blocks a second use. It also
                // disables the Help button until Next, or a Lock with no choice, re-enables it.
                questionLocked = true;
                helpCount++;
                helpUsed = true;
                helpTakenLayout.setClickable(false);
                helpView.setText(String.valueOf(helpCount));
                // Help hides two wrong options, leaving the correct one and one other
                String trueAns = QuestionSelectionActivity.questionList.get(currentIndex).getDetail7();
                // For each key the correct option and one other stay visible, both WebView and
                // button; for example key "2" keeps options 2 and 3 and hides 1 and 4. A key
                // outside "1" to "4" hides nothing, although the help is still counted.
                if (trueAns != null) {
                    if (trueAns.equals("1")) {
                        option1WebView.setVisibility(View.VISIBLE);
                        option3WebView.setVisibility(View.VISIBLE);
                        option4WebView.setVisibility(View.GONE);
                        option2WebView.setVisibility(View.GONE);
                        optionButton4.setVisibility(View.GONE);
                        optionButton2.setVisibility(View.GONE);

                    } else if (trueAns.equals("2")) {
                        option2WebView.setVisibility(View.VISIBLE);
                        option3WebView.setVisibility(View.VISIBLE);
                        option1WebView.setVisibility(View.GONE);
                        option4WebView.setVisibility(View.GONE);
                        optionButton1.setVisibility(View.GONE);
                        optionButton4.setVisibility(View.GONE);

                    } else if (trueAns.equals("3")) {
                        option3WebView.setVisibility(View.VISIBLE);
                        option1WebView.setVisibility(View.VISIBLE);
                        option4WebView.setVisibility(View.GONE);
                        option2WebView.setVisibility(View.GONE);
                        optionButton4.setVisibility(View.GONE);
                        optionButton2.setVisibility(View.GONE);
                    } else if (trueAns.equals("4")) {
                        option4WebView.setVisibility(View.VISIBLE);
                        option3WebView.setVisibility(View.VISIBLE);
                        option1WebView.setVisibility(View.GONE);
                        option2WebView.setVisibility(View.GONE);
                        optionButton1.setVisibility(View.GONE);
                        optionButton2.setVisibility(View.GONE);
                    }
                }else {
                    // With no answer key the help is still counted and the question stays locked.
                    // Only a Crashlytics custom key naming the user id and question id is
                    // recorded, and it attaches to later crash reports.
                    FirebaseCrashlytics.getInstance().setCustomKey("PracticeExam in True ans Null UserId : "+ SharedPref.read(SharedPref.USER_ID,""),"Exam ID "+QuestionSelectionActivity.questionList.get(currentIndex).getId()+" : "+"Exam True Ans:"+QuestionSelectionActivity.questionList.get(currentIndex).getDetail7());
                }
            }
        });
        ScaleTouchHelper lockTouchHelper = ScaleTouchHelper.create(lockLayout);
        lockTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        lockTouchHelper.setPressDuration(50L);
        lockTouchHelper.setReleaseDuration(125L);
        lockTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        lockTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // Lock grades the current choice, paints the result on the option buttons and stores the
        // outcome and time into the current question.
        lockTouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in this handler is caught and only recorded as a Crashlytics
                // custom key with its message, so the screen can be left partly updated.
                try {
                    questionLocked = true;
                    // Folds the current run into accumulatedTime before the loop is stopped, so
                    // timeTakenView stays frozen at the value saved into detail5 below. A lock
                    // without a choice undoes both below.
                    accumulatedTime += sessionElapsed;
                    handler.removeCallbacks(timerTask);
                    // The key written by markAnsweredOptions: a string "1" to "4", or null when no
                    // answer was marked true.
                    String trueAnswer = QuestionSelectionActivity.questionList.get(currentIndex).getDetail7();
                    // The choice is recorded in detail3 and selectedOption only when the key
                    // exists. With a null key the choice stays unrecorded and the wrong-answer
                    // branch below runs, since equals(null) is false.
                    if (trueAnswer != null) {
                        if (option1Selected) {
                            selectedOption = 1;
                            QuestionSelectionActivity.questionList.get(currentIndex).setDetail3(String.valueOf(selectedOption));
                            optionButton1.setBackgroundResource(R.drawable.write);
                            optionButton1.setTextColor(getResources().getColor(R.color.white));
                        } else if (option2Selected) {
                            selectedOption = 2;
                            QuestionSelectionActivity.questionList.get(currentIndex).setDetail3(String.valueOf(selectedOption));
                            optionButton2.setBackgroundResource(R.drawable.write);
                            optionButton2.setTextColor(getResources().getColor(R.color.white));
                        } else if (option3Selected) {
                            selectedOption = 3;
                            QuestionSelectionActivity.questionList.get(currentIndex).setDetail3(String.valueOf(selectedOption));
                            optionButton3.setTextColor(getResources().getColor(R.color.white));
                            optionButton3.setBackgroundResource(R.drawable.write);
                        } else if (option4Selected) {
                            selectedOption = 4;
                            QuestionSelectionActivity.questionList.get(currentIndex).setDetail3(String.valueOf(selectedOption));
                            optionButton4.setBackgroundResource(R.drawable.write);
                            optionButton4.setTextColor(getResources().getColor(R.color.white));
                        }
                    }else {
                        FirebaseCrashlytics.getInstance().setCustomKey("PracticeExam in True ans Null UserId : "+SharedPref.read(SharedPref.USER_ID,""),"Exam ID "+QuestionSelectionActivity.questionList.get(currentIndex).getId()+" : "+"Exam True Ans:"+QuestionSelectionActivity.questionList.get(currentIndex).getDetail7());
                    }
                    // Locking without a choice undoes the lock and re-enables help unless it was
                    // already used, so the question can still be answered. Its clock runs on.
                    if (!option1Selected && !option2Selected && !option3Selected && !option4Selected) {
                        questionLocked = false;
                        questionSubmitted = false;
                        helpTakenLayout.setClickable(!helpUsed);
                        accumulatedTime -= sessionElapsed;
                        handler.postDelayed(timerTask, 500L);
                        showExamDialog(1);
                    } else {
                        questionSubmitted = true;
                        attemptedCount++;
                        attemptedView.setText("" + attemptedCount);
                        helpTakenLayout.setClickable(false);
                        lockLayout.setClickable(false);
                        if (!helpUsed){
                            QuestionSelectionActivity.questionList.get(currentIndex).setDetail4("No");
                        }else{
                            QuestionSelectionActivity.questionList.get(currentIndex).setDetail4("Yes");
                        }
                        optionButton1.setClickable(false);
                        optionButton2.setClickable(false);
                        optionButton3.setClickable(false);
                        optionButton4.setClickable(false);
                        // When the choice is right, this usertrue background replaces the write
                        // background set above on the same button.
                        if (trueAnswer != null) {
                            if (trueAnswer.equals("1")) {
                                optionButton1.setBackgroundResource(R.drawable.usertrue);
                                optionButton1.setTextColor(getResources().getColor(R.color.white));
                            } else if (trueAnswer.equals("2")) {
                                optionButton2.setBackgroundResource(R.drawable.usertrue);
                                optionButton2.setTextColor(getResources().getColor(R.color.white));
                            } else if (trueAnswer.equals("3")) {
                                optionButton3.setBackgroundResource(R.drawable.usertrue);
                                optionButton3.setTextColor(getResources().getColor(R.color.white));
                            } else if (trueAnswer.equals("4")) {
                                optionButton4.setBackgroundResource(R.drawable.usertrue);
                                optionButton4.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                    // Compares the 1-based selection, as a string, with the key; for example
                    // selectedOption 3 matches key "3". The questionSubmitted test excludes the
                    // no-choice case, where selectedOption may still hold the previous question's
                    // value.
                    if (String.valueOf(selectedOption).equals(trueAnswer) && questionSubmitted) {
                        QuestionSelectionActivity.questionList.get(currentIndex).setDetail6("1");
                        QuestionSelectionActivity.questionList.get(currentIndex).setDetail2("Write");
                        correctCount++;
                        marksView.setText("" + correctCount);
                        // A correct lock marks detail6 "1" and detail2 "Write"; openResult later
                        // rewrites both.
                        lockLayout.setClickable(false);
                    } else {
                        // A lock without a choice keeps help as set above.
                        if (questionSubmitted) {
                            helpTakenLayout.setClickable(false);
                        }
                        // The no-choice path also lands here, so an unanswered lock writes "0" and
                        // "Wrong". openResult later turns any question whose detail3 is still null
                        // into "Not Attempted".
                        QuestionSelectionActivity.questionList.get(currentIndex).setDetail6("0");
                        QuestionSelectionActivity.questionList.get(currentIndex).setDetail2("Wrong");
                        if (option1Selected) {
                            optionButton1.setBackgroundResource(R.drawable.wrong);
                            optionButton1.setTextColor(getResources().getColor(R.color.white));
                        } else if (option2Selected) {
                            optionButton2.setTextColor(getResources().getColor(R.color.white));
                            optionButton2.setBackgroundResource(R.drawable.wrong);
                        } else if (option3Selected) {
                            optionButton3.setBackgroundResource(R.drawable.wrong);
                            optionButton3.setTextColor(getResources().getColor(R.color.white));
                        } else if (option4Selected) {
                            optionButton4.setBackgroundResource(R.drawable.wrong);
                            optionButton4.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    // Runs on every Lock press, including one with no choice, so the stored time
                    // is the label shown at the latest press.
                    QuestionSelectionActivity.questionList.get(currentIndex).setDetail5(timeTakenView.getText().toString());
                    questionTimes.put(currentIndex, timeTakenView.getText().toString());
                }catch (Exception e){
                    FirebaseCrashlytics.getInstance().setCustomKey("User id : "+SharedPref.read(SharedPref.USER_ID,""),e.getMessage());
                }
            }
        });

        ScaleTouchHelper nextTouchHelper = ScaleTouchHelper.create(nextLayout);
        nextTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        nextTouchHelper.setPressDuration(50L);
        nextTouchHelper.setReleaseDuration(125L);
        nextTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        nextTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);

        nextTouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances only after the current question was locked with a choice; otherwise it
                // shows the dialog asking to lock the answer first.
                if (questionSubmitted && currentIndex < Integer.parseInt(questionCountText)) {
                    option1Selected = false;
                    option2Selected = false;
                    option3Selected = false;
                    option4Selected = false;
                    optionButton1.setTextColor(getResources().getColor(R.color.black));
                    optionButton2.setTextColor(getResources().getColor(R.color.black));
                    optionButton3.setTextColor(getResources().getColor(R.color.black));
                    optionButton4.setTextColor(getResources().getColor(R.color.black));
                    optionButton1.setClickable(true);
                    optionButton1.setBackgroundResource(R.drawable.circleimage);
                    optionButton2.setClickable(true);
                    optionButton2.setBackgroundResource(R.drawable.circleimage);
                    optionButton3.setClickable(true);
                    optionButton3.setBackgroundResource(R.drawable.circleimage);
                    optionButton4.setClickable(true);
                    optionButton4.setBackgroundResource(R.drawable.circleimage);
                    // resetTimer zeroes sessionStart, so the fresh start time must be set after
                    // it. The Runnable was removed by Lock and is posted again here.
                    resetTimer();
                    sessionStart = SystemClock.uptimeMillis();
                    handler.postDelayed(timerTask, 500L);
                    // Incremented before showOptions and showQuestion, which read the new index;
                    // showOptions also brings back options hidden by Help.
                    currentIndex++;
                    showOptions();

                    if (currentIndex < Integer.parseInt(questionCountText)) {
                        showQuestion();
                    } else if (currentIndex == Integer.parseInt(questionCountText)) {
                        showExamDialog(4);
                    }
                    // Per-question flags are cleared after the move, so the next question starts
                    // unlocked with Help available.
                    questionSubmitted = false;
                    lockLayout.setClickable(true);
                    helpUsed = false;
                    questionLocked = false;
                    helpTakenLayout.setClickable(true);
                } else {
                    showExamDialog(2);
                }
            }
        });
        ScaleTouchHelper doneTouchHelper = ScaleTouchHelper.create(doneLayout);
        doneTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        doneTouchHelper.setPressDuration(50L);
        doneTouchHelper.setReleaseDuration(125L);
        doneTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        doneTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // Done opens the finish dialog at any point; the dialog offers a way back only while
        // questions remain.
        doneTouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExamDialog(4);

            }
        });
        ScaleTouchHelper option1TouchHelper = ScaleTouchHelper.create(optionButton1);
        option1TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        option1TouchHelper.setPressDuration(50L);
        option1TouchHelper.setReleaseDuration(125L);
        option1TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option1TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // Each option handler gives its own button the write background and white text and resets
        // the other three to circleimage with theme text. The choice is not graded until Lock.
        option1TouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option1Selected = true;
                option2Selected = false;
                option3Selected = false;
                option4Selected = false;
                optionButton1.setBackgroundResource(R.drawable.write);
                optionButton1.setTextColor(getResources().getColor(R.color.white));
                optionButton2.setBackgroundResource(R.drawable.circleimage);
                optionButton2.setTextColor(getResources().getColor(R.color.theme));
                optionButton3.setBackgroundResource(R.drawable.circleimage);
                optionButton3.setTextColor(getResources().getColor(R.color.theme));
                optionButton4.setBackgroundResource(R.drawable.circleimage);
                optionButton4.setTextColor(getResources().getColor(R.color.theme));

            }
        });
        ScaleTouchHelper option2TouchHelper = ScaleTouchHelper.create(optionButton2);
        option2TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        option2TouchHelper.setPressDuration(50L);
        option2TouchHelper.setReleaseDuration(125L);
        option2TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option2TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        option2TouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option2Selected = true;
                option1Selected = false;
                option3Selected = false;
                option4Selected = false;
                optionButton2.setBackgroundResource(R.drawable.write);
                optionButton2.setTextColor(getResources().getColor(R.color.white));
                optionButton1.setBackgroundResource(R.drawable.circleimage);
                optionButton3.setBackgroundResource(R.drawable.circleimage);
                optionButton4.setBackgroundResource(R.drawable.circleimage);
                optionButton1.setTextColor(getResources().getColor(R.color.theme));
                optionButton3.setTextColor(getResources().getColor(R.color.theme));
                optionButton4.setTextColor(getResources().getColor(R.color.theme));
            }
        });
        ScaleTouchHelper option3TouchHelper = ScaleTouchHelper.create(optionButton3);
        option3TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        option3TouchHelper.setPressDuration(50L);
        option3TouchHelper.setReleaseDuration(125L);
        option3TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option3TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        option3TouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option3Selected = true;
                option2Selected = false;
                option1Selected = false;
                option4Selected = false;
                optionButton3.setTextColor(getResources().getColor(R.color.white));
                optionButton3.setBackgroundResource(R.drawable.write);
                optionButton2.setBackgroundResource(R.drawable.circleimage);
                optionButton1.setBackgroundResource(R.drawable.circleimage);
                optionButton4.setBackgroundResource(R.drawable.circleimage);
                optionButton1.setTextColor(getResources().getColor(R.color.theme));
                optionButton4.setTextColor(getResources().getColor(R.color.theme));
                optionButton2.setTextColor(getResources().getColor(R.color.theme));
            }
        });
        ScaleTouchHelper option4TouchHelper = ScaleTouchHelper.create(optionButton4);
        option4TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
        option4TouchHelper.setPressDuration(50L);
        option4TouchHelper.setReleaseDuration(125L);
        option4TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option4TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        option4TouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option4Selected = true;
                option1Selected = false;
                option2Selected = false;
                option3Selected = false;
                optionButton4.setBackgroundResource(R.drawable.write);
                optionButton4.setTextColor(getResources().getColor(R.color.white));
                optionButton2.setBackgroundResource(R.drawable.circleimage);
                optionButton3.setBackgroundResource(R.drawable.circleimage);
                optionButton1.setBackgroundResource(R.drawable.circleimage);
                optionButton1.setTextColor(getResources().getColor(R.color.theme));
                optionButton3.setTextColor(getResources().getColor(R.color.theme));
                optionButton2.setTextColor(getResources().getColor(R.color.theme));
            }
        });
    }
    /**
     * dialogType selects the message: 1 means lock pressed with no option chosen, 2 means Next
     * before a locked answer, 3 means time up, 4 means finish.
     */
    public void showExamDialog(final int dialogType) {
        // Skipped while the activity is finishing, since a dialog window cannot be shown then.
        if (!this.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            View dialogView = this.getLayoutInflater().inflate(R.layout.finishdialog, null);
            builder.setView(dialogView);
            // Not cancelable, so the dialog closes only through its buttons.
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();
            final TextView yes = (AppCompatTextView) dialogView.findViewById(R.id.btn_yes);
            TextView title = (AppCompatTextView) dialogView.findViewById(R.id.title);
            TextView message = (AppCompatTextView) dialogView.findViewById(R.id.message);
            final TextView no = (AppCompatTextView) dialogView.findViewById(R.id.btn_no);
            // No is hidden by default; only the finish dialog with questions remaining shows it.
            no.setVisibility(View.GONE);
            title.setText(this.getResources().getString(R.string.app_name));
            if (dialogType == 1) {
                yes.setText(this.getResources().getString(R.string.ok));
                message.setText(this.getResources().getString(R.string.lockques));
            } else if (dialogType == 2) {
                yes.setText(this.getResources().getString(R.string.ok));
                message.setText(this.getResources().getString(R.string.lockans));
            } else if (dialogType == 3) {
                title.setText(this.getResources().getString(R.string.finish));
                message.setText(this.getResources().getString(R.string.timeout));
            } else if (dialogType == 4) {
                // When every question has been passed only the title shows; otherwise No lets the
                // user return to the exam.
                if (currentIndex == Integer.parseInt(questionCountText)) {
                    no.setVisibility(View.GONE);
                    message.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.examdone));
                } else {
                    no.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.examdone));
                    message.setText(getResources().getString(R.string.continuee));
                }
            }
            ScaleTouchHelper yesTouchHelper = ScaleTouchHelper.create(yes);
            yesTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
            yesTouchHelper.setPressDuration(50L);
            yesTouchHelper.setReleaseDuration(125L);
            yesTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
            yesTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
            yesTouchHelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm builds all summary strings for every dialog type, even types 1 and
                    // 2, which only dismiss.
                    int questionCount = Integer.parseInt(questionCountText);
                    totalMarks = String.valueOf(questionCount * Integer.parseInt(marksPerQuestion));
                    totalQuestionsText = questionCountText;
                    helpTakenText = PracticeExamActivity.this.helpView.getText().toString();
                    correctMarksText = PracticeExamActivity.this.marksView.getText().toString();
                    attemptedText = PracticeExamActivity.this.attemptedView.getText().toString();
                    subjectNameView.getText().toString();
                    // Counter views stay empty until their first update, so empty text becomes "0"
                    // for the result screen.
                    if (helpTakenText.length() == 0) {
                        helpTakenText = "0";
                    }
                    if (attemptedText.length() == 0) {
                        attemptedText = "0";
                    }

                    if (correctMarksText.length() == 0) {
                        correctMarksText = "0";
                    }
                    examEndDate = new Date();
                    endTimeText = dateFormat.format(examEndDate);
                    // Parsing the formatted stamps back drops milliseconds. On a ParseException
                    // the Date objects created earlier are kept.
                    try {
                        startDate = dateFormat.parse(startTimeText);
                        examEndDate = dateFormat.parse(endTimeText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Hours are dropped from the result: a diff of 3,725,000 ms gives minutes 62 %
                    // 60 = 2 and seconds 3725 % 60 = 5, shown as "02:05".
                    long diff = examEndDate.getTime() - startDate.getTime();
                    long minutes = (long) (((int) (diff / 60000)) % 60);
                    long seconds = (long) (((int) (diff / 1000)) % 60);
                    timeTakenText = "";
                    timeTakenText = timeTakenText + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                    examStartText = startTimeText;
                    examEndText = endTimeText;
                    // Only time-up and finish end the exam. The countdown is cancelled, openResult
                    // starts the result screen and finishes this activity, and the time labels are
                    // zeroed.
                    if (dialogType == 3 || dialogType == 4) {
                        examTimer.cancel();
                        openResult();
                        resetTimeViews();
                    }

                    dialog.dismiss();
                }
            });
            ScaleTouchHelper noTouchHelper = ScaleTouchHelper.create(no);
            noTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97F);
            noTouchHelper.setPressDuration(50L);
            noTouchHelper.setReleaseDuration(125L);
            noTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
            noTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
            noTouchHelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No only closes the dialog, leaving the exam and both clocks running.
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Clears the five WebViews, then shows the time-up dialog if timeUp is set. Otherwise, while
     * currentIndex is below the count, it loads that question and highlights its tab; at the count
     * only the clear happens.
     */
    public final void showQuestion() {
        questionWebView.clearView();
        option1WebView.clearView();
        option2WebView.clearView();
        option3WebView.clearView();
        option4WebView.clearView();
        if (!timeUp) {
            if (currentIndex < Integer.parseInt(questionCountText)) {
                questionCountView.setText(questionCountText);
                questionNoView.setText((currentIndex + 1) + ".");
                questionWebView.setBackgroundColor(getResources().getColor(R.color.theme1));
                // Each page is fontsCss plus the HTML, loaded with the asset folder as base URL so
                // relative references resolve against app assets. The question text follows an
                // opening bold tag.
                questionWebView.loadDataWithBaseURL("file:///android_asset/", fontsCss + "<b>" + QuestionSelectionActivity.questionList.get(currentIndex).getQuestion().toString(), "text/html", "UTF-8", null);
                // Options read answers 0 to 3, so every question needs at least four answers or
                // get throws.
                option1WebView.loadDataWithBaseURL("file:///android_asset/", fontsCss + QuestionSelectionActivity.questionList.get(currentIndex).getAnswer().get(0).getAnswer().toString(), "text/html", "UTF-8", null);
                option2WebView.loadDataWithBaseURL("file:///android_asset/", fontsCss + QuestionSelectionActivity.questionList.get(currentIndex).getAnswer().get(1).getAnswer().toString(), "text/html", "UTF-8", null);
                option3WebView.loadDataWithBaseURL("file:///android_asset/", fontsCss + QuestionSelectionActivity.questionList.get(currentIndex).getAnswer().get(2).getAnswer().toString(), "text/html", "UTF-8", null);
                option4WebView.loadDataWithBaseURL("file:///android_asset/", fontsCss + QuestionSelectionActivity.questionList.get(currentIndex).getAnswer().get(3).getAnswer().toString(), "text/html", "UTF-8", null);
                // The current tab gets white text on the write background; every other tab is
                // reset to black on textbackground, so no earlier highlight remains.
                for (int i = 0; i < questionTabs.getTabCount(); i++) {
                    if (i == currentIndex) {
                        ((AppCompatTextView) questionTabs.getTabAt(i).getCustomView().findViewById(R.id.no)).setTextColor(getResources().getColor(R.color.white));
                        questionTabs.getTabAt(i).getCustomView().setBackground(getResources().getDrawable(R.drawable.write));
                    } else {
                        ((AppCompatTextView) questionTabs.getTabAt(i).getCustomView().findViewById(R.id.no)).setTextColor(getResources().getColor(R.color.black));
                        questionTabs.getTabAt(i).getCustomView().setBackground(getResources().getDrawable(R.drawable.textbackground));
                    }
                }
                // select() moves the tab strip to the current question.
                questionTabs.getTabAt(currentIndex).select();
            }
        } else {
            showExamDialog(3);
        }
    }

    /**
     * HTML prefix read from fonts.txt in onCreate, or "" if that read failed.
     */
    public String fontsCss = "";
    public Handler handler;
    /**
     * sessionElapsed is the time since sessionStart at the latest tick, and totalElapsed adds
     * accumulatedTime to it. Lock reads sessionElapsed as it stood at the last tick, so it can be
     * up to 500 ms old.
     */
    public long sessionElapsed;
    public long totalElapsed;

    public int seconds, minutes, milliseconds;
    /**
     * Stopwatch tick: totalElapsed 125,400 ms gives 125 seconds, then 2 minutes and 5 seconds,
     * shown as "2:05". Minutes are not capped at 60.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            PracticeExamActivity.this.sessionElapsed = currentTime - PracticeExamActivity.this.sessionStart;
            PracticeExamActivity.this.totalElapsed = PracticeExamActivity.this.accumulatedTime + PracticeExamActivity.this.sessionElapsed;
            PracticeExamActivity.this.seconds = (int) (PracticeExamActivity.this.totalElapsed / 1000);
            PracticeExamActivity.this.minutes = PracticeExamActivity.this.seconds / 60;
            PracticeExamActivity.this.seconds = PracticeExamActivity.this.seconds % 60;
            PracticeExamActivity.this.milliseconds = (int) (PracticeExamActivity.this.totalElapsed % 1000);
            PracticeExamActivity.this.timeTakenView.setText("" + PracticeExamActivity.this.minutes + ":" + String.format("%02d", PracticeExamActivity.this.seconds));
            // Reposts itself every 500 ms so the displayed seconds never lag by more than half a
            // second. Only removeCallbacks stops it: a lock, or onDestroy.
            PracticeExamActivity.this.handler.postDelayed(this, 500);
        }
    };
    /**
     * Stops both clocks, so neither the countdown nor the self-reposting stopwatch keeps updating
     * views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (examTimer != null) {
            examTimer.cancel();
            examTimer = null;
        }
        handler.removeCallbacks(timerTask);
    }
    /**
     * While timeUp is true, every return to the screen brings back the non-cancelable time-up
     * dialog, whose confirm opens the results.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (timeUp) {
            showExamDialog(3);
        }
    }

    /**
     * Writes the answer key into each question: detail7 gets the 1-based position of the answer
     * whose isTrue is "1" and detail8 that answer's text; a true third answer gives "3". If
     * several answers are marked the last one wins; if none is, both fields keep their earlier
     * values.
     */
    public void markAnsweredOptions() {
        for (int i = 0; i < QuestionSelectionActivity.questionList.size(); i++) {
            for (int j = 0; j < QuestionSelectionActivity.questionList.get(i).getAnswer().size(); j++) {
                if (QuestionSelectionActivity.questionList.get(i).getAnswer().get(j).getIsTrue().equals("1")) {
                    QuestionSelectionActivity.questionList.get(i).setDetail7(String.valueOf(j + 1));
                    QuestionSelectionActivity.questionList.get(i).setDetail8(QuestionSelectionActivity.questionList.get(i).getAnswer().get(j).getAnswer());
                }
            }
        }
    }
    /**
     * Normalizes the result fields of every question in the shared list, then starts
     * PracticeResultActivity with the summary strings and finishes this activity, so Back does not
     * return to the exam.
     */
    public final void openResult() {

        for (int x = 0; x < QuestionSelectionActivity.questionList.size(); x++) {
            Question question = QuestionSelectionActivity.questionList.get(x);
            // Questions never locked get a zero time.
            if (question.getDetail5() == null) {
                question.setDetail5("00:00");
            }
            // No choice was ever recorded, either because no Lock had a choice or because the key
            // was null: all three status fields become "Not Attempted", and the score is set to
            // "0" below.
            if (question.getDetail3() == null) {
                question.setDetail3("Not Attempted");
                question.setDetail2("Not Attempted");
                question.setDetail4("Not Attempted");
            } else if (!question.getDetail3().equals("Not Attempted")) {
                // A correct answer gets status "write" and a score equal to the per-question
                // marks, for example "2"; continue skips the zeroing below.
                if (question.getDetail3().equals(question.getDetail7())) {
                    question.setDetail2("write");
                    question.setDetail6(marksPerQuestion);
                    continue;
                } else {
                    question.setDetail2("wrong");

                }
            } else {
                // Reached when detail3 already reads "Not Attempted", as on a repeated pass over
                // the same list.
                question.setDetail2("Not Attempted");
                question.setDetail4("Not Attempted");
            }
            // Wrong and unattempted questions both end with score "0".
            question.setDetail6("0");
        }
        Intent intent = new Intent(this, PracticeResultActivity.class);
        intent.putExtra("totalmarks", totalMarks);
        intent.putExtra("totalQuestion", totalQuestionsText);
        intent.putExtra("helptkn", helpTakenText);
        intent.putExtra("correct", correctMarksText);
        intent.putExtra("timetkn", timeTakenText);
        intent.putExtra("Attempted", attemptedText);
        intent.putExtra("ExamStart", examStartText);
        intent.putExtra("ExamEnd", examEndText);
        intent.putExtra("subjectname", subjectTitle);
        // The "subject" extra is passed through unchanged from this activity's own Intent.
        intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        intent.putExtra("type", "practice");
        startActivity(intent);
        finish();
    }

    /**
     * Zeroes both time labels once the exam has ended.
     */
    public void resetTimeViews() {
        timeLeftView.setText("00:00");
        timeTakenView.setText("00:00");
    }

    /**
     * Makes all four option WebViews and buttons visible, undoing Help; it runs in onCreate and on
     * each Next.
     */
    public final void showOptions() {
        option1WebView.setVisibility(View.VISIBLE);
        option2WebView.setVisibility(View.VISIBLE);
        option3WebView.setVisibility(View.VISIBLE);
        option4WebView.setVisibility(View.VISIBLE);
        optionButton1.setVisibility(View.VISIBLE);
        optionButton2.setVisibility(View.VISIBLE);
        optionButton3.setVisibility(View.VISIBLE);
        optionButton4.setVisibility(View.VISIBLE);
    }

    /**
     * Zeroes the stopwatch state and label for a new question. sessionStart is left at 0, so the
     * caller must set it before the next tick, or the label would show the time since boot.
     */
    public void resetTimer() {
        sessionElapsed = 0;
        sessionStart = 0;
        accumulatedTime = 0;
        totalElapsed = 0;
        seconds = 0;
        minutes = 0;
        timeTakenView.setText("00:00");
    }
}
