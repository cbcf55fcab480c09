/*
 * Walks the study flow of one subject against the test server: the subject grid, the subject menu
 * and each screen it opens, the material lists, the PDF screens, and what every list does with no
 * material or an expired login. List items come in three kinds: an image, a PDF to download, and a
 * hosted file. The helpers state the shared item behaviours once (opening in PDFActivity,
 * downloading then opening in PDFViewerActivity, failed or removed downloads, missing files), and
 * each list test applies them to its rows. Download request ids count up from 0 within a test, so
 * the failure test hands each screen the id its first download will get.
 */
package dravoto.shalasafar.Activities;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.DownloadProgressPoller;
import app.callbacks.OtherMaterialClickListener;
import app.callbacks.PathyapustakItemListener;
import app.callbacks.PdfLinkHandler;
import app.content.model.SubjectInfo;
import dravoto.shalasafar.AppTest;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

public class StudyTest extends AppTest {

    /**
     * Subject 101, passed as the "subject" extra to every screen opened here.
     */
    private SubjectInfo maths;

    @Before
    public void childWithMaths() throws Exception {
        loggedInUser();
        chooseChild();
        maths = subject("101");
        // The download flows check storage permission; granting it here lets taps download, and
        // the textbook test denies it on purpose.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void subjectTapStoresTheSubjectAndOpensItsMenu() {
        // Cleared so that the tap's write can be seen.
        SharedPref.write(SharedPref.subject_id, "");
        AllSubjectActivity screen = open(AllSubjectActivity.class, "title", "Subjects");
        RecyclerView grid = loaded(screen, R.id.subject);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Science", text(row(grid, 1), R.id.name));

        row(grid, 0).performClick();
        // Tapping a subject stores its id before opening its menu.
        assertEquals("101", SharedPref.read(SharedPref.subject_id, ""));
        Intent menu = waitForStart(MymenuActivity.class);
        assertEquals("Mathematics", menu.getStringExtra("title"));
        assertEquals("101", ((SubjectInfo) menu.getSerializableExtra("subject")).getId());
    }

    @Test
    public void menuEntriesShowTheirCountsOpenTheirScreensAndBackReturnsToTheMenu() {
        // Each entry: its name, its count (none for practice), the screen it opens, the title it sends.
        Object[][] entries = {
                {"Textbooks", "3", PathyapustakActivity.class, "Textbooks"},
                {"Bal Shrusti", "3", BalShrustiActivity.class, "Bal Shrusti"},
                {"Other Material", "2", OtherMaterialActivity.class, "Other Material"},
                {"Blueprint", "2", BlueprintActivity.class, "Blueprint"},
                {"Old Papers", "3", YearListActivity.class, "Old Papers"},
                {"Essays", "2", EassayActivity.class, "Essays"},
                {"Video Lectures", "3", ChapterListActivity.class, "Mathematics"},
                {"Exam Papers", "2", ExamPaperActivity.class, "Exam Papers"},
                {"Practice Exam", null, QuestionSelectionActivity.class, "Mathematics"}};
        // A fresh menu is opened each round because tapping an entry finishes the menu.
        for (int i = 0; i < entries.length; i++) {
            MymenuActivity menu = open(MymenuActivity.class, "title", "Mathematics", "subject", maths);
            View entry = row(menu.findViewById(R.id.menu), i);
            TextView count = entry.findViewById(R.id.material_count);
            assertEquals(entries[i][0], text(entry, R.id.title));
            // The count view shows only for entries with a count; practice has none.
            assertEquals(entries[i][1] != null, count.getVisibility() == View.VISIBLE);
            if (entries[i][1] != null) {
                assertEquals(entries[i][1], count.getText().toString());
            }
            entry.performClick();
            Intent intent = nextStarted();
            assertTrue(menu.isFinishing());
            // Video lectures and practice send the subject's name as title, while the others send
            // their own entry name.
            assertEquals(entries[i][3], intent.getStringExtra("title"));
            assertEquals("101", ((SubjectInfo) intent.getSerializableExtra("subject")).getId());
            // The unchecked cast takes the class from the third column of the entries table.
            Activity screen = open(intent, (Class<? extends Activity>) entries[i][2]);
            // Back from every screen reopens the menu with the same subject.
            screen.onBackPressed();
            Intent back = waitForStart(MymenuActivity.class);
            assertEquals("101", ((SubjectInfo) back.getSerializableExtra("subject")).getId());
        }
    }

