/*
 * Shows the outcome of a finished practice or exam run from values passed as string extras, and
 * routes the user onward. onCreate copies each extra into a text view, derives a whole-number
 * percentage, and splits the start and end stamps into a date and a time range for the review
 * screen. An interstitial is requested at creation and onAdLoaded keeps it. The back key sets
 * nextIntent before showAdOrFinish, so either the ad's close callback or the direct path starts
 * the dashboard and finishes this screen.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.InterstitialAd;


import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import app.callbacks.BaseAdActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import touch.scale.ScaleTouchHelper;

public class PracticeResultActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

    public AppCompatTextView marksText, questionsText, skipText, attemptedText,
            timeTakenText, helpText, startText, endText, nextText,
            percentText, correctText, obtainText;
    public String helpToken, timeToken, correctCount, totalQuestions, attemptedCount;
    public String totalMarks, examStart, examEnd, subjectName;
    public ImageView backButton;
    public String dateText, timeRange, examType;
    public Date startDate, endDate;
    /**
     * Pattern for the day part only; parse reads a date from the start of the stamp and ignores
     * the text after it, so stamps with a time after the date still parse.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public InterstitialAd loadedAd;
    /**
     * Destination used when no ad is ready and, later, when a shown ad closes; it must be set
     * before showAdOrFinish runs.
     */
    public Intent nextIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result1);

        CommanFuncation.addActivities("PracticeResultActivity", this);
        // Every value arrives as a string extra; correct and totalQuestion are parsed below, so
        // they must hold plain integers or parseInt throws.
        helpToken = getIntent().getStringExtra("helptkn");
        timeToken = getIntent().getStringExtra("timetkn");
        correctCount = getIntent().getStringExtra("correct");
        totalQuestions = getIntent().getStringExtra("totalQuestion");
        attemptedCount = getIntent().getStringExtra("Attempted");
        totalMarks = getIntent().getStringExtra("totalmarks");
        examStart = getIntent().getStringExtra("ExamStart");
        examEnd = getIntent().getStringExtra("ExamEnd");
        subjectName = getIntent().getStringExtra("subjectname");
        examType = getIntent().getStringExtra("type");

        backButton = (ImageView) findViewById(R.id.back);
        questionsText = (AppCompatTextView) findViewById(R.id.tv_totalQuestion);
        marksText = (AppCompatTextView) findViewById(R.id.tv_marks);
        skipText = (AppCompatTextView) findViewById(R.id.helpskip);
        attemptedText = (AppCompatTextView) findViewById(R.id.tv_Atempt);
        correctText = (AppCompatTextView) findViewById(R.id.tv_correct_ans);
        timeTakenText = (AppCompatTextView) findViewById(R.id.tv_timetaken);
        helpText = (AppCompatTextView) findViewById(R.id.tv_help);
        nextText = (AppCompatTextView) findViewById(R.id.tv_next);
        startText = (AppCompatTextView) findViewById(R.id.tv_start);
        endText = (AppCompatTextView) findViewById(R.id.tv_end);
        percentText = (AppCompatTextView) findViewById(R.id.tv_percent);
        obtainText = (AppCompatTextView) findViewById(R.id.tv_obtain);

        // Only the type "exam" swaps the skip label; any other type keeps the layout's text.
        if (examType.equals("exam")) {
            skipText.setText(getResources().getString(R.string.skiptaken));
        }

        attemptedText.setText(attemptedCount);
        helpText.setText(helpToken);
        correctText.setText(correctCount);
        questionsText.setText(totalQuestions);
        marksText.setText(totalMarks);
        timeTakenText.setText(timeToken);
        endText.setText(examEnd);
        startText.setText(examStart);
        // The obtained figure reuses the correct count, not the marks total.
        obtainText.setText(correctCount);
        // Percentage of correct answers out of all questions
        int correct = Integer.parseInt(correctCount);
        int total = Integer.parseInt(totalQuestions);
        if(total != 0) {
            // The division is done on ints before widening to float, so the fraction is dropped: 7
            // correct of 9 gives 700 / 9 = 77, shown as "77.0%". With zero questions the percent
            // view keeps its layout text.
            float percent = (100 * correct) / total;
            percentText.setText(percent + "%");
        }
        // The on-screen arrow leaves straight for the subject menu with no ad, passing on the
        // subject extra this screen received.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeResultActivity.this, MymenuActivity.class);
               intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
                startActivity(intent);
                finish();

            }
        });

        ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(nextText);
        scaleTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchHelper.setPressDuration(50L);
        scaleTouchHelper.setReleaseDuration(125L);
        scaleTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // Opens the review screen without finishing this one, sending the percent and correct
        // values as displayed.
        scaleTouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeResultActivity.this, ExamReviewActivity.class);
                intent.putExtra("date", dateText);
                intent.putExtra("time", timeRange);
                intent.putExtra("subjectname", subjectName);
              intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
                intent.putExtra("per", percentText.getText().toString());
                intent.putExtra("correct", correctText.getText().toString());
                intent.putExtra("type", examType);
                startActivity(intent);

            }
        });

        try {
            // Only the leading dd/MM/yyyy of each stamp is parsed, so the comparison below is by
            // day, not by time.
            startDate = dateFormat.parse(examStart);
            endDate = dateFormat.parse(examEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (startDate.equals(endDate)) {
            // Both branches split each stamp at its first space: a start of "05/06/2020 10:15" and
            // an end of "05/06/2020 11:00" give dateText "05/06/2020" and timeRange " 10:15 To
            // 11:00", each time keeping its leading space. A stamp with no space makes indexOf
            // return -1 and substring throw.
            dateText = examStart.substring(0, examStart.indexOf(" "));
            timeRange = examStart.substring(examStart.indexOf(" ")) + " To " + examEnd.substring(examEnd.indexOf(" "));
        } else {
            dateText = examStart.substring(0, examStart.indexOf(" "));
            timeRange = examStart.substring(examStart.indexOf(" ")) + " To " + examEnd.substring(examEnd.indexOf(" "));

        }

        loadBannerAd();
        loadInterstitialAd(this);
    }

    @Override
    public void onAdLoaded(InterstitialAd mInterstitialAd) {
        // Kept for showAdOrFinish; it stays null if loading fails, since the failure callback does
        // nothing.
        loadedAd = mInterstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {
        // Runs after the interstitial shown by showAdOrFinish closes, using the nextIntent that
        // onBackPressed set beforehand.
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes to the dashboard, unlike the on-screen arrow, and may show the
        // interstitial first.
        nextIntent = new Intent(PracticeResultActivity.this, DashboardActivity.class);
        showAdOrFinish();
    }

    public void showAdOrFinish() {
        // isLoaded guards against an ad object that exists but is not ready; without a ready ad
        // the navigation happens at once.
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();
        } else {
            startActivity(nextIntent);
            finish();
        }
    }

}
