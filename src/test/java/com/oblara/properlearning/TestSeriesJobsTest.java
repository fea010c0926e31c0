/*
 * Robolectric tests that take the test-series screens through a signed-in user's flow against the
 * backend served by BackendTestBase. Each test opens an activity and follows the intents that
 * next() collects from one screen to the next. Data arrives asynchronously, so each check first
 * calls settle() with a condition. Helpers such as go, tab, filter, viewAll and openReport pair a
 * click with the wait that belongs to it, and lay() gives lists a fixed size so their rows exist
 * as children. Two helpers reach the backend directly: answerOnServer stores answers through the
 * app's own API client, and secondsOnServer reads back the recorded times over plain HTTP.
 */
package com.oblara.properlearning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblara.properlearning.activity.AllExamActivity;
import com.oblara.properlearning.activity.MainModuleActivity;
import com.oblara.properlearning.activity.PointActivity;
import com.oblara.properlearning.activity.TestActivity;
import com.oblara.properlearning.activity.TestReportActivity;
import com.oblara.properlearning.activity.TestSeriesActivity;
import com.oblara.properlearning.activity.Viewsyllabus;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.restApis.Api;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test series, from the drawer's Test item to the test report. */
public class TestSeriesJobsTest extends BackendTestBase {

    @Test
    public void drawerTestRunsATestToItsReport() {
        // The path runs from drawer to series, exams, syllabus, instructions, the test itself and
        // its report. The report's expected numbers fit 4 marks per right answer and 1 off per
        // wrong one: 2×4−1 = 7 overall and 4−1 = 3 for Physics. Accuracy is 2 right out of 3
        // answered, 66.67.
        signIn(USER);
        MainModuleActivity main = open(MainModuleActivity.class, new Intent());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_test, 0);
        TestSeriesActivity series = open(TestSeriesActivity.class, next(main));
        View exam = list(series, R.id.recyChapter).getChildAt(0);
        assertEquals("JEE", text(exam, R.id.courseName));
        exam.findViewById(R.id.btnExam).performClick();

        AllExamActivity all = open(AllExamActivity.class, next(series));
        View live = list(all, R.id.recyChapter).getChildAt(0);
        assertEquals("JEE Mock Test 1", text(live, R.id.testName));
        live.findViewById(R.id.btnExam).performClick();

        Viewsyllabus syllabus = open(Viewsyllabus.class, next(all));
        // The syllabus screen fills in after a fetch, so the test waits until the question count
        // shows before reading any field.
        settle(() -> "8".equals(text(syllabus, R.id.question)));
        assertEquals(Arrays.asList("JEE Mock Test 1", "1 hr", "8", "32"), Arrays.asList(text(syllabus, R.id.testname),
                text(syllabus, R.id.duration), text(syllabus, R.id.question), text(syllabus, R.id.mark)));
        // The live test is expected to carry yesterday's date, so the day field must equal
        // yesterday's day of the month.
        assertEquals(String.valueOf(LocalDate.now().minusDays(1).getDayOfMonth()), text(syllabus, R.id.day));
        RecyclerView subjects = list(syllabus, R.id.recysubject);
        assertEquals(Arrays.asList("Physics", "Mathematics"), texts(subjects, R.id.subject));
        // The chapter list nested in a subject row has no children until it is laid out, so lay()
        // runs before its rows are read.
        RecyclerView physics = lay(subjects.getChildAt(0).findViewById(R.id.recyChapter));
        assertEquals(Arrays.asList("Units and Measurements", "Motion in a Straight Line"), texts(physics, R.id.txtChapter));
        syllabus.findViewById(R.id.btn_start).performClick();

        PointActivity point = open(PointActivity.class, next(syllabus));
        assertEquals("JEE Mock Test 1", text(point, R.id.testname));
        point.findViewById(R.id.btn_start).performClick();

        TestActivity test = open(TestActivity.class, next(point));
        settle(() -> test.findViewById(R.id.questiofulllay).getVisibility() == View.VISIBLE);
        // A 1 hr test starts its countdown at 01:00:00. Moving Robolectric's clock on one second
        // must turn it to 00:59:59, which shows the timer follows that clock.
        assertEquals("01:00:00", text(test, R.id.title));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settle(() -> "00:59:59".equals(text(test, R.id.title)));
        assertEquals("00:59:59", text(test, R.id.title));
        // Displayed numbers differ from question ids: display 1 is question 1 and display 2 is
        // question 5. The loop skips displays 3 to 7 and lands on display 8, so three questions
        // are answered and five are skipped.
        answer(test, R.id.qob2lay, "2"); // question 1: right
        answer(test, R.id.qob1lay, "3"); // question 5: wrong
        for (int n = 4; n <= 8; n++) {
            go(test, R.id.skip, String.valueOf(n));
        }
        // On the last question the save button becomes the submit button, so one click saves the
        // answer and ends the test.
        assertEquals("Save And Submit", text(test, R.id.snext));
        test.findViewById(R.id.qob2lay).performClick(); // question 23: right
        test.findViewById(R.id.snext).performClick();