    /** A tap on this row opens PDFActivity with the item's "url" and "title". */
    private static void opensInPdfScreen(View row, String url, String title) {
        row.performClick();
        Intent image = waitForStart(PDFActivity.class);
        assertEquals(url, image.getStringExtra("url"));
        assertEquals(title, image.getStringExtra("title"));
    }

    /**
     * A tap on a PDF not yet in Downloads downloads it with the progress dialog and opens it when
     * done, even if the screen was left and came back meanwhile; the next tap opens it at once.
     */
    private static void downloadsThenOpens(View row, String file, String title) throws Exception {
        // The file must not be in Downloads yet, or the tap would open it without downloading.
        assertFalse(downloaded(file).exists());
        row.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        // Pausing and resuming the activity before the download ends checks that the completion is
        // still handled.
        getInstrumentation().callActivityOnPause((Activity) row.getContext());
        getInstrumentation().callActivityOnResume((Activity) row.getContext());
        // finishDownload returns the completed request, whose URI must be the file server's
        // address plus "files/" and the name.
        DownloadManager.Request request = finishDownload();
        assertEquals(server.fileUrl() + "files/" + file, shadowOf(request).getUri().toString());
        // The dialog closes, and the viewer gets the local file name and the item's title.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent viewer = waitForStart(PDFViewerActivity.class);
        assertEquals(file, viewer.getStringExtra("filename"));
        assertEquals(title, viewer.getStringExtra("title"));

        // The file now exists, so a second tap opens it directly.
        row.performClick();
        assertEquals(file, waitForStart(PDFViewerActivity.class).getStringExtra("filename"));
        // Still one request in total, so this helper expects no other download to have been queued
        // earlier in the test.
        assertEquals(1, shadowOf(row.getContext().getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void textbookOpensAnImageDownloadsOrOpensAPdfAndShowsAHostedBook() throws Exception {
        PathyapustakActivity screen = open(PathyapustakActivity.class, "title", "Textbooks", "subject", maths);
        RecyclerView list = loaded(screen, R.id.old);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Numbers", text(row(list, 0), R.id.subject));
        // The header shows the subject's name rather than the screen title.
        assertEquals("Mathematics", ((TextView) screen.findViewById(R.id.header)).getText().toString());

        opensInPdfScreen(row(list, 1), "files/chart_blue.png", "Fractions (chart)");
        // Without storage permission a tap only asks for it.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(list, 0).performClick();
        // The only effect is a permission request, which goes out as an activity start with this
        // action, and no download is queued.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(0, shadowOf(screen.getSystemService(DownloadManager.class)).getRequestCount());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloadsThenOpens(row(list, 0), "textbook.pdf", "Numbers");
        // Row 2 is hosted: it opens GoogleDrivePDF with the server's base URL, not its file URL,
        // in front of the path.
        row(list, 2).performClick();
        Intent hosted = waitForStart(GoogleDrivePDF.class);
        assertEquals(server.baseUrl() + "files/textbook.pdf", hosted.getStringExtra("url"));
    }

    @Test
    public void otherMaterialOpensAnImageAndDownloadsOrOpensAPdf() throws Exception {
        RecyclerView list = loaded(open(OtherMaterialActivity.class, "title", "Other Material", "subject", maths), R.id.samachar);
        assertEquals(2, list.getAdapter().getItemCount());
        opensInPdfScreen(row(list, 1), "files/chart_blue.png", "Multiplication Chart");
        downloadsThenOpens(row(list, 0), "paper.pdf", "Practice Worksheet");
    }

    @Test
    public void blueprintOpensAnImageAndDownloadsOrOpensAPdf() throws Exception {
        RecyclerView list = loaded(open(BlueprintActivity.class, "title", "Blueprint", "subject", maths), R.id.bluprint);
        // Blueprint rows show the subject name in the boardname view.
        assertEquals("Mathematics", text(row(list, 0), R.id.boardname));
        opensInPdfScreen(row(list, 1), "files/chart_blue.png", "Marks Distribution");
        downloadsThenOpens(row(list, 0), "paper.pdf", "Paper Blueprint 2024");
    }

    @Test
    public void oldPapersListYearsAndAYearOpensItsPapers() throws Exception {
        YearListActivity years = open(YearListActivity.class, "title", "Old Papers", "subject", maths);
        RecyclerView list = loaded(years, R.id.samachar);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2023", text(row(list, 1), R.id.tv_year));

        // Tapping a year opens that year's papers, passing on the title and subject.
        row(list, 0).performClick();
        Intent intent = waitForStart(OldPaperActivity.class);
        assertEquals("Old Papers", intent.getStringExtra("title"));
        assertEquals("101", ((SubjectInfo) intent.getSerializableExtra("subject")).getId());
        RecyclerView papers = open(intent, OldPaperActivity.class).findViewById(R.id.samachar);
        assertEquals(2, papers.getAdapter().getItemCount());
        assertEquals("Mathematics-Half-yearly Exam", text(row(papers, 1), R.id.subject));
        downloadsThenOpens(row(papers, 0), "paper.pdf", "Annual Exam");

        row(list, 1).performClick();
        papers = open(waitForStart(OldPaperActivity.class), OldPaperActivity.class).findViewById(R.id.samachar);
        // The second year's first paper is an image, so it opens in PDFActivity.
        opensInPdfScreen(row(papers, 0), "files/chart_blue.png", "Annual Exam (scan)");
    }

    /**
     * Waits until no live thread runs code of this class or its inner classes, as its poller does.
     * It does not run the main looper meanwhile: a poller that never ends keeps posting to it.
     */
    private static void pollingEnds(Class<?> owner) throws InterruptedException {
        // Gives up after 15 seconds of real time, failing with "still polling".
        long end = System.currentTimeMillis() + 15000;
        // Every frame of every live thread is checked; matching on the name prefix also catches
        // inner classes, whose names extend the owner's with '$'.
        while (Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().startsWith(owner.getName()))) {
            assertTrue("still polling", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Two taps on this row: the first download (this id) then fails, the user removes the next.
     * Each ends its polling and closes its dialog, opening nothing; the removed one says so.
     */
    private static void failedOrRemovedDownloadEnds(View row, Class<?> poller, long id) throws Exception {
        DownloadManager downloads = row.getContext().getSystemService(DownloadManager.class);
        // Toasts are counted from here so that only those these two taps cause are checked.
        int toasts = ShadowToast.shownToastCount();
        // The first pass fails the download and the second removes it.
        for (boolean remove : new boolean[] {false, true}) {
            row.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (remove) {
                // Removing by id is how a download cancelled in the system looks to the app.
                downloads.remove(id);
            } else {
                // The first pass uses id and then advances it, so the second pass removes id + 1.
                // The failed status is set before the completion broadcast so the screen reads it.
                shadowOf(shadowOf(downloads).getRequest(id++)).setStatus(DownloadManager.STATUS_FAILED);
                app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            // Polling must have stopped before the dialog is checked.
            pollingEnds(poller);
            waitFor(() -> !dialog.isShowing());
            assertNull(nextStarted());
        }
        // Exactly one new toast across both passes: the failure adds none, and the removal adds
        // the somthingwrong message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(text(R.string.somthingwrong), lastToast());
    }

    @Test
    public void aFailedOrRemovedDownloadEndsItsPollingAndClosesItsDialog() throws Exception {
        // Each call queues two downloads, so the screens get first ids 0, 2, 4, 6 and 8. The class
        // passed with each is where that screen's polling code runs.
        failedOrRemovedDownloadEnds(row(loaded(open(PathyapustakActivity.class, "title", "Textbooks", "subject", maths), R.id.old), 0),
                PathyapustakItemListener.class, 0);
        failedOrRemovedDownloadEnds(row(loaded(open(OtherMaterialActivity.class, "title", "Other Material", "subject", maths), R.id.samachar), 0),
                OtherMaterialClickListener.class, 2);
        failedOrRemovedDownloadEnds(row(loaded(open(BlueprintActivity.class, "title", "Blueprint", "subject", maths), R.id.bluprint), 0),
                PdfLinkHandler.class, 4);
        // Old papers are reached through a year, and their polling runs in OldPaperActivity
        // itself.
        row(loaded(open(YearListActivity.class, "title", "Old Papers", "subject", maths), R.id.samachar), 0).performClick();
        RecyclerView papers = open(waitForStart(OldPaperActivity.class), OldPaperActivity.class).findViewById(R.id.samachar);
        failedOrRemovedDownloadEnds(row(papers, 0), OldPaperActivity.class, 6);
        // Tapping row 1 of the exam paper list queues a download, polled in
        // DownloadProgressPoller.
        failedOrRemovedDownloadEnds(row(loaded(open(ExamPaperActivity.class, "title", "Exam Papers", "subject", maths), R.id.samachar), 1),
                DownloadProgressPoller.class, 8);
    }

    /** A tap on this row of an item without a file says so and opens nothing. */
    private static void saysFileMissing(View row) {
        row.performClick();
        assertEquals(text(R.string.filepathnot), lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void essaysAndBalShrustiOpenTheirFileOrSayThereIsNone() {
        RecyclerView essays = loaded(open(EassayActivity.class, "title", "Essays", "subject", maths), R.id.samachar);
        assertEquals(2, essays.getAdapter().getItemCount());
        // Essay files open in PDFActivity straight away, even a PDF, with no download.
        opensInPdfScreen(row(essays, 0), "files/textbook.pdf", "Numbers Around Us");
        saysFileMissing(row(essays, 1));

        // From the dashboard (click "1") back returns to it; from the menu, see the menu test.
        BalShrustiActivity balShrusti = open(BalShrustiActivity.class, "title", "Bal Shrusti", "click", "1");
        RecyclerView items = loaded(balShrusti, R.id.samachar);
        assertEquals(3, items.getAdapter().getItemCount());
        // Bal Shrusti rows show a date in the boardname view.
        assertEquals("2024-07-02", text(row(items, 1), R.id.boardname));
        opensInPdfScreen(row(items, 1), "files/chart_green.png", "Drawing: Colours");
        saysFileMissing(row(items, 2));
        // Opened from the dashboard, back only finishes the screen.
        balShrusti.onBackPressed();
        assertTrue(balShrusti.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void chapterOpensItsLecturesAndALectureTapPlaysIt() {
        ChapterListActivity chapters = open(ChapterListActivity.class, "title", "Mathematics", "subject", maths);
        RecyclerView list = loaded(chapters, R.id.bluprint);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Numbers", text(row(list, 0), R.id.subject));
        assertEquals("2", text(row(list, 0), R.id.material_count));

        row(list, 0).performClick();
        // Tapping a chapter stores its id, finishes the chapter list and opens its lectures titled
        // with the chapter name.
        assertEquals("201", SharedPref.read(SharedPref.chapter_id, ""));
        assertTrue(chapters.isFinishing());
        Intent intent = waitForStart(VideoLectureActivity.class);
        assertEquals("Numbers", intent.getStringExtra("title"));
        VideoLectureActivity lectures = open(intent, VideoLectureActivity.class);
        RecyclerView videos = loaded(lectures, R.id.recycler);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("Numbers", ((TextView) lectures.findViewById(R.id.chname)).getText().toString());

        row(videos, 1).performClick();
        // A lecture tap starts ACTION_VIEW on the vnd.youtube scheme with the video id.
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("vnd.youtube:stubVideo02", play.getDataString());
        // Without a video app the watch page opens in the browser.
        shadowOf(app()).checkActivities(true);
        ComponentName browser = new ComponentName("example.browser", "example.browser.Browser");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, intentFilter(Intent.ACTION_VIEW, "http"));
        row(videos, 1).performClick();
        assertEquals("http://www.youtube.com/watch?v=stubVideo02", nextStarted().getDataString());
        lectures.onBackPressed();
        // Back from the lectures starts the chapter list again with the subject.
        assertEquals("101", ((SubjectInfo) waitForStart(ChapterListActivity.class).getSerializableExtra("subject")).getId());
    }

    private static IntentFilter intentFilter(String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity intents carry the default category, so the filter must list it to
        // match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        return filter;
    }

    private static View withDescription(Activity screen, int description) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose content description matches the string; get(0) throws if none is
        // found.
        screen.getWindow().getDecorView().findViewsWithText(found, text(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void pdfScreenShowsAnImageOrTheOnlineViewerAndSendsDownloadAndShare() {
        PDFActivity image = open(PDFActivity.class, "url", "files/chart_blue.png", "title", "Chart");
        // An image url shows the image view and hides the web view; the image itself loads later.
        assertEquals(View.VISIBLE, image.imageView.getVisibility());
        assertEquals(View.GONE, image.webView.getVisibility());
        waitFor(() -> image.imageView.getDrawable() != null);

        PDFActivity pdf = open(PDFActivity.class, "url", "files/paper.pdf", "title", "Paper");
        assertEquals(View.VISIBLE, pdf.webView.getVisibility());
        String address = server.fileUrl() + "files/paper.pdf";
        // A PDF url is turned into the full file-server address and shown through the Google Docs
        // viewer.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + address, shadowOf(pdf.webView).getLastLoadedUrl());
        withDescription(pdf, R.string.content_download).performClick();
        // The download button hands the address to whatever can view it.
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(address, download.getDataString());
        withDescription(pdf, R.string.share).performClick();
        // Share starts a chooser; the send intent it wraps carries the nowclick text followed by
        // the address.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(text(R.string.nowclick) + address, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(text(R.string.sharepdf), lastToast());
    }

    @Test
    public void downloadedPdfShowsInTheBundledViewerOnlyFromDownloads() throws Exception {
        File file = downloaded("paper.pdf");
        file.getParentFile().mkdirs();
        // A minimal file starting with the PDF signature is enough for the viewer's URL to be
        // built.
        Files.write(file.toPath(), new byte[] {'%', 'P', 'D', 'F'});
        PDFViewerActivity viewer = open(PDFViewerActivity.class, "filename", "paper.pdf", "title", "Paper");
        // The viewer's content view holds a single WebView.
        WebView web = (WebView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + file.getAbsolutePath() + "#zoom=page-width",
                shadowOf(web).getLastLoadedUrl());
        assertEquals("Paper", viewer.getTitle().toString());
        // Opening and closing the two assets fails the test if the bundled viewer is not packaged.
        app().getAssets().open("pdfjs/web/viewer.html").close();
        app().getAssets().open("pdfjs/build/pdf.min.js").close();

        // A file one level above Downloads, which the name "../private.pdf" would reach.
        Files.write(new File(file.getParentFile().getParentFile(), "private.pdf").toPath(), new byte[] {'%'});
        viewer = open(PDFViewerActivity.class, "filename", "../private.pdf", "title", "Private");
        web = (WebView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // A name climbing out of Downloads loads nothing in the viewer.
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void listsShowNoRecordForASubjectWithoutMaterialAndSendAnExpiredLoginToLogin() {
        List<Class<? extends Activity>> lists = new ArrayList<>(Arrays.asList(PathyapustakActivity.class,
                OtherMaterialActivity.class, BlueprintActivity.class, YearListActivity.class, EassayActivity.class,
                ChapterListActivity.class, VideoLectureActivity.class, ExamPaperActivity.class));
        // English is a subject of another standard: this child's standard has no material for it.
        SharedPref.write(SharedPref.subject_id, "103");
        // With subject 103 stored, each list must show its no-record layout even though the maths
        // extra is passed.
        for (Class<? extends Activity> screen : lists) {
            View noRecord = open(screen, "title", "List", "subject", maths).findViewById(R.id.ll_norecord);
            waitFor(() -> noRecord.getVisibility() == View.VISIBLE);
        }
        // Bal Shrusti and the subject grid join only the expired-login pass.
        lists.add(BalShrustiActivity.class);
        lists.add(AllSubjectActivity.class);
        // With this key every list's request fails, sending the user back to login.
        SharedPref.write(SharedPref.USER_API_KEY, "expired");
        for (Class<? extends Activity> screen : lists) {
            Activity list = open(screen, "title", "List", "subject", maths, "click", "2");
            // Each screen starts login, finishes itself and stores IS_LOGGED_IN as "false".
            waitForStart(LoginActivity.class);
            assertTrue(list.isFinishing());
            assertEquals("false", SharedPref.read(SharedPref.IS_LOGGED_IN, ""));
            // Reset so that the next screen starts logged in again.
            SharedPref.write(SharedPref.IS_LOGGED_IN, "true");
        }
    }
}
