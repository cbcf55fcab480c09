/*
 * Checks where SplashScreen sends the user, then builds every screen with the extras its callers
 * send and requires each to have filled its content view. The smoke test first logs in, writes the
 * scope ids to SharedPref, and fetches a subject, a child, an exam paper, old papers and five
 * questions, so that screens reading these at create time find data. Every screen is built with
 * setup(), so each goes through create, start and resume.
 */
package dravoto.shalasafar.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.content.model.ArchiveItem;
import app.content.model.ExamPaper;
import app.content.model.Question;
import app.content.model.SubjectInfo;
import dravoto.shalasafar.AppTest;
import dravoto.shalasafar.Utils.SharedPref;

public class LaunchTest extends AppTest {

    /**
     * Each call builds a new splash; two idle seconds let its delayed routing run, and the intent
     * it started is returned.
     */
    private Intent launch() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted();
    }

    @Test
    public void launchGoesToLoginWhenLoggedOutAndToDashboardWhenLoggedIn() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // IS_LOGGED_IN is stored as the string "true", and that alone sends the next launch to the
        // dashboard.
        SharedPref.write(SharedPref.IS_LOGGED_IN, "true");
        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * params are name and value pairs passed on to post(); the first element of the result array
     * is turned into the given type.
     */
    private static <T> T first(String endpoint, Class<T> type, String... params) throws Exception {
        return new Gson().fromJson(post(endpoint, params).getJSONArray("result").get(0).toString(), type);
    }

    @Test
    public void everyScreenOpensWithTheExtrasItsCallersSend() throws Exception {
        loggedInUser();
        String key = SharedPref.read(SharedPref.USER_API_KEY, "");
        // The same scope is written to SharedPref because screens read the board, medium, standard
        // and subject from there, not from extras.
        String[] scope = {"api_key", key, "board_id", "1", "medium_id", "1", "standard_id", "1", "subject_id", "101"};
        SharedPref.write(SharedPref.board_id, "1");
        SharedPref.write(SharedPref.medium_id, "1");
        SharedPref.write(SharedPref.standard_id, "1");
        SharedPref.write(SharedPref.subject_id, "101");
        SubjectInfo subject = first("get_all_subject_list", SubjectInfo.class, scope);
        String child = post("get_all_child", "api_key", key).getJSONArray("result").getJSONObject(0).getString("id");
        // Stores a result for exam 601 for this child before the exam paper is read; user_ans
        // holds ten answers, one per mark of total_marks 10.
        post("insert_exam_result", "api_key", key, "child_id", child, "exam_id", "601", "total_marks", "10",
                "obtain_marks", "1", "user_ans", "1,0,0,0,0,0,0,0,0,0");
        ExamPaper exam = first("get_all_exam_paper", ExamPaper.class, "api_key", key, "child_id", child, "board_id", "1",
                "medium_id", "1", "standard_id", "1", "subject_id", "101");
        ArrayList<ArchiveItem> papers = new Gson().fromJson(post("get_all_old_paper", scope).getJSONArray("result").toString(),
                new TypeToken<ArrayList<ArchiveItem>>() { }.getType());
        JSONObject questions = post("get_mcq_quetion", "api_key", key, "subject_id", "101", "level", "1",
                "question_mark", "1", "no_of_question", "5", "practice_time", "10");
        QuestionSelectionActivity.questionList = new Gson().fromJson(questions.getJSONArray("result").toString(),
                new TypeToken<List<Question>>() { }.getType());
        // Answered, as the exam screens leave them for the review (its rows show once the lists have room).
        QuestionSelectionActivity.questionList.forEach(q -> q.setDetail3("1"));

        // Each row is a screen class followed by extra name and value pairs; values are Strings or
        // Serializable objects such as the subject, the exam paper and the paper list.
        Object[][] screens = {
                {SplashScreen.class}, {LoginActivity.class}, {RegisterActivity.class}, {OtpVerificationActivity.class, "mno", "9000000001"},
                {DashboardActivity.class}, {AddChildActivity.class}, {FeedbackActivity.class}, {SettingsActivity.class},
                {CreditActivity.class, "title", "Credits"}, {NotificationActivity.class, "title", "Notices"},
                {CalenderActivity.class, "title", "Calendar"}, {SamacharActivity.class, "title", "News"},
                {AllSubjectActivity.class, "title", "Subjects"}, {MymenuActivity.class, "title", "Maths", "subject", subject},
                {PathyapustakActivity.class, "title", "Textbooks", "subject", subject},
                {BalShrustiActivity.class, "title", "Bal Shrusti", "click", "1"},
                {OtherMaterialActivity.class, "title", "Other", "subject", subject},
                {BlueprintActivity.class, "title", "Blueprints", "subject", subject},
                {YearListActivity.class, "title", "Old papers", "subject", subject},
                {OldPaperActivity.class, "title", "2022", "selectedPaperList", papers},
                {EassayActivity.class, "title", "Essays", "subject", subject},
                {ChapterListActivity.class, "title", "Videos", "subject", subject},
                {VideoLectureActivity.class, "title", "Numbers", "subject", subject},
                {QuestionSelectionActivity.class, "title", "Practice", "subject", subject},
                {PracticeExamActivity.class, "time", "10", "marks", "1", "title", "Practice", "subject", subject},
                {SelfTestActivity.class, "time", "10", "title", "Practice"},
                {PracticeResultActivity.class, "totalmarks", "5", "totalQuestion", "5", "helptkn", "0", "correct", "3",
                        "timetkn", "00:01:00", "Attempted", "4", "ExamStart", "01/01/2026 10:00:00 AM", "ExamEnd", "01/01/2026 10:01:00 AM",
                        "subjectname", "Practice", "subject", subject, "type", "practice"},
                {ExamReviewActivity.class, "time", "10:00 To 10:01", "date", "01-01-2026", "per", "60", "subjectname", "Practice",
                        "correct", "3", "type", "practice"},
                {ExamPaperActivity.class, "title", "Exam papers", "subject", subject},
                {PdfOmrActivity.class, "exam", exam, "filename", "exam_paper.pdf", "title", "Exam", "subject", subject},
                {PdfOmrResultActivity.class, "exam", exam, "filename", "exam_paper.pdf", "title", "Exam", "subject", subject},
                {ResultActivity.class, "subjectName", "Maths", "totalMarks", "10", "totalQuestion", "10", "attempted", "8",
                        "correct", "6", "time", "00:10:00", "wrong", "2", "title", "Exam", "start", "10:00", "end", "10:10", "subject", subject},
                {PDFActivity.class, "url", "files/textbook.pdf", "title", "Textbook"},
                {PDFViewerActivity.class, "filename", "textbook.pdf", "title", "Textbook"},
                {GoogleDrivePDF.class, "url", server.baseUrl() + "files/textbook.pdf", "title", "Textbook",
                        "EXTRA_CHAPTER_PHYSICAL_PAGE_NO", "", "EXTRA_DIGITAL_BOOK_PRE_PAGES", ""},
        };
        for (Object[] screen : screens) {
            Intent intent = new Intent(app(), (Class<?>) screen[0]);
            for (int i = 1; i < screen.length; i += 2) {
                // Strings go through the String overload so getStringExtra can read them; any
                // other value must be Serializable or the cast throws.
                if (screen[i + 1] instanceof String) {
                    intent.putExtra((String) screen[i], (String) screen[i + 1]);
                } else {
                    intent.putExtra((String) screen[i], (Serializable) screen[i + 1]);
                }
            }
            // The cast is unchecked and holds only because every row names an Activity class.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0], intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(screen[0].toString(), content);
            // A content view with no children means the screen never set a layout.
            assertTrue(screen[0] + " has no layout", content.getChildCount() > 0);
        }
    }
}
