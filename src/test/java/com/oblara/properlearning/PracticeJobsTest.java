/*
 * Robolectric tests that follow practice from subject list to question screen, plus the question
 * tools, topic reports, question sets and the figures these screens show, each against a fresh
 * backend. History is set up either by clicking through screens or by posting answers straight to
 * the backend with attempt before a screen opens. Screens are opened from the intent the previous
 * screen started, or with the static CommonContent fields set by hand when opened directly. Steps
 * that depend on time advance ShadowSystemClock and then pump the main looper through settle.
 */
package com.oblara.properlearning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.oblara.properlearning.activity.BookmarkQuestionActivity;
import com.oblara.properlearning.activity.ChapterActivity;
import com.oblara.properlearning.activity.ConceptActivity;
import com.oblara.properlearning.activity.ConceptChapterActivity;
import com.oblara.properlearning.activity.MainModuleActivity;
import com.oblara.properlearning.activity.QuestionActivity;
import com.oblara.properlearning.activity.QuestionSetsActivity;
import com.oblara.properlearning.activity.ReportActivity;
import com.oblara.properlearning.activity.TopicActivity;
import com.oblara.properlearning.adapter.QuestionsetAdapter;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.responsePojos.questionsetresponse;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.CommonContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practice, its tools, topic reports and question sets, and the rules they rest on. */
public class PracticeJobsTest extends BackendTestBase {

