/*
 * Shows the summary of a finished exam and lists its questions for review. The subject, date,
 * time, percentage and correct count are read as string extras from the launching intent and put
 * straight into their text views. The question rows come from the static
 * QuestionSelectionActivity.questionList through a QuestionAdapter, with the "type" extra passed
 * along. The progress dialog opened at the start is closed either by the adapter's first bound row
 * or, for an empty list, right after the adapter is attached. The done and back buttons both get
 * the same press-scale animation; done goes to the dashboard and back uses the normal back
 * behaviour.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import app.callbacks.BaseAdActivity;
import app.adapters.QuestionAdapter;
import touch.scale.ScaleTouchHelper;

public class ExamReviewActivity extends BaseAdActivity {

    public ImageView backButton;
    public QuestionAdapter adapter;
    /**
     * Each field holds a raw intent extra and is null when the launcher did not supply it.
     */
    public String time, date, percentage, subjectName, correctCount;
    public RecyclerView recyclerView;
    public AppCompatTextView timeView, dateView, resultView, subjectView, answersView;
    /**
     * Passed unchanged to QuestionAdapter, which decides what it means for how rows are shown.
     */
    public String type;
    public LinearLayout  doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_details);
        CommanFuncation.addActivities("ExamReviewActivity", this);
        CommanFuncation.showProgress(this);
        time = getIntent().getStringExtra("time");
        date = getIntent().getStringExtra("date");
        percentage = getIntent().getStringExtra("per");
        subjectName = getIntent().getStringExtra("subjectname");
        correctCount = getIntent().getStringExtra("correct");
        type = getIntent().getStringExtra("type");
        recyclerView = (RecyclerView) findViewById(R.id.rv_result);
        backButton = (ImageView) findViewById(R.id.iv_back);
        resultView = (AppCompatTextView) findViewById(R.id.tv_result);
        timeView = (AppCompatTextView) findViewById(R.id.tv_time);
        answersView = (AppCompatTextView) findViewById(R.id.tv_answers);
        dateView = (AppCompatTextView) findViewById(R.id.tv_date);
        doneButton = (LinearLayout) findViewById(R.id.done);

        LinearLayout previousButton = (LinearLayout) findViewById(R.id.previous);
        LinearLayout nextButton = (LinearLayout) findViewById(R.id.next);
        subjectView = (AppCompatTextView) findViewById(R.id.tv_subject);
        subjectView.setText(subjectName);
        dateView.setText(date);
        timeView.setText(time);
        resultView.setText(percentage);
        answersView.setText(correctCount);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // The list is a static field of another activity, so this screen shows whatever that
        // activity last stored there.
        adapter = new QuestionAdapter(this, QuestionSelectionActivity.questionList, type);
        recyclerView.setAdapter(adapter);
        // notify observers that the adapter's data changed
        adapter.notifyDataSetChanged();
        // The first row's bind closes the progress dialog; with no question there is none to do it.
        if (adapter.getItemCount() == 0) {
            CommanFuncation.dismissProgress();
        }

        // Pressing shrinks the button to 97% in 50 ms and releasing restores it in 125 ms, with
        // the helper's default interpolator both ways.
        ScaleTouchHelper helperdone = ScaleTouchHelper.create(doneButton);
        helperdone.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        helperdone.setPressDuration(50L);
        helperdone.setReleaseDuration(125L);
        helperdone.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        helperdone.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        helperdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ExamReviewActivity.this, DashboardActivity.class);
                startActivity(intent);
                // Finishing removes the review from the back stack, so back from the dashboard
                // does not return here.
                finish();
            }
        });

        ScaleTouchHelper helper = ScaleTouchHelper.create(backButton);
        helper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        helper.setPressDuration(50L);
        helper.setReleaseDuration(125L);
        helper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        helper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the inherited onBackPressed, so any behaviour defined in
                // BaseAdActivity applies.
                onBackPressed();
            }
        });
        loadBannerAd();
    }
}
