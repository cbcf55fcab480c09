/*
 * Fills ten text views straight from same-named String extras with no formatting or checks, so
 * every value must arrive as ready-to-show text. A missing extra leaves its view empty. The
 * onBackPressed override makes the system Back key reopen ExamPaperActivity instead of returning
 * to whatever screen was below.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.BaseAdActivity;
import app.callbacks.ResultBackClickListener;
import app.callbacks.ResultDoneClickListener;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Summary of a submitted OMR exam, shown from the extras PdfOmrResultListener sends. Back returns
 * to the exam paper list of the same subject.
 */
public class ResultActivity extends BaseAdActivity {

    public Toolbar toolbar;
    public ImageView backButton;
    public AppCompatTextView titleView, subjectView, totalMarksView, totalQuestionView,
            attemptedView, correctView, wrongView, timeView, startView, endView, doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omr_result);
        CommanFuncation.addActivities("ResultActivity", this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);

        titleView = (AppCompatTextView) findViewById(R.id.title);
        subjectView = (AppCompatTextView) findViewById(R.id.subject);
        totalMarksView = (AppCompatTextView) findViewById(R.id.total_marks);
        totalQuestionView = (AppCompatTextView) findViewById(R.id.total_question);
        attemptedView = (AppCompatTextView) findViewById(R.id.attempted);
        correctView = (AppCompatTextView) findViewById(R.id.correct);
        wrongView = (AppCompatTextView) findViewById(R.id.wrong);
        timeView = (AppCompatTextView) findViewById(R.id.time);
        startView = (AppCompatTextView) findViewById(R.id.start);
        endView = (AppCompatTextView) findViewById(R.id.end);

        // The title extra goes to the header. subjectName is shown here and is also reused as the
        // paper list's title on the way back.
        titleView.setText(getIntent().getStringExtra("title"));
        subjectView.setText(getIntent().getStringExtra("subjectName"));
        // Counts and times must be put as Strings: an extra put with an int or long putExtra reads
        // back as null here and shows nothing.
        totalMarksView.setText(getIntent().getStringExtra("totalMarks"));
        totalQuestionView.setText(getIntent().getStringExtra("totalQuestion"));
        attemptedView.setText(getIntent().getStringExtra("attempted"));
        correctView.setText(getIntent().getStringExtra("correct"));
        wrongView.setText(getIntent().getStringExtra("wrong"));
        timeView.setText(getIntent().getStringExtra("time"));
        startView.setText(getIntent().getStringExtra("start"));
        endView.setText(getIntent().getStringExtra("end"));

        // Both the toolbar's back and the done button leave through onBackPressed.
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new ResultBackClickListener(this));
        doneButton = (AppCompatTextView) findViewById(R.id.done);
        doneButton.setOnClickListener(new ResultDoneClickListener(this));
        loadBannerAd();
    }

    @Override
    public void onBackPressed() {
        // The exam screens are already closed, so the list is opened again for the same subject,
        // titled as it was.
        Intent intent = new Intent(this, ExamPaperActivity.class);
        // The subject is passed on unchanged as the Serializable it arrived as, so the list opens
        // for the same subject.
        intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        intent.putExtra("title", getIntent().getStringExtra("subjectName"));
        startActivity(intent);
        // Finishing drops this result from the back stack, so Back on the paper list does not show
        // it again.
        finish();
    }
}