    @Test
    public void practiseTopicFromSubjectList() {
        signIn(USER);
        MainModuleActivity main = open(MainModuleActivity.class, new Intent());
        // row clicks the cardView inside the first subject row; list has already laid the list
        // out, so that holder exists.
        row(list(main, R.id.recySubject), 0).performClick();
        ChapterActivity chapters = open(ChapterActivity.class, started(main));
        assertEquals("Physics", text(chapters, R.id.txtUserName));
        RecyclerView chapterRows = list(chapters, R.id.recyChapter);
        assertEquals("Units and Measurements", rowText(chapterRows, 0, R.id.txtChapter));
        row(chapterRows, 0).performClick();

        TopicActivity topics = open(TopicActivity.class, started(chapters));
        RecyclerView topicRows = list(topics, R.id.recyChapter);
        // The summary panel is waited for separately, because rows appearing does not mean the
        // panel is shown.
        settle(() -> topics.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals("0", text(topics, R.id.practiced));
        assertEquals("SI Units", rowText(topicRows, 0, R.id.txtChapter));
        assertEquals("0 %", rowText(topicRows, 0, R.id.txtPercent));
        row(topicRows, 0).performClick();

        QuestionActivity q = open(QuestionActivity.class, started(topics));
        awaitQuestion(q, "SI unit of electric current");
        // Moves the virtual clock two seconds ahead; the full question layout is expected only
        // after that delay.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        settle(() -> q.findViewById(R.id.questiofulllay).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, q.findViewById(R.id.questiofulllay).getVisibility());

        // Wrong pick: the pick turns red, the answer green, the solution shows.
        q.findViewById(R.id.qob1lay).performClick();
        // A pick only highlights the option in blue; nothing is graded until Submit.
        assertEquals(R.drawable.bulebox, background(q, R.id.qob1lay));
        q.findViewById(R.id.btn_submit).performClick();
        awaitSolution(q);
        assertEquals(R.drawable.redbox, background(q, R.id.qob1lay));
        assertEquals(R.drawable.greenbox, background(q, R.id.qob2lay));
        assertTrue(math(q, R.id.qsolution).contains("ampere"));

        // Skip: only the answer is marked.
        q.findViewById(R.id.btn_next).performClick();
        awaitQuestion(q, "How many base quantities");
        // txtQuestion holds the 1-based number of the current question.
        assertEquals("2", text(q, R.id.txtQuestion));
        q.findViewById(R.id.btn_skip).performClick();
        awaitSolution(q);
        assertEquals(R.drawable.greenbox, background(q, R.id.qob3lay));
        // An option the user never touched keeps its plain button drawable after a skip.
        assertEquals(R.drawable.button, background(q, R.id.qob1lay));

        // Right pick stays green.
        q.findViewById(R.id.btn_next).performClick();
        awaitQuestion(q, "light year");
        q.findViewById(R.id.qob2lay).performClick();
        q.findViewById(R.id.btn_submit).performClick();
        awaitSolution(q);
        assertEquals(R.drawable.greenbox, background(q, R.id.qob2lay));

        // Leaving through End: the topic now shows the progress and accuracy kept by the stand-in.
        q.findViewById(R.id.btnend).performClick();
        // Exit in the End dialog starts TopicActivity, and opening it from that intent loads the
        // new figures.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Exit).performClick();
        TopicActivity after = open(TopicActivity.class, started(q));
        RecyclerView afterRows = list(after, R.id.recyChapter);
        // Topic 1 has four questions, so three seen gives 75 %; one right out of two answered,
        // with the skip left out, gives 50 %.
        assertEquals("75 %", rowText(afterRows, 0, R.id.txtPercent));
        assertEquals("50 %", rowText(afterRows, 0, R.id.accurancy));
    }

    @Test
    public void practiceToolsInQuestionScreen() {
        signIn(USER);
        QuestionActivity q = openTopic(2, "Dimensional Analysis");
        awaitQuestion(q, "dimensional formula of force");

        q.findViewById(R.id.bookmark).performClick();
        // Waits for the red drawable rather than checking right after the click, since the icon is
        // expected to change only once the reply arrives.
        settle(() -> background(q, R.id.bookmark) == R.drawable.bookmarkred);
        assertEquals(R.drawable.bookmarkred, background(q, R.id.bookmark));
        assertEquals("Question bookmarked", ShadowToast.getTextOfLatestToast());

        q.findViewById(R.id.quemark).performClick();
        AlertDialog issue = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the wrong-answer reason and adds free text; the dialog must close at once, while
        // the toast follows the reply.
        issue.findViewById(R.id.wrongans).performClick();
        ((EditText) issue.findViewById(R.id.feedback)).setText("Option 2 is right");
        issue.findViewById(R.id.submit).performClick();
        assertFalse(issue.isShowing());
        awaitToast("Issue reported, thank you");

        // One right answer (the stopwatch stops, so other screens can open) and one skip.
        q.findViewById(R.id.qob2lay).performClick();
        q.findViewById(R.id.btn_submit).performClick();
        awaitSolution(q);
        // chapterid 1 is the chapter holding topic 2, and exactly one bookmark is expected: the
        // one just made.
        BookmarkQuestionActivity marks = open(BookmarkQuestionActivity.class, new Intent().putExtra("chapterid", 1));
        RecyclerView markRows = list(marks, R.id.recyChapter);
        assertEquals(1, markRows.getAdapter().getItemCount());
        // item gets the whole row rather than its cardView, so the row's math view can be reached.
        assertTrue(math(item(markRows, 0).findViewById(R.id.qquestion)).contains("dimensional formula of force"));
        q.findViewById(R.id.btn_next).performClick();
        awaitQuestion(q, "same dimensions");
        q.findViewById(R.id.btn_skip).performClick();
        awaitSolution(q);

        q.findViewById(R.id.pause).performClick();
        AlertDialog pause = ShadowAlertDialog.getLatestAlertDialog();
        // The pause figures come from a reply, so the test waits until practiced reads "2" before
        // checking the rest.
        settle(() -> "2".equals(text(pause, R.id.practiced)));
        assertEquals("2", text(pause, R.id.practiced));
        assertEquals("1", text(pause, R.id.correctans));
        assertEquals("0", text(pause, R.id.wrongans));
        assertEquals("1", text(pause, R.id.skip));
        // One right out of one answered is 100%; the skip does not lower accuracy.
        assertEquals("100%", text(pause, R.id.accurancy));
        pause.findViewById(R.id.btn_Continue).performClick();
        assertFalse(pause.isShowing());

        // Back is expected to open the same End dialog that btnend opens.
        q.onBackPressed();
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        // Topic 2 has three questions, and two done gives 66%: 66.67 is truncated, not rounded up
        // to 67.
        settle(() -> "66%".equals(text(end, R.id.complete)));
        assertEquals("66%", text(end, R.id.complete));
        assertEquals("2 Qs", text(end, R.id.question));
        assertEquals("1 Qs", text(end, R.id.skipque));
        assertEquals("100%", text(end, R.id.accurancy));
        end.findViewById(R.id.Exit).performClick();
        assertEquals(TopicActivity.class.getName(), started(q).getComponent().getClassName());
    }

    /** A shown answer locks every option, the last too; bookmark and report file the question shown; Exit stops the clock. */
    @Test
    public void shownAnswerLocksOptionsAndToolsKeepItsQuestion() throws Exception {
        signIn(USER);
        // This screen is left through End and then destroyed, to check that its stopwatch stops.
        QuestionActivity left = openTopic(2, "Dimensional Analysis");
        awaitQuestion(left, "dimensional formula of force");
        left.findViewById(R.id.btnend).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Exit).performClick();
        assertClockStopsWhenClosed(left);

        // Question 1 is answered beforehand, so topic 1 opens at question 2.
        attempt(1, "option2", 10);
        QuestionActivity q = openTopic(1, "SI Units");
        awaitQuestion(q, "How many base quantities");
        q.findViewById(R.id.qob3lay).performClick();
        q.findViewById(R.id.btn_submit).performClick();
        awaitSolution(q);
        assertLocked(q, R.id.qop5); // question 2 has five options
        // Skips the two remaining questions; after the last skip the answer stays shown, and
        // option 1 must be locked as well.
        for (String words : new String[] {"light year", "luminous intensity"}) {
            q.findViewById(R.id.btn_next).performClick();
            awaitQuestion(q, words);
            q.findViewById(R.id.btn_skip).performClick();
            awaitSolution(q);
        }
        assertLocked(q, R.id.qop1);
        bookmarkAndReport(q);
    }

