/*
 * Runs a timed exam. The paper's PDF shows from Downloads in the pdf.js viewer beside an answer
 * list (OmrAdapter) whose entries start as "0". setupViewer starts a PdfOmrTimer for
 * exam.getTime() minutes and fills the list through loadAnswers. The done button and back both
 * raise a confirmation dialog whose Yes calls submitExam. submitExam scores adapter.answers
 * against the comma-separated key, works out the wall-clock duration and POSTs the result through
 * PdfOmrRequest. onPause submits once more if nothing has been submitted and the screen is not
 * finishing.
 */
package dravoto.shalasafar.Activities;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.adapters.OmrAdapter;
import app.callbacks.BaseAdActivity;
import app.callbacks.PdfOmrErrorListener;
import app.callbacks.PdfOmrRequest;
import app.callbacks.PdfOmrResultListener;
import app.callbacks.PdfOmrTimer;
import app.content.model.ExamPaper;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import touch.scale.ScaleTouchGroup;
import touch.scale.ScaleTouchHelper;

public class PdfOmrActivity extends BaseAdActivity {

    public WebView webView;
    public String fileName;
    public ListView omrListView;
    public AppCompatTextView timer, title;
    public OmrAdapter adapter;
    public ImageView backButton;

    public Toolbar toolbar;
    public LinearLayout done;
    public ExamPaper exam;
    /**
     * Uptime in milliseconds when the exam opened; the base for updateTimerMethod.
     */
    public long startTime = 0;
    /**
     * Milliseconds carried over from earlier timing spans; submitExam adds the current span to it.
     */
    public long totalTime = 0;

    public long timeInMilliseconds = 0L;

    public Date startDate = new Date(), endDate;
    public Handler handler;
    /**
     * Start and end stamps are formatted and parsed with this one pattern, so both have the same
     * whole-second precision.
     */
    public SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a");
    public String startTimeText, endTimeText, duration;
    public String getstartTime, getendTime, attempts, wrongans, correctans;
    /**
     * Answer key, one entry per question. loadAnswers replaces it with the list from
     * Arrays.asList.
     */
    public List<String> correctAnswer = new ArrayList<>();
    /**
     * Blank selections, one "0" per key entry, given to the adapter.
     */
    public List<String> selectedListAnswer;
    public int durationMillis = 0;
    /**
     * Kept so onDestroy can cancel it; otherwise it would keep ticking for a paper already handed
     * in or left.
     */
    public PdfOmrTimer examTimer;

    /**
     * secs, mins and milliseconds hold the last split of elapsed time made by updateTimerMethod.
     */
    public int secs;
    public int mins;
    public int milliseconds;