        TestReportActivity report = openReport(left(test));
        assertEquals(Arrays.asList("7", "3", "2", "1", "66.67"), Arrays.asList(text(report, R.id.score),
                text(report, R.id.question), text(report, R.id.correctans), text(report, R.id.wrongans), text(report, R.id.accurancy)));
        View row = list(report, R.id.recysubject).getChildAt(0);
        assertEquals(Arrays.asList("Physics", "Correct : 1", "Wrong : 1", "Score : 3", "Accuracy : 50%"),
                Arrays.asList(text(row, R.id.tv_subject), text(row, R.id.tv_correct), text(row, R.id.tv_wrong),
                        text(row, R.id.tv_score), text(row, R.id.tv_accuracy)));

        // Back on the exam list, the answered test now appears under Attempted with a "View
        // Report" button, and that button reopens the same report with score 7.
        View attempted = tab(all, R.id.layoutAttempted).getChildAt(0);
        assertEquals("JEE Mock Test 1", text(attempted, R.id.testName));
        assertEquals("View Report", text(attempted, R.id.btnExam));
        attempted.findViewById(R.id.btnExam).performClick();
        assertEquals("7", text(openReport(next(all)), R.id.score));
    }

    /** Live, upcoming and missed come from the test dates, attempted from the answers; upcoming tests can't start. */
    @Test
    public void tabsSortTestsByDateAndAttempt() {
        signIn(USER);
        // The CompetitiveExamId extra opens the exam list directly. Its first tab lists tests
        // dated today or earlier that are still open, here only Mock Test 1 from yesterday.
        AllExamActivity all = open(AllExamActivity.class, new Intent().putExtra("CompetitiveExamId", "1"));
        RecyclerView tests = list(all, R.id.recyChapter);
        assertEquals(Arrays.asList("JEE Mock Test 1"), texts(tests, R.id.testName));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(tests.getChildAt(0), R.id.testdate));
        assertEquals(Arrays.asList("JEE Warm-up Test"), texts(tab(all, R.id.layoutMissed), R.id.testName));

        // Nothing has been answered in this test, so the Attempted tab gets an empty adapter and
        // the screen shows a toast instead.
        assertEquals(0, tab(all, R.id.layoutAttempted).getAdapter().getItemCount());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        tests = tab(all, R.id.layoutUpCom);
        assertEquals(Arrays.asList("JEE Mock Test 2"), texts(tests, R.id.testName));
        tests.getChildAt(0).findViewById(R.id.btnExam).performClick();
        Viewsyllabus syllabus = open(Viewsyllabus.class, next(all));
        settle(() -> "JEE Mock Test 2".equals(text(syllabus, R.id.testname)));
        assertEquals(String.valueOf(LocalDate.now().plusDays(5).getDayOfMonth()), text(syllabus, R.id.day));
        // A test five days ahead is upcoming. Its 90 minutes show as "1.5 hr", and its start
        // button is kept invisible, so it can't begin early.
        assertEquals("1.5 hr", text(syllabus, R.id.duration));                    // 90 minutes
        // The month is the first three letters of the upper-case enum name; a date in March, for
        // example, gives "MAR".
        assertEquals(LocalDate.now().plusDays(5).getMonth().name().substring(0, 3), text(syllabus, R.id.month));
        assertEquals(View.INVISIBLE, syllabus.findViewById(R.id.btn_start).getVisibility());
    }

    /** Save needs a chosen option; Skip moves on without one, and skipping the last question ends the test unsolved. */
    @Test
    public void saveWithoutOptionToastsAndSkipsEndTheTest() {
        TestActivity test = startTest();
        // Save with no option chosen only shows a toast, which the check that the screen still
        // shows question 1 confirms.
        test.findViewById(R.id.snext).performClick();
        assertEquals("Please select answer other wise skip question", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(test, R.id.txtQuestion));
        for (int n = 2; n <= 8; n++) {
            go(test, R.id.skip, String.valueOf(n));
        }
        assertEquals("Skip And Submit", text(test, R.id.skip));
        // On the last question the skip button reads "Skip And Submit", and clicking it ends the
        // test, which then finishes itself.
        test.findViewById(R.id.skip).performClick();
        TestReportActivity report = openReport(next(test));
        assertTrue(test.isFinishing());
        // No answers were given, so the report counts 0 questions and 0 marks. The Correct filter
        // (position 1) is empty and shows a toast, while Unsolved (position 3) holds all 8
        // questions.
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(text(report, R.id.question), text(report, R.id.score)));
        assertEquals(0, filter(report, 1));
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(8, filter(report, 3));
    }

    /** The answer key splits the recorded answers into correct, wrong and unsolved; All reloads every question. */
    @Test
    public void reportFiltersSplitTheAnswerKey() throws Exception {
        signIn(USER);
        // The three answers are stored directly, without using the test screen. Questions 1 and 14
        // with option 2 are right and question 5 with option 1 is wrong. The filters therefore
        // give Correct 2, Wrong 1, Unsolved 8−3 = 5 and All 8.
        answerOnServer(1, "option2");
        answerOnServer(5, "option1");
        answerOnServer(14, "option2");
        TestReportActivity report = openReport(new Intent().putExtra("Testid", 1));
        assertEquals(2, filter(report, 1));
        assertEquals(1, filter(report, 2));
        View wrong = lay(report.findViewById(R.id.listrecycler)).getChildAt(0);
        // In the wrong answer's row, the chosen option 1 must be drawn with the red box and the
        // right option 2 with the green box; the shadow reports which drawable resource each
        // background was made from.
        assertEquals(R.drawable.redbox, shadowOf(wrong.findViewById(R.id.qob1lay).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.greenbox, shadowOf(wrong.findViewById(R.id.qob2lay).getBackground()).getCreatedFromResId());
        assertEquals(5, filter(report, 3));
        assertEquals(8, filter(report, 0));
    }

    /** View-all and pause show the server's attempted/unattempted counts; grid and list jump to a question. */
    @Test
    public void viewAllAndPauseCountAttempts() {
        TestActivity test = startTest();
        answer(test, R.id.qob2lay, "2");

        AlertDialog dialog = viewAll(test);
        // After one answer out of 8, view-all must show 1 attempted and 7 unattempted. The id 0
        // passed to text() reads each found view's own text.
        assertEquals(Arrays.asList("1", "7"), Arrays.asList(text(dialog.findViewById(R.id.attemptedcount), 0),
                text(dialog.findViewById(R.id.unattemptedcount), 0)));
        RecyclerView grid = lay(dialog.findViewById(R.id.gridrecycler));
        assertEquals(8, grid.getAdapter().getItemCount());
        // Clicking the first grid cell closes the dialog and brings back question 1.
        grid.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", text(test, R.id.txtQuestion));
        go(test, R.id.snext, "2"); // the saved option came back with the question

        dialog = viewAll(test);
        dialog.findViewById(R.id.list).performClick();
        RecyclerView listed = dialog.findViewById(R.id.listrecycler);
        settle(() -> listed.getAdapter() != null);
        // In list mode, row 7 (counted from 0) is question 8, the last one, so the save button
        // switches to "Save And Submit".
        lay(listed).getChildAt(7).performClick();
        assertEquals("8", text(test, R.id.txtQuestion));
        assertEquals("Save And Submit", text(test, R.id.snext));

        test.findViewById(R.id.pausebutton).performClick();
        AlertDialog pause = ShadowAlertDialog.getLatestAlertDialog();
        // The pause dialog shows the same counts: the field with id practiced shows the attempted
        // 1 and the field with id time shows the unattempted 7.
        settle(() -> "1".equals(text(pause.findViewById(R.id.practiced), 0)));
        assertEquals(Arrays.asList("1", "7"), Arrays.asList(text(pause.findViewById(R.id.practiced), 0),
                text(pause.findViewById(R.id.time), 0)));
        pause.findViewById(R.id.btn_cancel).performClick();
        assertFalse(pause.isShowing());
        // Back does not leave a running test; it opens a new dialog, and the activity keeps
        // running.
        test.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != pause && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(test.isFinishing());
    }

    /** A view-all list row reused for an unattempted question drops the attempted colours. */
    @Test
    public void reusedListRowShowsItsOwnAttempt() {
        TestActivity test = startTest();
        answer(test, R.id.qob2lay, "2");
        AlertDialog dialog = viewAll(test);
        dialog.findViewById(R.id.list).performClick();
        RecyclerView listed = dialog.findViewById(R.id.listrecycler);
        settle(() -> listed.getAdapter() != null);
        // Only the first question is answered, so a row showing position 1 must carry no tint and
        // black text, even when the row view was first used for the answered position 0.
        TextView number = rebind(lay(listed), 0, 1).findViewById(R.id.txtQuestion);
        assertNull(number.getBackgroundTintList());
        assertEquals(Color.BLACK, number.getCurrentTextColor());
    }

    /** Bookmark and report-issue file the question on screen and show the server's answer, refusals included. */
    @Test
    public void bookmarkAndReportShowTheServersAnswer() {
        TestActivity test = startTest();
        go(test, R.id.skip, "2");
        // The first bookmark is accepted and a second bookmark of the same question is refused.
        // Both toasts come from the server's replies, so each check waits for its text.
        test.findViewById(R.id.bookmark).performClick();
        settle(() -> "Question bookmarked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Question bookmarked", ShadowToast.getTextOfLatestToast());
        test.findViewById(R.id.bookmark).performClick();
        settle(() -> "Question already bookmarked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Question already bookmarked", ShadowToast.getTextOfLatestToast());

        test.findViewById(R.id.quemark).performClick();
        AlertDialog issue = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting with no issue chosen and no feedback still closes the dialog, and the refusal
        // arrives as a toast.
        issue.findViewById(R.id.submit).performClick();
        assertFalse(issue.isShowing());
        settle(() -> "Please choose an issue or write feedback".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Please choose an issue or write feedback", ShadowToast.getTextOfLatestToast());

        test.findViewById(R.id.quemark).performClick();
        AlertDialog issue2 = ShadowAlertDialog.getLatestAlertDialog();
        issue2.findViewById(R.id.wrongans).performClick();
        ((EditText) issue2.findViewById(R.id.feedback)).setText("option 2 looks right too");
        issue2.findViewById(R.id.submit).performClick();
        settle(() -> "Issue reported, thank you".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Issue reported, thank you", ShadowToast.getTextOfLatestToast());
    }

    /** Skip and view-all time the question they open; a left test stops its countdown; view-all sets the option rows anew. */
    @Test
    public void questionOpenedBySkipOrViewAllIsTimedAndShownWhole() throws Exception {
        TestActivity test = startTest();
        // Display 2 is question 5 and grid cell 5 opens display 6, which is question 17. Each
        // answer's recorded time (5 s and 7 s) counts from when skip or the grid opened that
        // question.
        go(test, R.id.skip, "2");
        pass(5);
        answer(test, R.id.qob1lay, "3");
        lay(viewAll(test).findViewById(R.id.gridrecycler)).getChildAt(5).performClick();
        pass(7);
        answer(test, R.id.qob2lay, "7");
        assertEquals(Arrays.asList(5, 7), Arrays.asList(secondsOnServer(5), secondsOnServer(17)));

        test.findViewById(R.id.pausebutton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(TestReportActivity.class.getName(), left(test).getComponent().getClassName());
        // After the test is left, a full hour on the clock must not start any other screen, which
        // shows the countdown stopped when the activity was destroyed.
        pass(3600);
        assertNull(shadowOf(test).getNextStartedActivity());

        // Test 2 opens on a question with a fifth option row. Jumping through the grid to a
        // question without one must hide that row again.
        TestActivity five = open(TestActivity.class, new Intent().putExtra("Testid", 2));
        settle(() -> five.findViewById(R.id.questiofulllay).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, five.findViewById(R.id.qob5lay).getVisibility());
        lay(viewAll(five).findViewById(R.id.gridrecycler)).getChildAt(1).performClick();
        assertEquals(View.GONE, five.findViewById(R.id.qob5lay).getVisibility());
    }

    /**
     * Signs in and opens test 1, then waits until the question layout becomes visible, after which
     * the first question can be used.
     */
    private TestActivity startTest() {
        signIn(USER);
        TestActivity test = open(TestActivity.class, new Intent().putExtra("Testid", 1));
        settle(() -> test.findViewById(R.id.questiofulllay).getVisibility() == View.VISIBLE);
        return test;
    }

    /**
     * Chooses an option, saves, and waits until the given display number is shown.
     */
    private static void answer(TestActivity test, int option, String nextNumber) {
        test.findViewById(option).performClick();
        go(test, R.id.snext, nextNumber);
    }

    /** Clicks a button of the test screen and waits for the given question number. */
    private static void go(TestActivity test, int button, String number) {
        test.findViewById(button).performClick();
        settle(() -> number.equals(text(test, R.id.txtQuestion)));
        assertEquals(number, text(test, R.id.txtQuestion));
    }

    /** The screen a finished test opened; the test is then destroyed, as Android does after finish(). */
    private static Intent left(TestActivity test) {
        // The intent is taken before the destroy. Destroying lets the activity run its teardown,
        // which the one-hour check in questionOpenedBySkipOrViewAllIsTimedAndShownWhole depends
        // on.
        Intent next = next(test);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(test);
        return next;
    }

    /**
     * Opens the view-all dialog and waits until its grid has an adapter, before which the counts
     * and cells can't be read.
     */
    private static AlertDialog viewAll(TestActivity test) {
        test.findViewById(R.id.txt_viewall).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView grid = dialog.findViewById(R.id.gridrecycler);
        settle(() -> grid.getAdapter() != null);
        return dialog;
    }

    private static TestReportActivity openReport(Intent intent) {
        TestReportActivity report = open(TestReportActivity.class, intent);
        RecyclerView key = report.findViewById(R.id.listrecycler);
        // Set-up fetches the report twice (onCreate and the spinner's first "All"): wait for both.
        settle(() -> key.getAdapter() != null && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("OkHttp http")));
        return report;
    }

    /** Picks an answer-key filter and returns how many questions it shows. */
    private static int filter(TestReportActivity report, int position) {
        // The wait ends when the adapter object changes, so this depends on every selection
        // installing a new adapter.
        RecyclerView key = report.findViewById(R.id.listrecycler);
        RecyclerView.Adapter<?> before = key.getAdapter();
        ((Spinner) report.findViewById(R.id.spinerorder)).setSelection(position);
        settle(() -> key.getAdapter() != before);
        return key.getAdapter().getItemCount();
    }

    /** Lets the given seconds pass on the clock and the looper catch up. */
    private static void pass(int seconds) {
        // Moving the clock makes delayed looper tasks due. An always-true condition then just lets
        // them run once before returning.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        settle(() -> true);
    }

    /** The time the stand-in holds for user 1's answer to a question of test 1. */
    private static int secondsOnServer(int question) throws Exception {
        // Posts user USER and test 1 to the summary endpoint directly, outside the app, and reads
        // the per-question rows from data.user_questions.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "postUserExamSummery").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"user_id\":" + USER + ",\"test_id\":1}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject report = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Rows for unanswered questions have no user_attempted_question and are passed over; -1
        // means the question has no recorded answer.
        for (JsonElement row : report.getAsJsonObject("data").getAsJsonArray("user_questions")) {
            JsonObject answer = row.getAsJsonObject().getAsJsonObject("user_attempted_question");
            if (answer != null && answer.get("question_id").getAsInt() == question) {
                return answer.get("time_taken").getAsInt();
            }
        }
        return -1;
    }

    private void answerOnServer(int question, String option) throws Exception {
        // Stores an answer to test 1 through the app's own API client, marked as not missed and
        // taking 5 seconds. The server must reply with status "true".
        Requestbody body = new Requestbody();
        body.setUser_id(USER);
        body.setTest_id(1);
        body.setQuestion_id(question);
        body.setIs_missed(0);
        body.setTime_taken(5);
        body.setOption(option);
        assertEquals("true", Api.getClient().create(Authentication.class).submitQuestionTestdata(body).execute().body().getStatus());
    }

    /** Clicks a tab of the exam screen and waits for the list it loads. */
    private static RecyclerView tab(AllExamActivity all, int tab) {
        // Uses the same adapter-identity wait as filter(), then lays out the list so its new rows
        // exist as children.
        RecyclerView tests = all.findViewById(R.id.recyChapter);
        RecyclerView.Adapter<?> before = tests.getAdapter();
        all.findViewById(tab).performClick();
        settle(() -> tests.getAdapter() != before);
        return lay(tests);
    }

    private static Intent next(Activity from) {
        // peekNextStartedActivity only looks at the next intent while waiting, and
        // getNextStartedActivity then removes it, so each started intent is returned once.
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static RecyclerView lay(RecyclerView list) {
        // A RecyclerView creates row views only during layout. A fixed 1080 by 1920 area fills as
        // many rows as fit, and rows below that height do not exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads one text per laid-out row, in screen order, so only rows created by layout are
        // included.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id), 0);
    }

    /** Text of the view with the id inside root, or of root itself for id 0. */
    private static String text(View root, int id) {
        // Used with id 0 for views already found, such as dialog fields. A view that is not a
        // TextView makes the cast throw a ClassCastException.
        return ((TextView) (id == 0 ? root : root.findViewById(id))).getText().toString();
    }
}