    @Test
    public void fullyPractisedTopicOpensReportAndRestarts() throws Exception {
        signIn(USER);
        // Answers all three questions of topic 2 at 30 s each: one right, one wrong and one
        // skipped (null option).
        attempt(5, "option2", 30);
        attempt(6, "option1", 30);
        attempt(7, null, 30);
        // TopicActivity gets no extras here, so the chapter comes from this static.
        CommonContent.ChapterId = 1;
        TopicActivity topics = open(TopicActivity.class, new Intent());
        RecyclerView rows = list(topics, R.id.recyChapter);
        assertEquals("100 %", rowText(rows, 1, R.id.txtPercent));
        // A topic at 100 % is expected to open ReportActivity instead of questions.
        row(rows, 1).performClick();

        Intent toReport = started(topics);
        assertEquals(ReportActivity.class.getName(), toReport.getComponent().getClassName());
        ReportActivity report = open(ReportActivity.class, toReport);
        settle(() -> report.findViewById(R.id.mainlay).getVisibility() == View.VISIBLE);
        assertEquals("100%", text(report, R.id.complete));
        assertEquals("3 Qs", text(report, R.id.question));
        assertEquals("1", text(report, R.id.correctans));
        assertEquals("1", text(report, R.id.wrongans));
        assertEquals("1 Qs", text(report, R.id.skipque));
        assertEquals("50%", text(report, R.id.accurancy));
        // 3 × 30 s = 90 s = 1.5 min, and 3 questions in 1.5 min makes 120 an hour.
        assertEquals("1.5min", text(report, R.id.timetaken));
        assertEquals("120Q/hr", text(report, R.id.speed));

        report.findViewById(R.id.btn_restart).performClick();
        // Restart is expected to finish the report once its reply arrives, then start
        // TopicActivity with the topic back at 0 %.
        settle(report::isFinishing);
        TopicActivity again = open(TopicActivity.class, started(report));
        RecyclerView againRows = list(again, R.id.recyChapter);
        assertEquals("0 %", rowText(againRows, 1, R.id.txtPercent));
        row(againRows, 1).performClick();
        Intent toQuestions = started(again);
        assertEquals(QuestionActivity.class.getName(), toQuestions.getComponent().getClassName());
        awaitQuestion(open(QuestionActivity.class, toQuestions), "dimensional formula of force");
    }

