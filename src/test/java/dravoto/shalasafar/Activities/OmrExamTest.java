/*
 * Drives the exam-paper flow against the test server. A paper the child has sat shows its score
 * and opens a review, and an unsat paper downloads its PDF and opens the answer-sheet screen. That
 * screen records taps, counts down and hands the score in. Results are seeded through sat, which
 * posts the same request the exam screen sends, and read back through paper, which fetches the
 * subject's paper list and picks one by id. Each test can therefore check both what a screen shows
 * and what reached the server. Setup logs in, chooses a child and grants storage permissions
 * before any screen opens.
 */
package dravoto.shalasafar.Activities;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.content.model.ExamPaper;
import app.content.model.SubjectInfo;
import dravoto.shalasafar.AppTest;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

public class OmrExamTest extends AppTest {

    /**
     * Subject 101, fetched in setup; every screen here is opened with it as its "subject" extra.
     */
    private SubjectInfo maths;
    /**
     * Id of the chosen child; sat and paper both send it, so seeded results and fetched papers
     * belong to the same child.
     */
    private String child;

    @Before
    public void childWithMaths() throws Exception {
        loggedInUser();
        child = chooseChild();
        maths = subject("101");
        // Downloading the paper and reading it from Downloads need both storage permissions;
        // without them a tap would only ask for them.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The child sits a paper: its answers and marks go to the server as the exam screen sends them. */
    private void sat(String exam, String answers, String obtained, String total) throws Exception {
        // answers holds one option per question, comma-separated, with 0 for an unanswered one;
        // for example "2,1,0,0,0" is five questions of which two were answered.
        post("insert_exam_result", "api_key", SharedPref.read(SharedPref.USER_API_KEY, ""), "child_id", child,
                "exam_id", exam, "total_marks", total, "obtain_marks", obtained, "user_ans", answers);
    }

    /** The paper as the exam paper list receives it. */
    private ExamPaper paper(String id) throws Exception {
        // Board, medium, standard and subject are fixed to 1, 1, 1 and 101 to match the maths
        // subject; the papers come from the "result" array of the reply.
        JSONArray papers = post("get_all_exam_paper", "api_key", SharedPref.read(SharedPref.USER_API_KEY, ""),
                "child_id", child, "board_id", "1", "medium_id", "1", "standard_id", "1", "subject_id", "101")
                .getJSONArray("result");
        for (int i = 0; i < papers.length(); i++) {
            if (papers.getJSONObject(i).getString("id").equals(id)) {
                // The matched JSON object is turned into an ExamPaper with Gson, the same type the
                // list passes on in its "exam" extra.
                return new Gson().fromJson(papers.get(i).toString(), ExamPaper.class);
            }
        }
        // Reaching here means the server lists no paper with this id for the child.
        throw new AssertionError("no paper " + id);
    }

    private static File paperFile() throws Exception {
        // Writes a four-byte file starting with the PDF signature where a finished download would
        // leave it; the folders may not exist yet in a fresh test.
        File file = downloaded("exam_paper.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {'%', 'P', 'D', 'F'});
        return file;
    }

    private static View option(ListView sheet, int question, int option) {
        // Options 1 to 4 map to these four image views of a sheet row.
        int[] ids = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        // question and option are 1-based, so question 1, option 2 is child 0, imageView2;
        // getChildAt only reaches rows currently laid out.
        return sheet.getChildAt(question - 1).findViewById(ids[option - 1]);
    }

    private static int drawn(ListView sheet, int question, int option) {
        // Returns the resource id the option's drawable was built from, which tells a marked
        // option from an unmarked one.
        return shadowOf(((ImageView) option(sheet, question, option)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void examPapersShowResultsANewPaperDownloadsIntoTheExamAndASatOneOpensItsReview() throws Exception {
        // Paper 601 gets 6 out of 10 so that row 0 shows a result while paper 602 stays unsat.
        sat("601", "1,3,2,4,1,2,3,0,0,0", "6", "10");
        ExamPaperActivity list = open(ExamPaperActivity.class, "title", "Exam Papers", "subject", maths);
        RecyclerView papers = loaded(list, R.id.samachar);
        assertEquals(2, papers.getAdapter().getItemCount());
        // A result shows as obtained/total followed by a grade.
        assertEquals("6/10  Grade :B", text(row(papers, 0), R.id.boardname));
        assertEquals(text(R.string.showResult), text(row(papers, 0), R.id.showtitle));
        assertEquals(text(R.string.startExam), text(row(papers, 1), R.id.showtitle));

        // Tapping the unsat paper starts its download behind a progress dialog.
        row(papers, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Left and back meanwhile, the list still gets the finished download.
        getInstrumentation().callActivityOnPause(list);
        getInstrumentation().callActivityOnResume(list);
        // Once the download completes, the list starts the exam screen with the paper, file name,
        // title and subject, and finishes itself.
        finishDownload();
        Intent exam = waitForStart(PdfOmrActivity.class);
        assertEquals("602", ((ExamPaper) exam.getSerializableExtra("exam")).getId());
        assertEquals("exam_paper.pdf", exam.getStringExtra("filename"));
        assertEquals("Exam Papers", exam.getStringExtra("title"));
        assertEquals("101", ((SubjectInfo) exam.getSerializableExtra("subject")).getId());
        assertTrue(list.isFinishing());

        // A fresh list is needed because the first one finished when the exam opened.
        list = open(ExamPaperActivity.class, "title", "Exam Papers", "subject", maths);
        // Row 0 is the sat paper, so a tap opens the review with the stored answers instead of
        // downloading.
        row(loaded(list, R.id.samachar), 0).performClick();
        Intent review = waitForStart(PdfOmrResultActivity.class);
        assertEquals("1,3,2,4,1,2,3,0,0,0", ((ExamPaper) review.getSerializableExtra("exam")).getResult().getUserAns());
    }

    @Test
    public void aRowRecycledFromAPaperWithAResultShowsNoResultForAPaperWithout() throws Exception {
        sat("601", "1,3,2,4,1,2,3,0,0,0", "6", "10");
        ExamPaperActivity list = open(ExamPaperActivity.class, "title", "Exam Papers", "subject", maths);
        RecyclerView papers = loaded(list, R.id.samachar);
        RecyclerView.ViewHolder holder = papers.getChildViewHolder(row(papers, 0));
        assertEquals("6/10  Grade :B", text(holder.itemView, R.id.boardname));
        ((RecyclerView.Adapter) papers.getAdapter()).onBindViewHolder(holder, 1);
        TextView result = holder.itemView.findViewById(R.id.boardname);
        assertEquals("", result.getText().toString());
        // The typeface may be absent altogether; it must only not be bold.
        assertFalse(result.getTypeface() != null && result.getTypeface().isBold());
        assertEquals(text(R.string.startExam), text(holder.itemView, R.id.showtitle));
    }

    @Test
    public void aDownloadTheSystemDropsLeavesNoPartialFile() throws Exception {
        ExamPaperActivity list = open(ExamPaperActivity.class, "title", "Exam Papers", "subject", maths);
        row(loaded(list, R.id.samachar), 1).performClick();
        // Puts a partial file where the download writes before the download is dropped.
        File part = paperFile();
        DownloadManager downloads = list.getSystemService(DownloadManager.class);
        // Download ids run from 0 in queue order, so the last request's id is the count minus one;
        // removing it is how a dropped download looks to the app.
        downloads.remove(shadowOf(downloads).getRequestCount() - 1);
        // The screen must delete the file and close its dialog, then report the failure with a
        // toast.
        waitFor(() -> !part.exists() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(text(R.string.somthingwrong), lastToast());
    }

    @Test
    public void omrSheetMarksOnceCountsDownAndDoneSubmitsTheScore() throws Exception {
        File file = paperFile();
        // Built through a controller so the test can later pause, stop and destroy the screen.
        ActivityController<PdfOmrActivity> controller = Robolectric.buildActivity(PdfOmrActivity.class,
                new Intent(app(), PdfOmrActivity.class).putExtra("exam", paper("602")).putExtra("filename", "exam_paper.pdf")
                        .putExtra("title", "Exam Papers").putExtra("subject", maths)).setup();
        PdfOmrActivity screen = controller.get();
        // The paper is shown from Downloads in the bundled pdf.js viewer, with the file path
        // passed as a query parameter.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + file.getAbsolutePath() + "#zoom=page-width",
                shadowOf(screen.webView).getLastLoadedUrl());
        ListView sheet = screen.findViewById(R.id.Omr);
        // Paper 602 has five questions, one sheet row each.
        assertEquals(5, sheet.getAdapter().getCount());
        // Question 1 is marked twice, first option 2 then option 3. The first mark sticks, so
        // option 2 shows bb32 and option 3 keeps the plain c32.
        option(sheet, 1, 2).performClick();
        option(sheet, 1, 3).performClick();
        option(sheet, 2, 1).performClick();
        assertEquals(R.drawable.bb32, drawn(sheet, 1, 2));
        assertEquals(R.drawable.c32, drawn(sheet, 1, 3));
        // Sixty-one seconds on the main looper drive the countdown, and the reading must then
        // start with 13:5; the run-out test shows the whole time fits in 15 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.timer.getText().toString().startsWith("13:5"));

        // Done first asks for confirmation; "No" closes the dialog and starts nothing.
        screen.done.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.confirm), text(dialog.getWindow().getDecorView(), R.id.message));
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        screen.done.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Pausing the screen right after "Yes" checks that the submission still goes through and
        // opens the result screen.
        controller.pause();
        Intent result = waitForStart(ResultActivity.class);
        assertEquals("Exam result submitted successfully", lastToast());
        // Against the key 2,2,1,4,3, the answers 2 and 1 give one correct and one wrong out of two
        // attempted. totalMarks is the paper's 5, and subjectName carries the list's title.
        String[][] expected = {{"totalMarks", "5"}, {"totalQuestion", "5"}, {"attempted", "2"}, {"correct", "1"},
                {"wrong", "1"}, {"title", "Unit Test 2"}, {"subjectName", "Exam Papers"}};
        for (String[] extra : expected) {
            assertEquals(extra[0], extra[1], result.getStringExtra(extra[0]));
        }
        // The server keeps 2,1,0,0,0: the second tap on question 1 was ignored, and unanswered
        // questions are 0.
        assertEquals("2,1,0,0,0", paper("602").getResult().getUserAns());
        ResultActivity shown = open(result, ResultActivity.class);
        assertEquals("1", text(shown.getWindow().getDecorView(), R.id.correct));

        // Once handed in, leaving the screen, while the paper goes in or after, or the end of its
        // time hands nothing in again, and its countdown stops.
        String left = screen.timer.getText().toString();
        // After hand-in, stopping and destroying the screen and then running past the paper's
        // whole time must leave the timer text unchanged.
        controller.stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(left, screen.timer.getText().toString());
        // One real second lets any background hand-in happen before the check that nothing else
        // was started.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(nextStarted());
    }

    @Test
    public void runningOutOfTimeHandsThePaperIn() throws Exception {
        paperFile();
        PdfOmrActivity screen = open(PdfOmrActivity.class, "exam", paper("602"), "filename", "exam_paper.pdf",
                "title", "Exam Papers", "subject", maths);
        // One answer is given, then the full 15 minutes run out on the main looper.
        option(screen.findViewById(R.id.Omr), 1, 2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        // Timing out hands in like Done: one question answered and right against the key, and the
        // server stores 2,0,0,0,0.
        Intent result = waitForStart(ResultActivity.class);
        assertEquals("1", result.getStringExtra("correct"));
        assertEquals("1", result.getStringExtra("attempted"));
        assertEquals("2,0,0,0,0", paper("602").getResult().getUserAns());
    }

    @Test
    public void reviewShowsEachKeyAndTheChildsAnswerAndDoneReturnsToThePapers() throws Exception {
        paperFile();
        // The review sheet is built from this stored answer string.
        sat("602", "2,1,0,0,0", "1", "5");
        PdfOmrResultActivity review = open(PdfOmrResultActivity.class, "exam", paper("602"), "filename", "exam_paper.pdf",
                "title", "Exam Papers", "subject", maths);
        // The review has no countdown.
        assertEquals(View.GONE, review.timer.getVisibility());
        ListView sheet = review.findViewById(R.id.Omr);
        assertEquals(5, sheet.getAdapter().getCount());
        // Key 2,2,1,4,3: question 1 answered right, question 2 answered 1, question 3 unanswered.
        assertEquals(R.drawable.bb32, drawn(sheet, 1, 2));
        assertEquals(R.drawable.bg32, drawn(sheet, 2, 2));
        assertEquals(R.drawable.bb32, drawn(sheet, 2, 1));
        assertEquals(R.drawable.bg32, drawn(sheet, 3, 1));
        assertEquals(R.drawable.c32, drawn(sheet, 3, 3));

        // Done leaves the review for the paper list, with the same title and subject.
        review.done.performClick();
        Intent papers = waitForStart(ExamPaperActivity.class);
        assertEquals("Exam Papers", papers.getStringExtra("title"));
        assertEquals("101", ((SubjectInfo) papers.getSerializableExtra("subject")).getId());
    }
}
