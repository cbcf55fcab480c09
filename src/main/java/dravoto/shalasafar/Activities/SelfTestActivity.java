/*
 * Runs a timed multiple-choice test over the static question list in QuestionSelectionActivity,
 * showing one question and its four options at a time in WebViews. Answers, times and result
 * labels are stored on the shared question objects: detail3 holds the chosen option, detail1 the
 * attempted state, detail5 the milliseconds spent and detail7 the correct option number set by
 * markCorrectOptions. Previous, Skip and Next first call saveAnswer; when they move, they call
 * pauseTimer, store the question's time, change currentIndex and call showQuestion, which redraws
 * the screen and resumes the per-question stopwatch from the stored time. A SelfTestTimer runs for
 * the exam length given in the intent, and the finish dialog's Yes grades every question and hands
 * the totals to PracticeResultActivity.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.BaseAdActivity;
import app.callbacks.SelfTestTimer;
import app.callbacks.SelfTestTouchBlocker;

import com.google.android.material.tabs.TabLayout;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import touch.scale.ScaleTouchHelper;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * All test state lives in public fields shared by the click listeners, the tick Runnable and the
 * dialogs, and each handler works on currentIndex. The questions themselves live in the static
 * QuestionSelectionActivity.questionList, so every detail written here stays on those objects for
 * whatever reads the list next.
 */
