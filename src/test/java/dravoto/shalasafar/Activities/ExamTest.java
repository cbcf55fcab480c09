/*
 * Robolectric tests for the exam flow: the question selection screen, the practice exam, the self
 * test, and the result and review screens. mathsOpen() writes the child and scope ids into
 * SharedPref and loads subject 101, and threeQuestions() fills the static
 * QuestionSelectionActivity.questionList, which the exam, result and review screens read, so it
 * has to run before those screens are built. Answers are chosen from each question's detail7
 * through right(), so the expected counts of right, wrong and unanswered questions hold whatever
 * options the server returns. Dialogs are answered through yes() and read through message(), which
 * both need a dialog with btn_yes showing.
 */
package dravoto.shalasafar.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.content.model.Question;
import app.content.model.SubjectInfo;
import dravoto.shalasafar.AppTest;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

public class ExamTest extends AppTest {

    /**
     * The subject sent as the "subject" extra; it stays null until mathsOpen() runs.
     */
    private SubjectInfo subject;

    /** A logged-in user whose first child is chosen and whose subject Mathematics (101) is open. */
    private void mathsOpen() throws Exception {
        loggedInUser();
        String key = SharedPref.read(SharedPref.USER_API_KEY, "");
        // The first child in the get_all_child reply becomes the chosen child.
        SharedPref.write(SharedPref.Child_id, post("get_all_child", "api_key", key)
                .getJSONArray("result").getJSONObject(0).getString("id"));
        SharedPref.write(SharedPref.board_id, "1");
        SharedPref.write(SharedPref.medium_id, "1");
        SharedPref.write(SharedPref.standard_id, "1");
        SharedPref.write(SharedPref.subject_id, "101");
        // The first subject of scope 1/1/1, turned into a SubjectInfo by Gson; later assertions
        // expect its id to be "101".
        subject = new Gson().fromJson(post("get_all_subject_list", "api_key", key, "board_id", "1", "medium_id", "1",
                "standard_id", "1").getJSONArray("result").get(0).toString(), SubjectInfo.class);
    }

    /** The question selection screen, once its levels and chapters have loaded. */
    private QuestionSelectionActivity selection() {
        Intent intent = new Intent(app(), QuestionSelectionActivity.class).putExtra("title", "Practice").putExtra("subject", subject);
        QuestionSelectionActivity a = Robolectric.buildActivity(QuestionSelectionActivity.class, intent).setup().get();
        // Both spinners hold three entries; position 0 is not a real choice for the level, and for
        // the chapter it stands for the whole subject, as the limit checks below show.
        waitFor(() -> a.levelSpinner.getCount() == 3 && a.chapterSpinner.getCount() == 3);
        return a;
    }

    /**
     * Takes spinner positions, not values; idling after setting the fields lets the selection
     * listeners run before next is clicked.
     */
    private static void fill(QuestionSelectionActivity a, int level, int marks, int chapter, String count, String minutes) {
        a.levelSpinner.setSelection(level);
        a.markSpinner.setSelection(marks);
        a.chapterSpinner.setSelection(chapter);
        a.questionCountInput.setText(count);
        a.minuteInput.setText(minutes);
        shadowOf(Looper.getMainLooper()).idle();
        a.nextButton.performClick();
    }

    /** Three questions of chapter Numbers, fetched as the selection screen fetches them. */
    private void threeQuestions() throws Exception {
        // The same request the selection screen sends for chapter 201, level 1, one mark per
        // question and three questions.
        JSONObject reply = post("get_mcq_quetion", "api_key", SharedPref.read(SharedPref.USER_API_KEY, ""),
                "subject_id", "101", "chapter_id", "201", "level", "1", "question_mark", "1", "no_of_question", "3",
                "practice_time", "1");
        // The anonymous TypeToken subclass keeps the generic List<Question> type, which Gson needs
        // to build Question elements.
        QuestionSelectionActivity.questionList = new Gson().fromJson(reply.getJSONArray("result").toString(),
                new TypeToken<List<Question>>() { }.getType());
    }

    /**
     * detail7 holds the right option as 1 to 4, so options[right(q) - 1] is the right button and
     * options[right(q) % 4] is always another one: right 4 gives index 0, right 1 gives index 1.
     */
    private static int right(int question) {
        return Integer.parseInt(QuestionSelectionActivity.questionList.get(question).getDetail7());
    }