    @Test
    public void questionSetOfChapter() {
        signIn(USER);
        // The "Question Set" type makes the subject and chapter clicks lead to
        // QuestionSetsActivity.
        ConceptActivity subjects = open(ConceptActivity.class, new Intent().putExtra("type", "Question Set"));
        row(list(subjects, R.id.recySubject), 0).performClick();
        ConceptChapterActivity chapters = open(ConceptChapterActivity.class, started(subjects));
        row(list(chapters, R.id.recyChapter), 0).performClick();
        Intent toSets = started(chapters);
        assertEquals(QuestionSetsActivity.class.getName(), toSets.getComponent().getClassName());
        QuestionSetsActivity q = open(QuestionSetsActivity.class, toSets);
        awaitQuestion(q, "SI unit of electric current");

        q.findViewById(R.id.qob1lay).performClick();
        q.findViewById(R.id.btn_submit).performClick();
        // The set screen is checked right after Submit with no settle, so its grading is expected
        // to happen without a server reply.
        assertEquals(R.drawable.redbox, background(q, R.id.qob1lay));
        assertEquals(R.drawable.greenbox, background(q, R.id.qob2lay));
        assertEquals(View.VISIBLE, q.findViewById(R.id.qsolutionlay).getVisibility());
        q.findViewById(R.id.btn_next).performClick();
        awaitQuestion(q, "How many base quantities");
        q.findViewById(R.id.btn_skip).performClick();
        assertEquals(R.drawable.greenbox, background(q, R.id.qob3lay));
        assertEquals(R.drawable.button, background(q, R.id.qob1lay));
        q.findViewById(R.id.btn_next).performClick();
        awaitQuestion(q, "light year");

        q.findViewById(R.id.bookmark).performClick();
        settle(() -> background(q, R.id.bookmark) == R.drawable.bookmarkred);
        assertEquals(R.drawable.bookmarkred, background(q, R.id.bookmark));
        q.findViewById(R.id.quemark).performClick();
        AlertDialog issue = ShadowAlertDialog.getLatestAlertDialog();
        issue.findViewById(R.id.queunclear).performClick();
        issue.findViewById(R.id.submit).performClick();
        awaitToast("Issue reported, thank you");

        q.findViewById(R.id.pause).performClick();
        AlertDialog pause = ShadowAlertDialog.getLatestAlertDialog();
        pause.findViewById(R.id.btn_Continue).performClick();
        assertFalse(pause.isShowing());
        q.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Exit).performClick();
        assertTrue(q.isFinishing());
        // Exit has already finished the screen; this also destroys it and checks that its
        // stopwatch stands still.
        assertClockStopsWhenClosed(q);
    }

    /** The set's last answer locks its options; bookmark and report then file that question. */
    @Test
    public void lastAnswerOfSetLocksOptionsAndToolsKeepItsQuestion() {
        signIn(USER);
        // The chapterid extra opens the set directly, without going through the subject and
        // chapter screens.
        QuestionSetsActivity q = open(QuestionSetsActivity.class, new Intent().putExtra("chapterid", 1));
        awaitQuestion(q, "SI unit of electric current");
        // Six skip-then-next pairs move from question 1 to question 7, the last in the chapter.
        for (int n = 2; n <= 7; n++) {
            q.findViewById(R.id.btn_skip).performClick();
            q.findViewById(R.id.btn_next).performClick();
        }
        awaitQuestion(q, "dimensional formula of pressure");
        q.findViewById(R.id.qob1lay).performClick();
        q.findViewById(R.id.btn_submit).performClick();
        assertLocked(q, R.id.qop1);
        bookmarkAndReport(q);
    }

    /** The last question ends the buttons; a refused report shows the stand-in's reason; a done topic has no questions. */
    @Test
    public void lastQuestionRefusedReportAndFinishedTopic() throws Exception {
        signIn(USER);
        // Questions 5 and 6 are answered, so topic 2 opens on its last question, 7.
        attempt(5, "option2", 10);
        attempt(6, "option2", 10);
        QuestionActivity q = openTopic(2, "Dimensional Analysis");
        awaitQuestion(q, "dimensional formula of pressure");

        q.findViewById(R.id.quemark).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.submit).performClick();
        // An empty report, with no reason and no text, is expected to be refused with a prompt.
        awaitToast("Please choose an issue or write feedback");

        q.findViewById(R.id.qob1lay).performClick();
        q.findViewById(R.id.btn_submit).performClick();
        awaitSolution(q);
        assertEquals(R.drawable.greenbox, background(q, R.id.qob1lay));
        // On the last question Next, Skip and Submit are all hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, q.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.INVISIBLE, q.findViewById(R.id.btn_skip).getVisibility());
        assertEquals(View.INVISIBLE, q.findViewById(R.id.btn_submit).getVisibility());

        // All three questions are now attempted, so reopening the topic finds nothing to ask.
        openTopic(2, "Dimensional Analysis");
        awaitToast("Data not found");
    }

    /** The chapter panel shows the stand-in's figures and caps the speed at 200 questions an hour. */
    @Test
    public void chapterPanelFiguresAndSpeedCap() throws Exception {
        signIn(USER);
        attempt(1, "option2", 60);
        attempt(2, "option1", 60);
        CommonContent.ChapterId = 1;
        TopicActivity slow = open(TopicActivity.class, new Intent());
        settle(() -> slow.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals("2", text(slow, R.id.practiced));
        assertEquals("50%", text(slow, R.id.accurancy));
        assertEquals("2", text(slow, R.id.time));
        // Two 60 s answers with one right: 50 % accuracy, 120 s shown as 2, and 2 questions in 2
        // minutes makes 60 an hour.
        assertEquals("60 Q/hr", text(slow, R.id.speed));

        for (int question = 3; question <= 7; question++) {
            // Five answers at zero seconds: 7 questions in 120 s makes 210 an hour, above the cap,
            // so "200+" is shown.
            attempt(question, "option1", 0);
        }
        TopicActivity fast = open(TopicActivity.class, new Intent());
        settle(() -> fast.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals("7", text(fast, R.id.practiced));
        assertEquals("200+ Q/hr", text(fast, R.id.speed));
    }

    @Test
    public void chapterWithoutTopicsShowsAnEmptyList() {
        signIn(USER);
        // Chapter 9 is expected to have no topics; the title is taken from the static
        // Chapter_Name.
        CommonContent.ChapterId = 9;
        CommonContent.Chapter_Name = "Evolution";
        TopicActivity topics = open(TopicActivity.class, new Intent());
        RecyclerView rows = topics.findViewById(R.id.recyChapter);
        // Waits only for an adapter, because list() would wait for rows that never come.
        settle(() -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("Evolution", text(topics, R.id.txtUserName));
    }

    /** Question-set rows: a right pick stays green, a pick marks only its own row, a reused row starts unanswered. */
    @Test
    public void questionSetRowsKeepTheirPicksToThemselves() throws Exception {
        Requestbody body = new Requestbody();
        body.setChapter_id(1);
        // Builds the adapter directly from chapter 1's questions, fetched synchronously with
        // execute(); the first argument is passed as null.
        QuestionsetAdapter adapter = new QuestionsetAdapter(null, RuntimeEnvironment.getApplication(),
                (ArrayList<questionsetresponse.Question>) Api.getClient().create(Authentication.class)
                        .getquesetlevelwise(body).execute().body().getData().getQuestion(), 0, 1);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Two holders made by hand, outside any RecyclerView, so binding and clicks run without
        // layout.
        QuestionsetAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        QuestionsetAdapter.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);                              // answer: option 2
        adapter.onBindViewHolder(second, 1);                             // answer: option 3
        View a = first.itemView, b = second.itemView;
        a.findViewById(R.id.qob2lay).performClick();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(R.drawable.greenbox, background(a, R.id.qob2lay));
        // Submit with no pick on the second row: only its answer, option 3, turns green and its
        // option 2 stays plain, so the first row's pick did not carry over.
        b.findViewById(R.id.btn_submit).performClick();
        assertEquals(R.drawable.button, background(b, R.id.qob2lay));
        assertEquals(R.drawable.greenbox, background(b, R.id.qob3lay));

        // Rebinding the first holder to position 2 copies what scrolling does; drawables, Submit,
        // solution panel and clickability must all reset.
        adapter.onBindViewHolder(first, 2);
        assertEquals(R.drawable.button, background(a, R.id.qob2lay));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.qsolutionlay).getVisibility());
        assertTrue(a.findViewById(R.id.qob1lay).isClickable());
    }

    // ---- helpers ----

    private QuestionActivity openTopic(int topicId, String name) {
        // QuestionActivity is opened with an empty intent, so the topic comes from these statics.
        CommonContent.TopicId = topicId;
        CommonContent.Topic_Name = name;
        return open(QuestionActivity.class, new Intent());
    }

    /** Records a practice answer (null option: a skip) straight at the stand-in, as set-up. */
    private void attempt(int questionId, String option, int seconds) throws Exception {
        // Uses a blocking HttpURLConnection instead of Retrofit, so the attempt is stored before
        // the method returns and the looper does not need pumping.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "postUserAttempt").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // For example, question 7 with a null option and 30 s gives
        // {"user_id":1,"question_id":7,"time_taken":30}; the missing option key is what marks a
        // skip.
        String body = "{\"user_id\":" + USER + ",\"question_id\":" + questionId + ",\"time_taken\":" + seconds
                + (option == null ? "" : ",\"option\":\"" + option + "\"") + "}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode waits for the reply; only the status is checked, and the body is never
        // read.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static Intent started(Activity from) {
        // Takes the next start without settling first, so it is null if nothing has been started
        // yet.
        return shadowOf(from).getNextStartedActivity();
    }

    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(RecyclerView list, int position) {
        return item(list, position).findViewById(R.id.cardView);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup as BackendTestBase.background, but the view is found from an activity.
     */
    private static int background(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The page last given to a math view (its text), or "". */
    private static String math(Activity a, int id) {
        return math(a.findViewById(id));
    }

    private static String math(View view) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    private static void awaitQuestion(Activity q, String words) {
        // Waits for the expected words rather than for any load, so an earlier question still on
        // screen does not count.
        settle(() -> math(q, R.id.qquestion).contains(words));
        assertTrue(math(q, R.id.qquestion).contains(words));
    }

    private static void awaitSolution(Activity q) {
        settle(() -> q.findViewById(R.id.qsolutionlay).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, q.findViewById(R.id.qsolutionlay).getVisibility());
    }

    /** Lifts a finger off an option while the answer is shown: Submit must stay hidden. */
    private static void assertLocked(Activity q, int option) {
        // A single ACTION_UP at (0, 0) with no matching ACTION_DOWN before it.
        q.findViewById(option).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.INVISIBLE, q.findViewById(R.id.btn_submit).getVisibility());
    }

    private static void bookmarkAndReport(Activity q) {
        q.findViewById(R.id.bookmark).performClick();
        awaitToast("Question bookmarked");
        q.findViewById(R.id.quemark).performClick();
        AlertDialog issue = ShadowAlertDialog.getLatestAlertDialog();
        issue.findViewById(R.id.unclear).performClick();
        issue.findViewById(R.id.submit).performClick();
        awaitToast("Issue reported, thank you");
    }

    /** Destroys a left screen, as Android does after finish(), and checks that its stopwatch stands still. */
    private static void assertClockStopsWhenClosed(Activity q) {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(q);
        String shown = text(q, R.id.txt_timer);
        // Three virtual seconds pass, and settle(() -> true) then runs one bounded step of the
        // looper, so a still-running tick would have changed the timer text.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        settle(() -> true);
        assertEquals(shown, text(q, R.id.txt_timer));
    }

    private static void awaitToast(String message) {
        // Compares only the latest toast, so an earlier toast with the same text cannot be told
        // apart from a new one.
        settle(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