public class SelfTestActivity extends BaseAdActivity {
    /**
     * Folds the span since the last start into timeSwapBuff and stops the ticks. Call it once per
     * start: a second call without a restart adds the same span again. The span is measured here,
     * as elapsedTime still holds the previous question's span until the first tick.
     */
    public static void pauseTimer(SelfTestActivity selfTestActivity) {
        selfTestActivity.timeSwapBuff += SystemClock.uptimeMillis() - selfTestActivity.startTime;
        selfTestActivity.handler.removeCallbacks(selfTestActivity.timerRunnable);
    }
    /**
     * Attempted count as read back from attemptedView while grading; empty text becomes "0".
     */
    public String attempted;
    /**
     * Set equal to questionCount in the finish dialog, so each question counts as one mark.
     */
    public String totalMarks;
    public String subject;
    /**
     * Start and end stamps passed to the result screen; the finish dialog copies them from
     * startDateText and endDateText.
     */
    public String examStart;
    public String examEnd;
    /**
     * startDateText is the onCreate start time in dateFormat; the finish dialog parses it back to
     * measure the total time.
     */
    public String startDateText;
    public String endDateText;
    /**
     * Number of questions as a decimal string, taken from the list size in onCreate and parsed
     * again by every bound check.
     */
    public String questionCount;
    /**
     * Exam length in minutes from the "time" extra. It is parsed as a long for the exam timer and
     * as an int in updateCounters, so it must be a plain integer string.
     */
    public String examTime;
    /**
     * Index of the question on screen, from 0 to questionCount - 1. Only Previous, Skip and Next
     * change it, each by one step.
     */
    public int currentIndex = 0;
    public boolean finished = false;
    public TabLayout tabLayout;
    /**
     * Scratch values written both by the tick and by the grading loop; after the split, seconds
     * holds only the remainder below one minute.
     */
    public int seconds;
    public int minutes;
    public int millis;
    /**
     * Selection state of the current question. The option listeners and showQuestion keep at most
     * one of the four true, and saveAnswer turns it into detail3.
     */
    public boolean option1Selected = false;
    public boolean option2Selected = false;
    public boolean option3Selected = false;
    public boolean option4Selected = false;
    public AppCompatTextView subjectNameView;
    public AppCompatTextView timeTakenView;
    public AppCompatTextView totalTimeView;
    public AppCompatTextView timeLeftView;
    public AppCompatTextView totalMarksView;
    public AppCompatTextView questionCountView;
    public AppCompatTextView questionIdView;
    public AppCompatTextView attemptedView;
    public AppCompatTextView skippedView;
    public AppCompatTextView questionNoView;
    public RelativeLayout previousButton;
    public RelativeLayout skipButton;
    public RelativeLayout nextButton;
    public RelativeLayout doneButton;
    public TextView option1Button;
    public TextView option2Button;
    public TextView option3Button;
    public TextView option4Button;
    public WebView questionWebView;
    public WebView option1WebView;
    public WebView option2WebView;
    public WebView option3WebView;
    public WebView option4WebView;
    /**
     * Running totals shown by updateCounters and changed only in saveAnswer. A question that is
     * skipped and later answered moves from skippedCount to attemptedCount.
     */
    public int skippedCount = 0;
    public int attemptedCount = 0;
    /**
     * Result values sent to PracticeResultActivity as intent extras; the finish dialog's Yes
     * handler fills them all.
     */
    public String helpTaken;
    public String timeTaken;
    public String correctCount;
    public String totalQuestion;
    /**
     * Per-question stopwatch: startTime is the uptime when the current run began, timeSwapBuff
     * holds the milliseconds banked from earlier runs, and updatedTime is their sum with
     * elapsedTime as the tick last computed it.
     */
    public long elapsedTime;
    public long startTime;
    public long timeSwapBuff;
    public long updatedTime = 0L;
    /**
     * Whole-exam length in milliseconds; for example "30" minutes gives 1,800,000.
     */
    public long examDuration;
    /**
     * Kept so onDestroy can cancel it; otherwise it would open the finish dialog of a test that has
     * already been handed in or left.
     */
    public SelfTestTimer examTimer;
    /**
     * Milliseconds read back from detail5 when a question is shown again, then copied into
     * timeSwapBuff.
     */
    public long savedTime;
    /**
     * Start and end of the whole test. Both are formatted and parsed back through dateFormat,
     * which has no milliseconds field, so their difference comes out in whole seconds.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Used both to stamp the start and end and to parse those stamps again, so both directions
     * depend on this one pattern.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a");
    public Handler handler;
    // HTML header read from assets/fonts.txt and prepended to every question and option
    public String fontHeader = "";
    // Updates the time spent on the current question every half second
    public Runnable timerRunnable = new Runnable() { 
        @Override // java.lang.Runnable
        public void run() {
            // For example, timeSwapBuff 65000 and 2500 ms since startTime give updatedTime 67500:
            // 67 seconds, split into 1 minute and 7 seconds.
            SelfTestActivity.this.elapsedTime = SystemClock.uptimeMillis() - SelfTestActivity.this.startTime;
            SelfTestActivity.this.updatedTime = SelfTestActivity.this.timeSwapBuff + SelfTestActivity.this.elapsedTime;
            SelfTestActivity.this.seconds = (int) (SelfTestActivity.this.updatedTime / 1000);
            SelfTestActivity.this.minutes = SelfTestActivity.this.seconds / 60;
            SelfTestActivity.this.seconds = SelfTestActivity.this.seconds % 60;
            SelfTestActivity.this.millis = (int) (SelfTestActivity.this.updatedTime % 1000);
            // Seconds are padded to two digits but minutes are not, giving "1:07" or "12:30".
            SelfTestActivity.this.timeTakenView.setText("" + SelfTestActivity.this.minutes + ":" + String.format("%02d", SelfTestActivity.this.seconds));
            // Keeps ticking every 500 ms until pauseTimer or onDestroy removes it.
            SelfTestActivity.this.handler.postDelayed(this, 500);
        }
    };

    /**
     * Shows the finish prompt. When hideNoButton is true, No is removed and Yes is the only way
     * out. Yes grades the list, fills the result fields and opens the result screen. No only
     * closes the dialog, and nothing in this method stops either timer.
     */
    public void showFinishDialog(Boolean hideNoButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.finishdialog, null);
        builder.setView(dialogView);
        // Back presses and outside taps do not close the dialog, so the user has to choose a
        // button.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        TextView yes = (TextView) dialogView.findViewById(R.id.btn_yes);
        TextView no = (TextView) dialogView.findViewById(R.id.btn_no);
        yes.setText(getResources().getString(R.string.yes));
        if (hideNoButton) {
            no.setVisibility(View.GONE);
        } else {
            no.setVisibility(View.VISIBLE);
        }
        title.setText(getResources().getString(R.string.done));
        message.setText(getResources().getString(R.string.examfinish));
        ScaleTouchHelper yesTouchHelper = ScaleTouchHelper.create(yes);
        yesTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        yesTouchHelper.setPressDuration(50L);
        yesTouchHelper.setReleaseDuration(125L);
        yesTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        yesTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        yesTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                // Each question is worth one mark, so total marks and total questions both equal
                // the question count.
                SelfTestActivity.this.totalQuestion = SelfTestActivity.this.totalMarks = SelfTestActivity.this.questionCount;
                // The skipped counter, as displayed, is reported as helpTaken.
                SelfTestActivity.this.helpTaken = SelfTestActivity.this.skippedView.getText().toString();
                int correctAnswers = 0;
                // Rewrites every question in place for the result screen: detail5 changes from
                // milliseconds to m:ss, detail1 and detail2 get status labels, and detail6 becomes
                // "1" for a correct answer and "0" otherwise.
                for (int i = 0; i < QuestionSelectionActivity.questionList.size(); i++) {
                    // detail5 is set only when a question is left through Previous, Skip or Next,
                    // so a question never left that way shows 00:00.
                    if (QuestionSelectionActivity.questionList.get(i).getDetail5() == null) {
                        QuestionSelectionActivity.questionList.get(i).setDetail5("00:00");
                    } else if (QuestionSelectionActivity.questionList.get(i).getDetail5() != null) {
                        // For example "67500" gives 67 seconds, stored as "1:07". After this pass
                        // detail5 is no longer a number, so the loop can run only once over a
                        // given list.
                        SelfTestActivity.this.seconds = (int) (Long.parseLong(QuestionSelectionActivity.questionList.get(i).getDetail5()) / 1000);
                        SelfTestActivity.this.minutes = SelfTestActivity.this.seconds / 60;
                        SelfTestActivity.this.seconds = SelfTestActivity.this.seconds % 60;
                        long remainderMillis = SelfTestActivity.this.updatedTime % 1000;
                        QuestionSelectionActivity.questionList.get(i).setDetail5("" + SelfTestActivity.this.minutes + ":" + String.format("%02d", SelfTestActivity.this.seconds));
                    }
                    // No choice was ever stored, so all three labels become notatempted, and
                    // detail6 falls through to "0" at the end of the loop.
                    if (QuestionSelectionActivity.questionList.get(i).getDetail3() == null) {
                        QuestionSelectionActivity.questionList.get(i).setDetail3(SelfTestActivity.this.getResources().getString(R.string.notatempted));
                        QuestionSelectionActivity.questionList.get(i).setDetail2(SelfTestActivity.this.getResources().getString(R.string.notatempted));
                        QuestionSelectionActivity.questionList.get(i).setDetail1(SelfTestActivity.this.getResources().getString(R.string.notatempted));
                    } else if (!QuestionSelectionActivity.questionList.get(i).getDetail3().equals(SelfTestActivity.this.getResources().getString(R.string.notatempted))) {
                        if (QuestionSelectionActivity.questionList.get(i).getDetail3().equals(QuestionSelectionActivity.questionList.get(i).getDetail7())) {
                            QuestionSelectionActivity.questionList.get(i).setDetail2(SelfTestActivity.this.getResources().getString(R.string.write));
                            QuestionSelectionActivity.questionList.get(i).setDetail1(SelfTestActivity.this.getResources().getString(R.string.attempted));
                            // Correct answers continue here, which skips the "0" written to
                            // detail6 at the end of the loop.
                            QuestionSelectionActivity.questionList.get(i).setDetail6("1");
                            correctAnswers++;
                            continue;
                        }
                        QuestionSelectionActivity.questionList.get(i).setDetail1(SelfTestActivity.this.getResources().getString(R.string.attempted));
                        QuestionSelectionActivity.questionList.get(i).setDetail2(SelfTestActivity.this.getResources().getString(R.string.wrong));
                    } else {
                        QuestionSelectionActivity.questionList.get(i).setDetail2(SelfTestActivity.this.getResources().getString(R.string.notatempted));
                        QuestionSelectionActivity.questionList.get(i).setDetail1(SelfTestActivity.this.getResources().getString(R.string.notatempted));
                    }
                    QuestionSelectionActivity.questionList.get(i).setDetail6("0");
                }
                Integer.parseInt(SelfTestActivity.this.questionCount);
                SelfTestActivity.this.correctCount = String.valueOf(correctAnswers);
                SelfTestActivity.this.attempted = SelfTestActivity.this.attemptedView.getText().toString();
                SelfTestActivity.this.subjectNameView.getText().toString();
                // Empty counter text is reported as "0".
                if (SelfTestActivity.this.helpTaken.length() == 0 || SelfTestActivity.this.helpTaken == null) {
                    SelfTestActivity.this.helpTaken = "0";
                }
                if (SelfTestActivity.this.attempted.length() == 0 || SelfTestActivity.this.attempted == null) {
                    SelfTestActivity.this.attempted = "0";
                }
                if (SelfTestActivity.this.correctCount.length() == 0 || SelfTestActivity.this.correctCount == null) {
                    SelfTestActivity.this.correctCount = "0";
                }
                // The end time is formatted and parsed back in the same way as the start, so both
                // lose their milliseconds and the difference is in whole seconds.
                SelfTestActivity.this.endDate = new Date();
                SelfTestActivity.this.endDateText = SelfTestActivity.this.dateFormat.format(SelfTestActivity.this.endDate);
                // If parsing fails, startDate and endDate keep the Date values they already hold,
                // so the subtraction below still has values to work with.
                try {
                    SelfTestActivity.this.startDate = SelfTestActivity.this.dateFormat.parse(SelfTestActivity.this.startDateText);
                    SelfTestActivity.this.endDate = SelfTestActivity.this.dateFormat.parse(SelfTestActivity.this.endDateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // For example, a start of 10:00:00 and an end of 10:12:05 give 725000 ms, shown as
                // "12:05". Minutes are taken modulo 60, so 75 minutes 30 seconds shows as "15:30".
                long time = SelfTestActivity.this.endDate.getTime() - SelfTestActivity.this.startDate.getTime();
                long minutesTaken = (int) (time / 60000) % 60;
                long secondsTaken = (int) (time / 1000) % 60;
                SelfTestActivity.this.timeTaken = "" + String.format("%02d", minutesTaken) + ":" + String.format("%02d", secondsTaken);
                SelfTestActivity.this.examStart = SelfTestActivity.this.startDateText;
                SelfTestActivity.this.examEnd = SelfTestActivity.this.endDateText;
                // openResult calls finish(), so the view reset and the dismissal below run on an
                // activity that is already finishing.
                SelfTestActivity.this.openResult();
                SelfTestActivity.this.resetTimeViews();
                dialog.dismiss();
            }
        });
        ScaleTouchHelper noTouchHelper = ScaleTouchHelper.create(no);
        noTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        noTouchHelper.setPressDuration(50L);
        noTouchHelper.setReleaseDuration(125L);
        noTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        noTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        noTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exam);
        CommanFuncation.addActivities("SelfTestActivity", this);
        LayoutInflater.from(this);
        // questionList must be filled before this activity starts, because its size fixes the
        // number of questions and tabs.
        this.questionCount = String.valueOf(QuestionSelectionActivity.questionList.size());
        SharedPref.init(this);
        this.examTime = getIntent().getStringExtra("time");
        this.subject = getIntent().getStringExtra("title");
        this.startDate = new Date();
        this.startDateText = this.dateFormat.format(this.startDate);
        // The first tick is posted 500 ms ahead on a handler for this main thread, so it cannot
        // run before onCreate returns and timeTakenView is bound below. showQuestion then restarts
        // the stopwatch for the first question.
        initTimer();
        // examTime is in minutes: "30" gives 1,800,000 ms, and the exam timer is built with a 1000
        // ms interval.
        this.examDuration = TimeUnit.MINUTES.toMillis(Long.parseLong(this.examTime));
        this.examTimer = new SelfTestTimer(this, this.examDuration, 1000L);
        this.examTimer.start();
        this.tabLayout = (TabLayout) findViewById(R.id.two);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.three);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        this.subjectNameView = (AppCompatTextView) findViewById(R.id.SubjectName);
        this.timeTakenView = (AppCompatTextView) findViewById(R.id.timetaken);
        this.totalTimeView = (AppCompatTextView) findViewById(R.id.Totaltime);
        this.timeLeftView = (AppCompatTextView) findViewById(R.id.Totlaleft);
        this.totalMarksView = (AppCompatTextView) findViewById(R.id.TotalMarks);
        AppCompatTextView marksView = (AppCompatTextView) findViewById(R.id.marks);
        this.questionCountView = (AppCompatTextView) findViewById(R.id.QuestionCount);
        this.questionIdView = (AppCompatTextView) findViewById(R.id.QuestionId);
        this.attemptedView = (AppCompatTextView) findViewById(R.id.AtemptedQuestion);
        this.skippedView = (AppCompatTextView) findViewById(R.id.skipquestions);
        this.option1Button = (TextView) findViewById(R.id.button1);
        this.option2Button = (TextView) findViewById(R.id.button2);
        this.option3Button = (TextView) findViewById(R.id.button3);
        this.option4Button = (TextView) findViewById(R.id.button4);
        this.option3Button.setBackgroundResource(R.drawable.circleimage);
        this.option2Button.setBackgroundResource(R.drawable.circleimage);
        this.option1Button.setBackgroundResource(R.drawable.circleimage);
        this.option4Button.setBackgroundResource(R.drawable.circleimage);
        this.questionNoView = (AppCompatTextView) findViewById(R.id.questionNo);
        this.questionWebView = (WebView) findViewById(R.id.web1Question);
        // JavaScript is enabled in the question WebView and in each option WebView, so scripts in
        // the loaded HTML will run.
        this.questionWebView.getSettings().setJavaScriptEnabled(true);
        // A software layer, so this WebView draws without hardware acceleration. The
        // four option WebViews below get the same setting.
        this.questionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.option1WebView = (WebView) findViewById(R.id.web1Op1);
        this.option1WebView.getSettings().setJavaScriptEnabled(true);
        this.option1WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.option2WebView = (WebView) findViewById(R.id.web2Op2);
        this.option2WebView.getSettings().setJavaScriptEnabled(true);
        this.option2WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.option3WebView = (WebView) findViewById(R.id.web3Op3);
        this.option3WebView.getSettings().setJavaScriptEnabled(true);
        this.option3WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.option4WebView = (WebView) findViewById(R.id.web4Op4);
        this.option4WebView.getSettings().setJavaScriptEnabled(true);
        this.option4WebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.previousButton = (RelativeLayout) findViewById(R.id.previous);
        this.skipButton = (RelativeLayout) findViewById(R.id.skip);
        this.nextButton = (RelativeLayout) findViewById(R.id.next);
        this.doneButton = (RelativeLayout) findViewById(R.id.done);
        // One numbered tab per question
        for (int i = 0; i < QuestionSelectionActivity.questionList.size(); i++) {
            this.tabLayout.addTab(this.tabLayout.newTab());
            // Each tab's custom view is the root of the textfile layout, showing the 1-based
            // question number. showQuestion recolors every tab for the current index later.
            AppCompatTextView tabNumber = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.textfile, null);
            tabNumber.setText(String.valueOf(i + 1));
            if (i == 0) {
                tabNumber.setTextColor(getResources().getColor(R.color.white));
            }
            tabNumber.setGravity(Gravity.CENTER);
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            tab.setCustomView(tabNumber);
        }
        // The tab views sit inside the TabLayout's first child. Each one gets a
        // SelfTestTouchBlocker touch listener, and showQuestion picks the shown tab from code
        // through select().
        LinearLayout tabStrip = (LinearLayout) this.tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new SelfTestTouchBlocker(this));
        }
        // This must run before any grading, because the finish dialog compares detail3 with the
        // detail7 set here.
        markCorrectOptions();
        AssetManager assets = getAssets();
        try {
            // The whole asset is read in one call into a buffer sized by available() and decoded
            // with the default charset. On any failure fontHeader stays empty and content loads
            // without the header.
            InputStream open = assets.open("fonts.txt");
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            this.fontHeader = new String(bArr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCounters();
        updateCounters();
        // Shows question 0 and starts its stopwatch, from the stored time when detail5 already has
        // one.
        showQuestion();
        ScaleTouchHelper previousTouchHelper = ScaleTouchHelper.create(this.previousButton);
        previousTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        previousTouchHelper.setPressDuration(50L);
        previousTouchHelper.setReleaseDuration(125L);
        previousTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        previousTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        previousTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                // The choice is saved before the first-question check, so pressing Previous on
                // question one still records it.
                SelfTestActivity.this.saveAnswer(SelfTestActivity.this.currentIndex, false);
                if (SelfTestActivity.this.currentIndex == 0) {
                    Toast.makeText(SelfTestActivity.this, SelfTestActivity.this.getResources().getString(R.string.first), Toast.LENGTH_SHORT).show();
                } else if (SelfTestActivity.this.currentIndex < Integer.parseInt(SelfTestActivity.this.questionCount) && SelfTestActivity.this.currentIndex != 0) {
                    // Pause before storing the time: pauseTimer adds this visit's span to
                    // timeSwapBuff, which then holds the total for the question. For example,
                    // 40000 ms from an earlier visit plus a 15 s visit stores "55000".
                    SelfTestActivity.pauseTimer(SelfTestActivity.this);
                    QuestionSelectionActivity.questionList.get(SelfTestActivity.this.currentIndex).setDetail5(String.valueOf(SelfTestActivity.this.timeSwapBuff));
                    SelfTestActivity.this.currentIndex--;
                    SelfTestActivity.this.showQuestion();
                }
            }
        });
        ScaleTouchHelper skipTouchHelper = ScaleTouchHelper.create(this.skipButton);
        skipTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        skipTouchHelper.setPressDuration(50L);
        skipTouchHelper.setReleaseDuration(125L);
        skipTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        skipTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        skipTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                // Skip passes true, so an unanswered question is marked notatempted and counted in
                // skippedCount only once.
                SelfTestActivity.this.saveAnswer(SelfTestActivity.this.currentIndex, true);
                // Skip moves forward only from an unanswered question that is not the last. On the
                // last question it opens the finish dialog with No shown; on an answered earlier
                // question it shows the cntskip toast.
                if (SelfTestActivity.this.currentIndex >= Integer.parseInt(SelfTestActivity.this.questionCount) - 1 || SelfTestActivity.this.option1Selected || SelfTestActivity.this.option2Selected || SelfTestActivity.this.option3Selected || SelfTestActivity.this.option4Selected) {
                    if (SelfTestActivity.this.currentIndex == Integer.parseInt(SelfTestActivity.this.questionCount) - 1) {
                        SelfTestActivity.this.showFinishDialog(false);
                    } else {
                        Toast.makeText(SelfTestActivity.this, SelfTestActivity.this.getResources().getString(R.string.cntskip), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SelfTestActivity.pauseTimer(SelfTestActivity.this);
                    QuestionSelectionActivity.questionList.get(SelfTestActivity.this.currentIndex).setDetail5(String.valueOf(SelfTestActivity.this.timeSwapBuff));
                    SelfTestActivity.this.currentIndex++;
                    SelfTestActivity.this.showQuestion();
                }
            }
        });
        ScaleTouchHelper nextTouchHelper = ScaleTouchHelper.create(this.nextButton);
        nextTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        nextTouchHelper.setPressDuration(50L);
        nextTouchHelper.setReleaseDuration(125L);
        nextTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        nextTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        nextTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                // Next advances only when an option is chosen and a later question exists.
                SelfTestActivity.this.saveAnswer(SelfTestActivity.this.currentIndex, false);
                if (SelfTestActivity.this.option1Selected || SelfTestActivity.this.option2Selected || SelfTestActivity.this.option3Selected || SelfTestActivity.this.option4Selected) {
                    if (SelfTestActivity.this.currentIndex < Integer.parseInt(SelfTestActivity.this.questionCount) - 1) {
                        SelfTestActivity.pauseTimer(SelfTestActivity.this);
                        QuestionSelectionActivity.questionList.get(SelfTestActivity.this.currentIndex).setDetail5(String.valueOf(SelfTestActivity.this.timeSwapBuff));
                        SelfTestActivity.this.currentIndex++;
                        SelfTestActivity.this.showQuestion();
                        return;
                    }
                }
                // When Next cannot advance, the last question always opens the finish dialog,
                // answered or not, and any other unanswered question opens the skipnext notice.
                if (SelfTestActivity.this.currentIndex == Integer.parseInt(SelfTestActivity.this.questionCount) - 1) {
                    SelfTestActivity.this.showFinishDialog(false);
                } else {
                    SelfTestActivity.this.showSkipNextDialog();
                }
            }
        });
        ScaleTouchHelper doneTouchHelper = ScaleTouchHelper.create(this.doneButton);
        doneTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        doneTouchHelper.setPressDuration(50L);
        doneTouchHelper.setReleaseDuration(125L);
        doneTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        doneTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        doneTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                // Saves the current choice, then offers to finish from any question;
                // updateCounters runs after the dialog is already showing.
                SelfTestActivity.this.saveAnswer(SelfTestActivity.this.currentIndex, false);
                SelfTestActivity.this.showFinishDialog(false);
                SelfTestActivity.this.updateCounters();
            }
        });
        ScaleTouchHelper option1TouchHelper = ScaleTouchHelper.create(this.option1Button);
        option1TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        option1TouchHelper.setPressDuration(50L);
        option1TouchHelper.setReleaseDuration(125L);
        option1TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option1TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        option1TouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                // The tapped option is written to detail3 at once and the other three flags are
                // cleared, so the question object holds the choice before saveAnswer runs.
                SelfTestActivity.this.option1Selected = true;
                SelfTestActivity.this.option2Selected = false;
                SelfTestActivity.this.option3Selected = false;
                SelfTestActivity.this.option4Selected = false;
                // Options are stored as "1" to "4", the same 1-based form that markCorrectOptions
                // writes to detail7.
                QuestionSelectionActivity.questionList.get(SelfTestActivity.this.currentIndex).setDetail3("1");
                SelfTestActivity.this.option1Button.setBackgroundResource(R.drawable.write);
                SelfTestActivity.this.option1Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.white));
                SelfTestActivity.this.option2Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option3Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option4Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option2Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option3Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option4Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
            }
        });
        ScaleTouchHelper option2TouchHelper = ScaleTouchHelper.create(this.option2Button);
        option2TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        option2TouchHelper.setPressDuration(50L);
        option2TouchHelper.setReleaseDuration(125L);
        option2TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option2TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        option2TouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                SelfTestActivity.this.option2Selected = true;
                SelfTestActivity.this.option1Selected = false;
                SelfTestActivity.this.option3Selected = false;
                SelfTestActivity.this.option4Selected = false;
                QuestionSelectionActivity.questionList.get(SelfTestActivity.this.currentIndex).setDetail3("2");
                SelfTestActivity.this.option2Button.setBackgroundResource(R.drawable.write);
                SelfTestActivity.this.option2Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.white));
                SelfTestActivity.this.option1Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option3Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option4Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option1Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option3Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option4Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
            }
        });
        ScaleTouchHelper option3TouchHelper = ScaleTouchHelper.create(this.option3Button);
        option3TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        option3TouchHelper.setPressDuration(50L);
        option3TouchHelper.setReleaseDuration(125L);
        option3TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option3TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        option3TouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                SelfTestActivity.this.option3Selected = true;
                SelfTestActivity.this.option2Selected = false;
                SelfTestActivity.this.option1Selected = false;
                SelfTestActivity.this.option4Selected = false;
                QuestionSelectionActivity.questionList.get(SelfTestActivity.this.currentIndex).setDetail3("3");
                SelfTestActivity.this.option3Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.white));
                SelfTestActivity.this.option3Button.setBackgroundResource(R.drawable.write);
                SelfTestActivity.this.option2Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option2Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option1Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option1Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option4Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option4Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
            }
        });
        ScaleTouchHelper option4TouchHelper = ScaleTouchHelper.create(this.option4Button);
        option4TouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        option4TouchHelper.setPressDuration(50L);
        option4TouchHelper.setReleaseDuration(125L);
        option4TouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        option4TouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        option4TouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                SelfTestActivity.this.option4Selected = true;
                SelfTestActivity.this.option2Selected = false;
                SelfTestActivity.this.option3Selected = false;
                SelfTestActivity.this.option1Selected = false;
                SelfTestActivity.this.option4Button.setBackgroundResource(R.drawable.write);
                QuestionSelectionActivity.questionList.get(SelfTestActivity.this.currentIndex).setDetail3("4");
                SelfTestActivity.this.option4Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.white));
                SelfTestActivity.this.option2Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option2Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option3Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option1Button.setTextColor(SelfTestActivity.this.getResources().getColor(R.color.black));
                SelfTestActivity.this.option3Button.setBackgroundResource(R.drawable.circleimage);
                SelfTestActivity.this.option1Button.setBackgroundResource(R.drawable.circleimage);
            }
        });
    }

    /**
     * Shown when Next is pressed on an unanswered question that is not the last. The title stays
     * as the layout defines it, No is hidden, and Yes only closes the dialog, leaving the same
     * question on screen.
     */
    public void showSkipNextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.finishdialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        TextView yes = (TextView) dialogView.findViewById(R.id.btn_yes);
        TextView no = (TextView) dialogView.findViewById(R.id.btn_no);
        message.setText(getResources().getString(R.string.skipnext));
        no.setVisibility(View.GONE);
        ScaleTouchHelper yesTouchHelper = ScaleTouchHelper.create(yes);
        yesTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        yesTouchHelper.setPressDuration(50L);
        yesTouchHelper.setReleaseDuration(125L);
        yesTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        yesTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        yesTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ScaleTouchHelper noTouchHelper = ScaleTouchHelper.create(no);
        noTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        noTouchHelper.setPressDuration(50L);
        noTouchHelper.setReleaseDuration(125L);
        noTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        noTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        noTouchHelper.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Redraws the screen for currentIndex, resumes the per-question stopwatch from the time stored
     * in detail5, and restores the selected option from detail3. Callers pause the previous
     * question's timer first, because this method sets startTime and timeSwapBuff anew.
     */
    public final void showQuestion() {
        this.questionWebView.clearView();
        this.option1WebView.clearView();
        this.option2WebView.clearView();
        this.option3WebView.clearView();
        this.option4WebView.clearView();
        // If finished is set, nothing is loaded and the finish dialog opens instead, with No
        // hidden unless the current question is the last.
        if (!this.finished) {
            if (this.currentIndex < Integer.parseInt(this.questionCount)) {
                this.questionCountView.setText(this.questionCount);
                this.questionNoView.setText(String.valueOf(this.currentIndex + 1));
                this.questionWebView.getSettings();
                this.questionWebView.setBackgroundColor(getResources().getColor(R.color.theme1));
                // The base URL resolves relative paths in the HTML against the app's assets
                // folder. The question follows the header after an opening <b> tag, so it renders
                // bold.
                this.questionWebView.loadDataWithBaseURL("file:///android_asset/", this.fontHeader + "<b>" + QuestionSelectionActivity.questionList.get(this.currentIndex).getQuestion().toString(), "text/html", "UTF-8", null);
                // Each question needs at least four answers: entries 0 to 3 fill options one to
                // four, and a shorter list fails here.
                this.option1WebView.loadDataWithBaseURL("file:///android_asset/", this.fontHeader + QuestionSelectionActivity.questionList.get(this.currentIndex).getAnswer().get(0).getAnswer().toString(), "text/html", "UTF-8", null);
                this.option2WebView.loadDataWithBaseURL("file:///android_asset/", this.fontHeader + QuestionSelectionActivity.questionList.get(this.currentIndex).getAnswer().get(1).getAnswer().toString(), "text/html", "UTF-8", null);
                this.option3WebView.loadDataWithBaseURL("file:///android_asset/", this.fontHeader + QuestionSelectionActivity.questionList.get(this.currentIndex).getAnswer().get(2).getAnswer().toString(), "text/html", "UTF-8", null);
                this.option4WebView.loadDataWithBaseURL("file:///android_asset/", this.fontHeader + QuestionSelectionActivity.questionList.get(this.currentIndex).getAnswer().get(3).getAnswer().toString(), "text/html", "UTF-8", null);
                // Highlight the tab of the current question
                for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                    if (i == this.currentIndex) {
                        ((AppCompatTextView) this.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.no)).setTextColor(getResources().getColor(R.color.white));
                        this.tabLayout.getTabAt(i).getCustomView().setBackground(getResources().getDrawable(R.drawable.write));
                    } else {
                        ((AppCompatTextView) this.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.no)).setTextColor(getResources().getColor(R.color.black));
                        this.tabLayout.getTabAt(i).getCustomView().setBackground(getResources().getDrawable(R.drawable.textbackground));
                    }
                }
                // Selecting the tab moves the strip to the current question.
                this.tabLayout.getTabAt(this.currentIndex).select();
            }
            // The flags are cleared first and then set from the stored choice, so a question
            // without a choice starts with no option selected.
            String detail3 = QuestionSelectionActivity.questionList.get(this.currentIndex).getDetail3();
            this.option2Selected = false;
            this.option1Selected = false;
            this.option3Selected = false;
            this.option4Selected = false;
            // detail5 is non-null only after this question was left through Previous, Skip or
            // Next, and the stopwatch then continues from that total. timeSwapBuff is assigned
            // after startTimer, which works because the first tick runs 500 ms later.
            if (QuestionSelectionActivity.questionList.get(this.currentIndex).getDetail5() != null) {
                this.savedTime = Long.parseLong(QuestionSelectionActivity.questionList.get(this.currentIndex).getDetail5());
                startTimer();
                this.timeSwapBuff = this.savedTime;
            } else {
                // On a first visit a new handler replaces the old one and the count starts at
                // zero.
                initTimer();
                this.timeSwapBuff = 0L;
            }
            // For an unanswered or cleared question, all four options are shown unselected and
            // clickable.
            if (detail3 == null || detail3.equals(getResources().getString(R.string.notatempted))) {
                this.option1Button.setTextColor(getResources().getColor(R.color.black));
                this.option2Button.setTextColor(getResources().getColor(R.color.black));
                this.option3Button.setTextColor(getResources().getColor(R.color.black));
                this.option4Button.setTextColor(getResources().getColor(R.color.black));
                this.option1Button.setClickable(true);
                this.option1Button.setBackgroundResource(R.drawable.circleimage);
                this.option2Button.setClickable(true);
                this.option2Button.setBackgroundResource(R.drawable.circleimage);
                this.option3Button.setClickable(true);
                this.option3Button.setBackgroundResource(R.drawable.circleimage);
                this.option4Button.setClickable(true);
                this.option4Button.setBackgroundResource(R.drawable.circleimage);
                return;
            } else if (detail3.equals("1")) {
                this.option1Selected = true;
                this.option1Button.setTextColor(getResources().getColor(R.color.white));
                this.option1Button.setBackgroundResource(R.drawable.write);
                this.option2Button.setTextColor(getResources().getColor(R.color.black));
                this.option2Button.setBackgroundResource(R.drawable.circleimage);
                this.option3Button.setTextColor(getResources().getColor(R.color.black));
                this.option3Button.setBackgroundResource(R.drawable.circleimage);
                this.option4Button.setTextColor(getResources().getColor(R.color.black));
                this.option4Button.setBackgroundResource(R.drawable.circleimage);
                return;
            } else if (detail3.equals("2")) {
                this.option2Selected = true;
                this.option2Button.setTextColor(getResources().getColor(R.color.white));
                this.option2Button.setBackgroundResource(R.drawable.write);
                this.option1Button.setTextColor(getResources().getColor(R.color.black));
                this.option1Button.setBackgroundResource(R.drawable.circleimage);
                this.option3Button.setTextColor(getResources().getColor(R.color.black));
                this.option3Button.setBackgroundResource(R.drawable.circleimage);
                this.option4Button.setTextColor(getResources().getColor(R.color.black));
                this.option4Button.setBackgroundResource(R.drawable.circleimage);
                return;
            } else if (detail3.equals("3")) {
                this.option3Selected = true;
                this.option3Button.setTextColor(getResources().getColor(R.color.white));
                this.option3Button.setBackgroundResource(R.drawable.write);
                this.option2Button.setTextColor(getResources().getColor(R.color.black));
                this.option2Button.setBackgroundResource(R.drawable.circleimage);
                this.option1Button.setTextColor(getResources().getColor(R.color.black));
                this.option1Button.setBackgroundResource(R.drawable.circleimage);
                this.option4Button.setTextColor(getResources().getColor(R.color.black));
                this.option4Button.setBackgroundResource(R.drawable.circleimage);
                return;
            } else if (!detail3.equals("4")) {
                return;
            } else {
                this.option4Selected = true;
                this.option4Button.setTextColor(getResources().getColor(R.color.white));
                this.option4Button.setBackgroundResource(R.drawable.write);
                this.option2Button.setTextColor(getResources().getColor(R.color.black));
                this.option2Button.setBackgroundResource(R.drawable.circleimage);
                this.option3Button.setTextColor(getResources().getColor(R.color.black));
                this.option3Button.setBackgroundResource(R.drawable.circleimage);
                this.option1Button.setTextColor(getResources().getColor(R.color.black));
                this.option1Button.setBackgroundResource(R.drawable.circleimage);
                return;
            }
        }
        showFinishDialog(this.currentIndex != Integer.parseInt(this.questionCount) - 1);
    }

    /**
     * Records the on-screen choice for question i in detail1 and detail3 and keeps skippedCount
     * and attemptedCount in step; skip is true only for the Skip button. For example, a question
     * skipped first (skipped 1) and answered later ends with attempted 1 and skipped 0, and
     * answering it again changes neither count.
     */
    public final void saveAnswer(int i, Boolean skip) {
        String detail1 = QuestionSelectionActivity.questionList.get(i).getDetail1();
        // A skip counts only while detail1 is still null. The branch below then sets detail1 to
        // notatempted, so later skips of the same question are not counted again.
        if (skip && detail1 == null && !this.option1Selected && !this.option2Selected && !this.option3Selected && !this.option4Selected) {
            this.skippedCount++;
        }
        if (this.option1Selected || this.option2Selected || this.option3Selected || this.option4Selected) {
            // The first answer to a question, whether it is new or was skipped before, adds one
            // attempt.
            if (detail1 == null || detail1.equals(getResources().getString(R.string.notatempted))) {
                this.attemptedCount++;
            }
            // A question that was skipped before and now has an answer leaves the skipped count.
            if (detail1 != null && detail1.equals(getResources().getString(R.string.notatempted))) {
                this.skippedCount--;
            }
            QuestionSelectionActivity.questionList.get(i).setDetail1(getResources().getString(R.string.attempted));
            if (this.option1Selected) {
                QuestionSelectionActivity.questionList.get(i).setDetail3("1");
            } else if (this.option2Selected) {
                QuestionSelectionActivity.questionList.get(i).setDetail3("2");
            } else if (this.option3Selected) {
                QuestionSelectionActivity.questionList.get(i).setDetail3("3");
            } else if (this.option4Selected) {
                QuestionSelectionActivity.questionList.get(i).setDetail3("4");
            }
        } else if (!this.option1Selected && !this.option2Selected && !this.option3Selected && !this.option4Selected) {
            if (skip) {
                QuestionSelectionActivity.questionList.get(i).setDetail1(getResources().getString(R.string.notatempted));
            }
            QuestionSelectionActivity.questionList.get(i).setDetail3(getResources().getString(R.string.notatempted));
            this.option1Button.setClickable(true);
            this.option2Button.setClickable(true);
            this.option3Button.setClickable(true);
            this.option4Button.setClickable(true);
        }
        updateCounters();
    }

    // Stores the 1-based number and text of the correct option of every question
    public void markCorrectOptions() {
        for (int i = 0; i < QuestionSelectionActivity.questionList.size(); i++) {
            for (int j = 0; j < QuestionSelectionActivity.questionList.get(i).getAnswer().size(); j++) {
                // If more than one answer is flagged "1", the later one wins because the loop
                // keeps overwriting. If none is flagged, detail7 keeps its earlier value and a
                // choice can only match that value.
                if (QuestionSelectionActivity.questionList.get(i).getAnswer().get(j).getIsTrue().equals("1")) {
                    QuestionSelectionActivity.questionList.get(i).setDetail7(String.valueOf(j + 1));
                    QuestionSelectionActivity.questionList.get(i).setDetail8(QuestionSelectionActivity.questionList.get(i).getAnswer().get(j).getAnswer());
                }
            }
        }
    }

    /**
     * Passes the computed totals, time and stamps to PracticeResultActivity with type "exam" and
     * forwards the incoming "subject" extra unchanged. It then finishes this activity, so Back
     * does not return to the test.
     */
    public final void openResult() {
        Intent intent = new Intent(this, PracticeResultActivity.class);
        intent.putExtra("totalmarks", this.totalMarks);
        intent.putExtra("totalQuestion", this.totalQuestion);
        intent.putExtra("helptkn", this.helpTaken);
        intent.putExtra("correct", this.correctCount);
        intent.putExtra("timetkn", this.timeTaken);
        intent.putExtra("Attempted", this.attempted);
        intent.putExtra("ExamStart", this.examStart);
        intent.putExtra("ExamEnd", this.examEnd);
        intent.putExtra("subjectname", this.subject);
        intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        intent.putExtra("type", "exam");
        startActivity(intent);
        finish();
    }

    public final void updateCounters() {
        // An examTime below 60 minutes shows as, for example, "30:0"; 60 or more leaves
        // totalTimeView as it was.
        if (Integer.parseInt(this.examTime) < 60) {
            this.totalTimeView.setText(this.examTime + ":0");
        }
        this.totalMarksView.setText(this.questionCount);
        // Shows the id of the question at currentIndex at the time of the call.
        this.questionIdView.setText("" + QuestionSelectionActivity.questionList.get(this.currentIndex).getId());
        this.subjectNameView.setText(this.subject);
        this.skippedView.setText(String.valueOf(this.skippedCount));
        this.attemptedView.setText(String.valueOf(this.attemptedCount));
    }

    /**
     * Sets both clocks to 00:00; the finish dialog calls it after opening the result screen.
     */
    public void resetTimeViews() {
        this.timeLeftView.setText("00:00");
        this.timeTakenView.setText("00:00");
    }

    /**
     * Resumes the stopwatch on the existing handler without removing a pending tick. The
     * navigation handlers pause through pauseTimer before showQuestion calls this.
     */
    public void startTimer() {
        this.startTime = SystemClock.uptimeMillis();
        this.handler.postDelayed(this.timerRunnable, 500);
    }

    @Override
    public void onDestroy() {
        // The tick reposts itself every 500 ms, so it has to be removed here or it would keep
        // running after the activity is gone.
        super.onDestroy();
        this.examTimer.cancel();
        this.handler.removeCallbacks(this.timerRunnable);
    }

    public void initTimer() {
        // A new Handler on the calling thread's looper. Ticks posted on the earlier one are removed
        // first, so a single loop runs and pauseTimer and onDestroy reach it.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timerRunnable);
        }
        this.handler = new Handler();
        // startTime is reset to now, so elapsedTime counts from this call; callers set
        // timeSwapBuff themselves.
        this.startTime = SystemClock.uptimeMillis();
        this.handler.postDelayed(this.timerRunnable, 500);
    }
}