    private static void yes() {
        // Throws if no dialog with btn_yes is showing, so it can only follow a step that opens
        // one.
        shownDialog(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
    }

    private static String message() {
        return ((TextView) shownDialog(R.id.btn_yes).findViewById(R.id.message)).getText().toString();
    }

    private ActivityController<PracticeExamActivity> practice() throws Exception {
        threeQuestions();
        // One minute for the exam and one mark per question; the time-out test idles 61 seconds to
        // pass that minute.
        Intent intent = new Intent(app(), PracticeExamActivity.class).putExtra("time", "1").putExtra("marks", "1")
                .putExtra("title", "Practice").putExtra("subject", subject);
        return Robolectric.buildActivity(PracticeExamActivity.class, intent).setup();
    }

    /**
     * A practice exam of three questions: help and the right answer on the first, a wrong answer on
     * the second, done on the third. Returns the result screen's intent.
     */
    private Intent practiceExam() throws Exception {
        PracticeExamActivity a = practice().get();
        TextView[] options = {a.optionButton1, a.optionButton2, a.optionButton3, a.optionButton4};
        View[] texts = {a.option1WebView, a.option2WebView, a.option3WebView, a.option4WebView};
        // Help hides two wrong options, so exactly two option texts stay visible and one of them
        // must be the right answer.
        a.helpTakenLayout.performClick();
        int shown = 0;
        for (View t : texts) {
            shown += t.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals("help leaves two options", 2, shown);
        assertEquals(View.VISIBLE, texts[right(0) - 1].getVisibility());
        // Question one is answered right, locked and left; question two gets a wrong option;
        // question three is left unanswered, which gives 2 attempted, 1 correct and 1 help.
        options[right(0) - 1].performClick();
        a.lockLayout.performClick();
        a.nextLayout.performClick();
        options[right(1) % 4].performClick();
        a.lockLayout.performClick();
        a.nextLayout.performClick();
        // Done asks for confirmation, and yes() hands the exam in, which opens the result screen.
        a.doneLayout.performClick();
        yes();
        return waitForStart(PracticeResultActivity.class);
    }

    @Test
    public void questionSelectionFetchesTheQuestionsAndOpensThePracticeExam() throws Exception {
        mathsOpen();
        QuestionSelectionActivity a = selection();
        assertEquals("Easy", a.levelSpinner.getItemAtPosition(1));
        // Level 1, marks 1, chapter 1 (Numbers), three questions, five minutes; the exam receives
        // time and marks as strings.
        fill(a, 1, 1, 1, "3", "5");
        Intent exam = waitForStart(PracticeExamActivity.class);
        assertEquals("5", exam.getStringExtra("time"));
        assertEquals("1", exam.getStringExtra("marks"));
        assertEquals("Practice", exam.getStringExtra("title"));
        assertEquals("101", ((SubjectInfo) exam.getSerializableExtra("subject")).getId());
        // The screen stores the fetched questions in the static list before it starts the exam.
        assertEquals(3, QuestionSelectionActivity.questionList.size());
    }

    @Test
    public void chapterDropdownShowsTheQuestionCountInARowRecycledFromTheFirst() throws Exception {
        mathsOpen();
        QuestionSelectionActivity a = selection();
        // Row 0 is built with no view to reuse and hides the count; row 1 is built from that same
        // view, so the adapter must show the count again.
        View row = a.chapterSpinner.getAdapter().getDropDownView(0, null, a.chapterSpinner);
        assertEquals(View.GONE, row.findViewById(R.id.Qno).getVisibility());
        row = a.chapterSpinner.getAdapter().getDropDownView(1, row, a.chapterSpinner);
        assertEquals("Numbers", ((TextView) row.findViewById(R.id.chname)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.Qno).getVisibility());
        assertEquals("10", ((TextView) row.findViewById(R.id.Qno)).getText().toString());
    }

    @Test
    public void theSelfChoiceOpensTheSelfTest() throws Exception {
        mathsOpen();
        QuestionSelectionActivity a = selection();
        // The self choice makes next open SelfTestActivity instead of the practice exam; chapter 0
        // takes questions from the whole subject.
        a.selfModeText.performClick();
        fill(a, 1, 1, 0, "4", "5");
        Intent test = waitForStart(SelfTestActivity.class);
        assertEquals("5", test.getStringExtra("time"));
        assertEquals("Practice", test.getStringExtra("title"));
    }

    @Test
    public void questionSelectionRefusesIncompleteFormsAndTooManyQuestions() throws Exception {
        mathsOpen();
        QuestionSelectionActivity a = selection();
        // Each call fixes one more field, so each error appears only once the earlier ones pass:
        // level and marks report by toast, count and minutes by an error on the input, and "0"
        // minutes counts as missing.
        fill(a, 0, 0, 0, "", "");
        assertEquals(text(R.string.examlevel), lastToast());
        fill(a, 1, 0, 0, "", "");
        assertEquals(text(R.string.exammarks), lastToast());
        fill(a, 1, 1, 0, "", "");
        assertEquals(text(R.string.enterquestions), a.questionCountInput.getError().toString());
        fill(a, 1, 1, 0, "3", "0");
        assertEquals(text(R.string.enterminutes), a.minuteInput.getError().toString());
        // Numbers holds 10 questions so 11 is refused, and the whole subject holds fewer than 16.
        fill(a, 1, 1, 1, "11", "5");
        assertEquals("more than Numbers holds", text(R.string.lessQues), lastToast());
        fill(a, 1, 1, 0, "16", "5");
        assertEquals("more than all chapters hold", text(R.string.lessQues), lastToast());
        // A count past the int range gets the selectvalid toast.
        fill(a, 1, 1, 1, "99999999999", "5");
        assertEquals(text(R.string.selectvalid), lastToast());
        // Level 2 returns no questions for this selection, so the screen only shows a toast and
        // starts nothing.
        fill(a, 2, 1, 0, "2", "5");
        waitFor(() -> "No questions found for this selection".equals(lastToast()));
        assertNull(nextStarted());
    }

    @Test
    public void practiceExamCountsAnswersAndHelpAndTheResultShowsThem() throws Exception {
        mathsOpen();
        Intent result = practiceExam();
        // Total marks is 3 questions times 1 mark.
        assertEquals("3", result.getStringExtra("totalQuestion"));
        assertEquals("3", result.getStringExtra("totalmarks"));
        assertEquals("1", result.getStringExtra("correct"));
        assertEquals("2", result.getStringExtra("Attempted"));
        assertEquals("1", result.getStringExtra("helptkn"));
        assertEquals("Practice", result.getStringExtra("subjectname"));
        assertEquals("practice", result.getStringExtra("type"));

        PracticeResultActivity r = Robolectric.buildActivity(PracticeResultActivity.class, result).setup().get();
        assertEquals("2", r.attemptedText.getText().toString());
        assertEquals("1", r.correctText.getText().toString());
        // One correct answer out of three shows as "33.0%", and that same string is passed on to
        // the review.
        assertEquals("33.0%", r.percentText.getText().toString());
        r.nextText.performClick();
        Intent review = waitForStart(ExamReviewActivity.class);
        assertEquals("33.0%", review.getStringExtra("per"));
        assertEquals("1", review.getStringExtra("correct"));
        assertEquals("Practice", review.getStringExtra("subjectname"));
        // Back from the result screen returns to the dashboard.
        r.onBackPressed();
        waitForStart(DashboardActivity.class);
    }

    @Test
    public void practiceExamAsksForALockedAnswerAndHandsInWhenTimeRunsOut() throws Exception {
        mathsOpen();
        ActivityController<PracticeExamActivity> exam = practice();
        PracticeExamActivity a = exam.get();
        // Locking with nothing chosen shows lockques, and moving on without a lock shows lockans;
        // after each is answered, nothing has been started.
        a.lockLayout.performClick();
        assertEquals(text(R.string.lockques), message());
        yes();
        a.nextLayout.performClick();
        assertEquals(text(R.string.lockans), message());
        yes();
        assertNull(nextStarted());

        // Idling past the one-minute limit shows the timeout dialog, and yes hands in with nothing
        // attempted but all three questions counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(text(R.string.timeout), message());
        yes();
        Intent result = waitForStart(PracticeResultActivity.class);
        assertEquals("0", result.getStringExtra("Attempted"));
        assertEquals("3", result.getStringExtra("totalQuestion"));
        exam.pause().stop().destroy();
        // Two more seconds after destroy must leave the question clock reading "00:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the handed-in exam's clock is stopped", "00:00", a.timeTakenView.getText().toString());
    }

    @Test
    public void practiceExamKeepsTheQuestionsClockRunningAfterALockWithoutAnAnswer() throws Exception {
        mathsOpen();
        PracticeExamActivity a = practice().get();
        // 3.2 seconds pass, a lock with no answer is confirmed, another 3.2 seconds pass, then the
        // right answer is locked; detail5 records "0:06", the time of both spans, so the empty
        // lock did not restart the question clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        a.lockLayout.performClick();
        yes();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        TextView[] options = {a.optionButton1, a.optionButton2, a.optionButton3, a.optionButton4};
        options[right(0) - 1].performClick();
        a.lockLayout.performClick();
        assertEquals("0:06", QuestionSelectionActivity.questionList.get(0).getDetail5());
    }

    @Test
    public void selfTestMovesThroughTheQuestionsAndTheResultNamesTheTest() throws Exception {
        mathsOpen();
        threeQuestions();
        Intent intent = new Intent(app(), SelfTestActivity.class).putExtra("time", "1").putExtra("title", "Numbers")
                .putExtra("subject", subject);
        ActivityController<SelfTestActivity> test = Robolectric.buildActivity(SelfTestActivity.class, intent).setup();
        SelfTestActivity a = test.get();
        TextView[] options = {a.option1Button, a.option2Button, a.option3Button, a.option4Button};
        // Question one right, next, question two skipped so the number shows 3, question three
        // wrong, then done.
        options[right(0) - 1].performClick();
        a.nextButton.performClick();
        a.skipButton.performClick();
        assertEquals("3", a.questionNoView.getText().toString());
        options[right(2) % 4].performClick();
        a.doneButton.performClick();
        yes();
        Intent result = waitForStart(PracticeResultActivity.class);
        // A self test sends type "exam" and uses the "title" extra as its subject name; the skip
        // is counted in helptkn, and the result screen labels it with skiptaken.
        assertEquals("exam", result.getStringExtra("type"));
        assertEquals("Numbers", result.getStringExtra("subjectname"));
        assertEquals("101", ((SubjectInfo) result.getSerializableExtra("subject")).getId());
        assertEquals("1", result.getStringExtra("correct"));
        assertEquals("2", result.getStringExtra("Attempted"));
        assertEquals("1", result.getStringExtra("helptkn"));
        PracticeResultActivity r = Robolectric.buildActivity(PracticeResultActivity.class, result).setup().get();
        assertEquals(text(R.string.skiptaken), r.skipText.getText().toString());
        // Handing in finishes the test; after destroy, 61 idle seconds bring no timeout dialog and
        // the clock stays at "00:00".
        assertTrue(a.isFinishing());
        test.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull("the handed-in test's clock is stopped", shownDialog(R.id.btn_yes));
        assertEquals("and so is its question clock", "00:00", a.timeTakenView.getText().toString());
    }

    @Test
    public void selfTestKeepsAnswersGoingBackAndHandsInWhenTimeRunsOut() throws Exception {
        mathsOpen();
        threeQuestions();
        Intent intent = new Intent(app(), SelfTestActivity.class).putExtra("time", "1").putExtra("title", "Numbers")
                .putExtra("subject", subject);
        SelfTestActivity a = Robolectric.buildActivity(SelfTestActivity.class, intent).setup().get();
        // Previous on the first question only shows a toast, and next with no answer asks the
        // skipnext question.
        a.previousButton.performClick();
        assertEquals(text(R.string.first), lastToast());
        a.nextButton.performClick();
        assertEquals(text(R.string.skipnext), message());
        yes();
        // Option 2 is chosen and next then previous returns to question 1 with option 2 still in
        // white text, so the answer was kept.
        a.option2Button.performClick();
        a.nextButton.performClick();
        a.previousButton.performClick();
        assertEquals("1", a.questionNoView.getText().toString());
        assertEquals(app().getColor(R.color.white), a.option2Button.getCurrentTextColor());

        // The timeout hands in with that one answer counted as attempted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        yes();
        Intent result = waitForStart(PracticeResultActivity.class);
        assertEquals("1", result.getStringExtra("Attempted"));
    }

    @Test
    public void reviewShowsEachAnswerWithTheRightOneAndDoneGoesHome() throws Exception {
        mathsOpen();
        Intent result = practiceExam();
        PracticeResultActivity r = Robolectric.buildActivity(PracticeResultActivity.class, result).setup().get();
        r.nextText.performClick();
        Intent intent = waitForStart(ExamReviewActivity.class);
        ExamReviewActivity a = Robolectric.buildActivity(ExamReviewActivity.class, intent).setup().get();
        assertEquals("33.0%", a.resultView.getText().toString());
        String[] letters = {"A", "B", "C", "D"};
        // Each row gives the chosen letter, the status ("write" or "wrong" as the screen shows
        // them), the mark and whether help was taken; only question one had help.
        String[][] rows = {{letters[right(0) - 1], "write", "1", "Yes"}, {letters[right(1) % 4], "wrong", "0", "No"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(a.recyclerView, i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.yans)).getText().toString());
            assertEquals(letters[right(i) - 1], ((TextView) row.findViewById(R.id.cans)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.status)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.mark)).getText().toString());
            assertEquals(rows[i][3], ((TextView) row.findViewById(R.id.help)).getText().toString());
        }
        // The unanswered third question hides the chosen letter and shows "Not Attempted".
        View last = row(a.recyclerView, 2);
        assertEquals(View.GONE, last.findViewById(R.id.yans).getVisibility());
        assertEquals("Not Attempted", ((TextView) last.findViewById(R.id.status)).getText().toString());

        // Done starts the dashboard and finishes the review.
        a.doneButton.performClick();
        waitForStart(DashboardActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void reviewWithoutQuestionsLeavesNoProgressDialogUp() throws Exception {
        // With an empty list, the review must still dismiss the progress dialog it shows while
        // loading.
        QuestionSelectionActivity.questionList = new ArrayList<>();
        open(ExamReviewActivity.class, "per", "0.0%", "correct", "0", "type", "practice");
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }
}