    /**
     * Length of the current timing span; submitExam adds it to totalTime.
     */
    public long sinceStartMillis;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_omr);
        CommanFuncation.addActivities("PdfOmrActivity", this);
        CommanFuncation.showProgress(PdfOmrActivity.this);
        exam = new ExamPaper();
        // The "exam" extra replaces the empty ExamPaper, and its title, time, answer key and file
        // drive the whole screen. A missing extra makes exam null.
        exam = (ExamPaper) getIntent().getSerializableExtra("exam");
        fileName = getIntent().getStringExtra("filename");
        webView = (WebView) findViewById(R.id.webView);
        title = (AppCompatTextView) findViewById(R.id.title);
        title.setText(exam.getTitle());

        startDate = new Date();
        // Uptime drives the on-screen count, and the wall-clock text drives the submitted
        // duration.
        startTime = SystemClock.uptimeMillis();
        startTimeText = df.format(startDate);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        backButton = (ImageView) findViewById(R.id.back);
        done = (LinearLayout) findViewById(R.id.done);
        timer = (AppCompatTextView) findViewById(R.id.timer);
        selectedListAnswer = new ArrayList<>();
        handler = new Handler();
        omrListView = (ListView) findViewById(R.id.Omr);
        exam.getFilePath();
        // setupViewer must come after selectedListAnswer and omrListView are assigned, because
        // loadAnswers fills the one and sets the adapter on the other.
        setupViewer();

        // done and backButton share one press-scale animation. The group's click opens the dialog
        // with status 1, and backButton also gets its own listener below, which reaches the dialog
        // with status 3 through onBackPressed.
        final ScaleTouchGroup scaleTouchGroup =
                ScaleTouchHelper.createGroup(new View[]{done, backButton});

        scaleTouchGroup.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchGroup.setPressDuration(50L);
        scaleTouchGroup.setReleaseDuration(125L);
        scaleTouchGroup.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchGroup.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResultDialog(1);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // exam.getTime() must be whole minutes as digits, or parseLong throws
        // NumberFormatException. For example, "30" gives 1,800,000.
        durationMillis = (int) TimeUnit.MINUTES.toMillis(Long.parseLong(exam.getTime()));

    }


    /*Custom Dialog for Display Popup*/
    public void showResultDialog(final int status) {

        // Status 1 and 3 show both buttons with the examdone and confirm texts. Status 2 hides No
        // and keeps the layout's own texts. Any other value leaves the layout as inflated. The
        // dialog is not cancelable, so only its buttons close it, and Yes always submits.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View alertLayout = getLayoutInflater().inflate(R.layout.finishdialog, null);
        builder.setView(alertLayout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView tvTitle = (AppCompatTextView) alertLayout.findViewById(R.id.title);
        TextView tvMessage = (AppCompatTextView) alertLayout.findViewById(R.id.message);
        TextView tvYes = (AppCompatTextView) alertLayout.findViewById(R.id.btn_yes);
        TextView tvNo = (AppCompatTextView) alertLayout.findViewById(R.id.btn_no);

        switch (status) {
            case 1:
            case 3:
                tvNo.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.examdone));
                tvMessage.setText(getResources().getString(R.string.confirm));
                break;

            case 2:
                tvNo.setVisibility(View.GONE);
                break;
        }

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submitExam();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Counts up from startTime plus totalTime and reposts itself every 500 ms until submitExam
     * removes it. For example, 125,400 ms gives 2 minutes and 5 seconds and shows "2:05".
     */
    public Runnable updateTimerMethod = new Runnable() {
        public void run() {
            long millis = SystemClock.uptimeMillis() - startTime;
            sinceStartMillis = millis;
            timeInMilliseconds = totalTime + sinceStartMillis;
            int seconds = (int) (timeInMilliseconds / 1000);
            int minutes = seconds / 60;
            mins = minutes;
            seconds = seconds % 60;
            secs = seconds;
            milliseconds = (int) (timeInMilliseconds % 1000);
            /*displays time to layout*/
            timer.setText("" + mins + ":"
                    + String.format("%02d", secs));
            handler.postDelayed(this, 500);
        }

    };

    /*Final Submitted action*/
    public void submitExam() {
        // The running span is folded into totalTime and the ticking stops before scoring.
        totalTime = totalTime + sinceStartMillis;
        handler.removeCallbacks(updateTimerMethod);
        int correctCount = 0;
        int attemptedCount = 0;
        List<String> answerList = adapter.answers;
        // Only indices present in both lists are scored, and "0" means unanswered. A key entry of
        // "0" never counts as correct. For example, key 2,3,0 against answers 2,0,4 gives 1
        // correct, 2 attempted and 1 wrong.
        for (int i = 0; i < answerList.size(); i++) {
            if (i < correctAnswer.size()) {
                if (correctAnswer.get(i).equals(answerList.get(i)) && !correctAnswer.get(i).equals("0")) {
                    correctCount++;
                }

                if (!answerList.get(i).equals("0")) {
                    attemptedCount++;
                }
            }
        }
        endDate = new Date();
        endTimeText = df.format(endDate);
        // Parsing the formatted texts back cuts both stamps to whole seconds, so diff agrees with
        // the texts sent. If parsing fails, the dates keep their earlier values.
        try {
            startDate = df.parse(startTimeText);
            endDate = df.parse(endTimeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = endDate.getTime() - startDate.getTime();

        // Minutes are taken modulo 60, so hours drop out. For example, 3,725,000 ms gives "02:05".
        int seconds = (int) (diff / 1000) % 60;
        int minutes = (int) (diff / (1000 * 60)) % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02d", minutes));
        sb.append(":");
        sb.append(String.format("%02d", seconds));
        duration = sb.toString();
        getstartTime = startTimeText;
        getendTime = endTimeText;
        correctans = String.valueOf(correctCount);
        attempts = String.valueOf(attemptedCount);
        wrongans = String.valueOf(attemptedCount - correctCount);
        // Marks count every key entry, including entries of "0".
        String marks = String.valueOf(correctAnswer.size());

        CommanFuncation.showProgress(PdfOmrActivity.this);
        RequestQueue requestQueue;
        requestQueue = Volley.newRequestQueue(this);
        // The request receives this activity together with marks and the correct count. The
        // listener also gets the correct count.
        Request resultRequest = new PdfOmrRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.insert_exam_result,
                new PdfOmrResultListener(this, correctans), new PdfOmrErrorListener(this), marks, correctans
        );
        // 60-second initial timeout per attempt, with Volley's default retries and backoff.
        resultRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(resultRequest);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving, and confirming submits.
        showResultDialog(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause stops the timer and submits the current answers, unless they are handed in:
        // the screen is closing, or endTimeText, set by submitExam, shows they already went.
        if (!isFinishing() && endTimeText == null) submitExam();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // examTimer is created in setupViewer, which onCreate calls.
        examTimer.cancel();
    }

    /**
     * Builds the same Downloads path and canonical containment check as the other viewers. It then
     * starts the exam timer, fills the answer sheet and closes the progress shown in onCreate.
     */
    public void setupViewer() {
        final String url = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;

        File file = new File(url);
        WebSettings webSettings = webView.getSettings();

        //noinspection deprecation
        webSettings.setJavaScriptEnabled(true);

        final int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
        }
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        File downloadsDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        if (isInsideDirectory(downloadsDir, file)) {
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(file.getAbsolutePath(), "/") + "#zoom=page-width");
        }

        long examMillis = TimeUnit.MINUTES.toMillis(Long.parseLong(exam.getTime()));
        // The timer receives the exam length in milliseconds and a 1000 ms step.
        examTimer = new PdfOmrTimer(PdfOmrActivity.this, examMillis, 1000L);
        examTimer.start();
        loadAnswers();

        CommanFuncation.dismissProgress();

    }

    /*Answer key and blank selections for the OMR sheet*/
    public void loadAnswers() {
        correctAnswer.clear();
        selectedListAnswer.clear();
        // Splitting on commas sets the question count. For example, "1,3,2" gives three key
        // entries and then three "0" selections.
        correctAnswer = Arrays.asList(exam.getAnswer().split(","));
        for (int i = 0; i < correctAnswer.size(); i++) {
            selectedListAnswer.add(i, "0");
        }

        adapter = new OmrAdapter(PdfOmrActivity.this, selectedListAnswer);
        omrListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The separator suffix stops a sibling directory whose name starts the same from matching. An
     * IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
