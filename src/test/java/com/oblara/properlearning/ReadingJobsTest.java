/*
 * Walks the reading sections that the main screen's section cards lead to: concepts, bookmarks,
 * PDF notes and videos. Most flows call section, which signs user 1 in, taps a card and opens a
 * ConceptActivity, then tap through subject and chapter rows. After each tap, next checks that the
 * expected activity was started before opening it. Spinner filters go through pick, which waits
 * for the list to get a new adapter and lays it out so rows can be read by position. Bookmarks are
 * seeded through the Api client before the screens open. Several tests make the backend
 * unreachable to check that progress bars stop and lists stay empty.
 */
package com.oblara.properlearning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.activity.BookmarkConceptActivity;
import com.oblara.properlearning.activity.BookmarkDataActivity;
import com.oblara.properlearning.activity.BookmarkQuestionActivity;
import com.oblara.properlearning.activity.ConceptActivity;
import com.oblara.properlearning.activity.ConceptChapterActivity;
import com.oblara.properlearning.activity.ConceptdataActivity;
import com.oblara.properlearning.activity.MainModuleActivity;
import com.oblara.properlearning.activity.PDFDataActicity;
import com.oblara.properlearning.activity.PdfChaptersActivity;
import com.oblara.properlearning.activity.VideoChaptersActivity;
import com.oblara.properlearning.activity.VideoDataActivity;
import com.oblara.properlearning.activity.VideoPlayerActivity;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Concepts, bookmarks, PDF notes and videos, from the main screen's section cards. */
public class ReadingJobsTest extends BackendTestBase {

    // Card positions in MainModuleActivity's strip: Video, Concept, PDF Notes, BookMarks, Question Set.
    private static final int VIDEO = 0, CONCEPT = 1, PDF = 2, BOOKMARKS = 3;

    @Test
    public void conceptsAreFilteredByTypeAndCanBeBookmarked() {
        // section also asserts that the card's intent carries "Concept" as its type extra.
        ConceptActivity subjects = section(CONCEPT, "Concept");
        tap(list(subjects, R.id.recySubject), 0, R.id.cardView);        // Physics
        // next fails here if the tapped row started any other activity.
        ConceptChapterActivity chapters = next(subjects, ConceptChapterActivity.class);
        tap(list(chapters, R.id.recyChapter), 1, R.id.cardView);        // Motion in a Straight Line
        ConceptdataActivity concepts = next(chapters, ConceptdataActivity.class);

        Spinner types = concepts.findViewById(R.id.spinerorder);
        RecyclerView rows = list(concepts, R.id.recyChapter);
        // labels waits for the spinner's adapter and joins its entries with commas; position 0 is
        // "All", which lists every concept.
        assertEquals("All,Definition,Shortcut,Formula,Law", labels(types));
        // Under "All" this chapter holds three concepts.
        assertEquals(3, rows.getAdapter().getItemCount());

        pick(types, 2, rows);                                            // Shortcut: none here
        assertEquals(0, rows.getAdapter().getItemCount());
        // A filter with no match installs an empty adapter and toasts "No Data Found".
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        pick(types, 4, rows);                                            // Law: type id 6
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Law", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.type)).getText().toString());

        pick(types, 3, rows);                                            // Formula
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Formula", ((TextView) row.findViewById(R.id.type)).getText().toString());
        // html reads the data of the WebView's last loadDataWithBaseURL call, so the concept text
        // is shown as HTML.
        assertTrue(html(row.findViewById(R.id.conceptdetails)).contains("v = u + a t"));

        row.findViewById(R.id.bookmark).performClick();
        // The bookmark reply is asynchronous; the toast marks its arrival.
        settle(() -> "Concept bookmarked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Concept bookmarked", ShadowToast.getTextOfLatestToast());
        // After a bookmark succeeds, the icon's background is created from the red drawable.
        assertEquals(R.drawable.bookmarkred,
                shadowOf(row.findViewById(R.id.bookmark).getBackground()).getCreatedFromResId());
    }

    @Test
    public void bookmarksListConceptsByTypeAndQuestionsOfTheChapter() throws IOException {
        signIn(USER);
        // Each seed call asserts a "true" status. Chapter 2 entries are added so the chapter 1
        // lists can be shown to leave them out.
        bookmarkQuestion(USER, 1);
        bookmarkConcept(USER, 1);                                        // Definition, chapter 1
        bookmarkConcept(USER, 3);                                        // Formula, chapter 1
        bookmarkQuestion(USER, 8);                                       // chapter 2: not listed
        bookmarkConcept(USER, 5);                                        // Formula, chapter 2: not listed

        ConceptActivity subjects = section(BOOKMARKS, "BookMarks");
        tap(list(subjects, R.id.recySubject), 0, R.id.cardView);
        ConceptChapterActivity chapters = next(subjects, ConceptChapterActivity.class);
        tap(list(chapters, R.id.recyChapter), 0, R.id.cardView);        // Units and Measurements
        BookmarkDataActivity menu = next(chapters, BookmarkDataActivity.class);

        menu.findViewById(R.id.bconcept).performClick();
        BookmarkConceptActivity concepts = next(menu, BookmarkConceptActivity.class);
        RecyclerView rows = list(concepts, R.id.recyChapter);
        // Under "All" both chapter 1 concept bookmarks are listed.
        assertEquals(2, rows.getAdapter().getItemCount());
        Spinner types = concepts.findViewById(R.id.spinerorder);
        pick(types, 2, rows);                                            // Shortcut: not bookmarked
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("No BookMark Added", ShadowToast.getTextOfLatestToast());
        pick(types, 3, rows);                                            // Formula
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Formula", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.type)).getText().toString());
        // From here the request for the next filter fails.
        unreachable();
        types.setSelection(1, false);                                    // the request fails
        // Waiting for VISIBLE and then GONE shows that the progress bar was raised for the failing
        // request and then hidden, rather than never shown.
        settle(() -> concepts.findViewById(R.id.pBar).getVisibility() == View.VISIBLE);
        settle(() -> concepts.findViewById(R.id.pBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, concepts.findViewById(R.id.pBar).getVisibility());
        // Setting the API url property back to the backend's address lets the question list below
        // load.
        System.setProperty("properlearning.api.url", backend.url());

        menu.findViewById(R.id.bquestoin).performClick();
        BookmarkQuestionActivity questions = next(menu, BookmarkQuestionActivity.class);
        RecyclerView qrows = list(questions, R.id.recyChapter);
        // Only question 1 is listed; question 8 belongs to chapter 2.
        assertEquals(1, qrows.getAdapter().getItemCount());
        View q = qrows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(html(q.findViewById(R.id.qquestion)).contains("What is the SI unit of electric current?"));
        // Bookmarked questions show their solution block.
        assertEquals(View.VISIBLE, q.findViewById(R.id.qsolutionlay).getVisibility());
    }

    @Test
    public void pdfNotesOpenTheChapterPdfInTheViewer() {
        ConceptActivity subjects = section(PDF, "PDF Notes");
        tap(list(subjects, R.id.recySubject), 0, R.id.cardView);        // Physics
        PdfChaptersActivity chapters = next(subjects, PdfChaptersActivity.class);
        RecyclerView rows = list(chapters, R.id.recyChapter);
        // Physics has two PDF chapters; the second is the one tapped.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Motion in a Straight Line", text(rows, 1, R.id.txtChapter));
        tap(rows, 1, R.id.cardView);
        PDFDataActicity pdf = next(chapters, PDFDataActicity.class);

        WebView viewer = pdf.findViewById(R.id.pdfview);
        settle(() -> shadowOf(viewer).getLastLoadedUrl() != null);
        // The viewer loads a fixed viewer prefix followed by the PDF's full address, appended
        // without encoding.
        assertEquals("https://docs.google.com/gview?embedded=true&url="
                        + "http://notes.example/storage/app/pdf/motion-in-a-straight-line.pdf",
                shadowOf(viewer).getLastLoadedUrl());
    }

    @Test
    public void videosPlayTheTappedVideoOfTheChapter() {
        ConceptActivity subjects = section(VIDEO, "Video");
        tap(list(subjects, R.id.recySubject), 1, R.id.cardView);        // Mathematics
        VideoChaptersActivity chapters = next(subjects, VideoChaptersActivity.class);
        // The chapter screen's action bar title is the tapped subject's name.
        assertEquals("Mathematics", chapters.getSupportActionBar().getTitle());
        RecyclerView rows = list(chapters, R.id.rv_chapter);
        assertEquals("Sets", text(rows, 0, R.id.txtChapter));
        // The count label reads "Videos : " followed by the chapter's video count.
        assertEquals("Videos : 2", text(rows, 1, R.id.txtCount));
        tap(rows, 1, R.id.cardView);                                     // Trigonometric Functions
        VideoDataActivity videos = next(chapters, VideoDataActivity.class);

        RecyclerView vrows = list(videos, R.id.rv_video);
        assertEquals(2, vrows.getAdapter().getItemCount());
        assertEquals("Basic identities", text(vrows, 1, R.id.tv_name));
        // Video rows react to a click on the whole item, not on an inner card.
        vrows.findViewHolderForAdapterPosition(1).itemView.performClick();
        VideoPlayerActivity player = next(videos, VideoPlayerActivity.class);
        VideoView view = player.findViewById(R.id.videoView);
        // The player's URI is VIDEO_BASE_URL followed by the video's relative path.
        assertEquals(AppConstants.VIDEO_BASE_URL + "videos/basic-identities.mp4",
                shadowOf(view).getVideoURIString());
    }

    @Test
    public void conceptBookmarkIsRefusedTwiceAndNeedsASignedInUser() throws IOException {
        signIn(USER);
        // Concept 5 is bookmarked ahead of time, so the click below asks for a bookmark that
        // already exists.
        bookmarkConcept(USER, 5);
        ConceptdataActivity concepts = open(ConceptdataActivity.class,
                new Intent().putExtra("chapterid", 2).putExtra("type", "Concept"));
        RecyclerView rows = list(concepts, R.id.recyChapter);
        pick(concepts.findViewById(R.id.spinerorder), 3, rows);          // Formula: concept 5
        View icon = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark);
        icon.performClick();
        // The test waits for any toast, since the refusal toasts a different message.
        settle(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Concept already bookmarked", ShadowToast.getTextOfLatestToast());
        // A refused bookmark leaves the plain icon in place.
        assertEquals(R.drawable.bookmarkicon, shadowOf(icon.getBackground()).getCreatedFromResId());

        // A refused list (no such chapter) stops its progress too.
        BookmarkQuestionActivity refused = open(BookmarkQuestionActivity.class, new Intent());
        settle(() -> refused.findViewById(R.id.pBar).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, refused.findViewById(R.id.pBar).getVisibility());

        // Logout stores an empty id: the bookmark list then sends nothing and stops its progress.
        new SharedPreferencesUtility(concepts).setString(AppConstants.USER_ID, "");
        BookmarkQuestionActivity questions = open(BookmarkQuestionActivity.class,
                new Intent().putExtra("chapterid", 1));
        // No adapter shows that the list was never filled; the progress bar is already invisible
        // when the screen opens.
        assertNull(((RecyclerView) questions.findViewById(R.id.recyChapter)).getAdapter());
        assertEquals(View.INVISIBLE, questions.findViewById(R.id.pBar).getVisibility());
    }

    /** A concept row reused for another concept drops the red icon of the one bookmarked. */
    @Test
    public void reusedConceptRowShowsItsOwnBookmarkIcon() {
        signIn(USER);
        ConceptdataActivity concepts = open(ConceptdataActivity.class,
                new Intent().putExtra("chapterid", 2).putExtra("type", "Concept"));
        RecyclerView rows = list(concepts, R.id.recyChapter);
        // Bookmarking the first concept turns its row icon red once the toast arrives.
        tap(rows, 0, R.id.bookmark);
        settle(() -> "Concept bookmarked".equals(ShadowToast.getTextOfLatestToast()));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.drawable.bookmarkred, background(row, R.id.bookmark));
        // Showing concept 1 in the same view must reset the icon.
        rebind(rows, 0, 1);
        assertEquals(R.drawable.bookmarkicon, background(row, R.id.bookmark));
    }

    /** A bookmarked-question row reused for another question shows that question's options and answer. */
    @Test
    public void reusedBookmarkedQuestionRowShowsItsOwnOptionsAndAnswer() throws IOException {
        signIn(USER);
        bookmarkQuestion(USER, 31);                                      // five options, answer 2
        bookmarkQuestion(USER, 50);                                      // two options, answer 1
        bookmarkQuestion(USER, 26);                                      // four options, answer 1
        RecyclerView rows = list(open(BookmarkQuestionActivity.class,
                new Intent().putExtra("chapterid", 5)), R.id.recyChapter);
        // With the view reused, option 5 is hidden and option 2 is back to plain while option 1 is
        // green, so the previous binding's highlights are cleared.
        View row = rebind(rows, 0, 1);
        assertEquals(View.GONE, row.findViewById(R.id.qob5lay).getVisibility());
        assertEquals(R.drawable.button, background(row, R.id.qob2lay));
        assertEquals(R.drawable.greenbox, background(row, R.id.qob1lay));
        rebind(rows, 0, 2);
        // Binding a four-option question shows options 3 and 4 again, so hiding left by a shorter
        // question is undone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.qob3lay).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.qob4lay).getVisibility());
    }

    @Test
    public void unreachableBackendLeavesTheListsAndViewerEmpty() throws IOException {
        signIn(USER);
        // All four screens open while the backend is unreachable.
        unreachable();
        PdfChaptersActivity chapters = open(PdfChaptersActivity.class, new Intent());
        PDFDataActicity pdf = open(PDFDataActicity.class, new Intent().putExtra("chapterid", 1));
        BookmarkQuestionActivity questions = open(BookmarkQuestionActivity.class,
                new Intent().putExtra("chapterid", 1));
        BookmarkConceptActivity concepts = open(BookmarkConceptActivity.class, new Intent().putExtra("chapterid", 1));
        // All four progress bars are awaited in one condition; the question list uses INVISIBLE
        // where the others use GONE.
        settle(() -> chapters.findViewById(R.id.pBar).getVisibility() == View.GONE
                && pdf.findViewById(R.id.pBar).getVisibility() == View.GONE
                && questions.findViewById(R.id.pBar).getVisibility() == View.INVISIBLE
                && concepts.findViewById(R.id.pBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, concepts.findViewById(R.id.pBar).getVisibility());
        // No adapter and no loaded URL show that nothing from the failed loads reached the views.
        assertNull(((RecyclerView) chapters.findViewById(R.id.recyChapter)).getAdapter());
        assertNull(shadowOf((WebView) pdf.findViewById(R.id.pdfview)).getLastLoadedUrl());
        assertNull(((RecyclerView) questions.findViewById(R.id.recyChapter)).getAdapter());
        assertEquals(View.GONE, pdf.findViewById(R.id.pBar).getVisibility());
        assertEquals(View.INVISIBLE, questions.findViewById(R.id.pBar).getVisibility());
    }

    // ---- helpers ----

    /** Signs user 1 in, taps a section card on the main screen and opens what it starts. */
    private ConceptActivity section(int card, String type) {
        signIn(USER);
        MainModuleActivity main = open(MainModuleActivity.class, new Intent());
        // The main screen's card id is card_view, not the cardView used in the subject and chapter
        // rows.
        list(main, R.id.recyclertype).findViewHolderForAdapterPosition(card).itemView
                .findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type, intent.getStringExtra("type"));
        // The intent is checked to target ConceptActivity and then opened.
        return next(main, intent, ConceptActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next started intent off the queue, so each call consumes one start.
        return next(from, shadowOf(from).getNextStartedActivity(), screen);
    }

    private static <T extends Activity> T next(Activity from, Intent intent, Class<T> screen) {
        // The class is checked before opening, so a wrong navigation fails here and not in a later
        // cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void tap(RecyclerView rows, int position, int id) {
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    private static String html(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    private static String labels(Spinner spinner) {
        // The spinner's adapter may be set only after the load replies, hence the wait.
        settle(() -> spinner.getAdapter() != null);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            s.append(i == 0 ? "" : ",").append(spinner.getAdapter().getItem(i));
        }
        return s.toString();
    }

    /** Picks a spinner entry and waits for the list's new adapter, laid out. */
    private static void pick(Spinner spinner, int position, RecyclerView rows) {
        // The current adapter is kept so the wait below ends only when the filter has installed a
        // new one.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // Passing false applies the selection without animation; the listener still fires and
        // starts the filter.
        spinner.setSelection(position, false);
        // An updated adapter that keeps the same object never ends this wait, so the filter has to
        // install a new adapter.
        settle(() -> rows.getAdapter() != before);
        // Laying out at 1080x1920 creates the view holders that findViewHolderForAdapterPosition
        // returns.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    private static void bookmarkQuestion(int user, int question) throws IOException {
        Requestbody body = new Requestbody();
        body.setUser_id(user);
        body.setQuestion_id(question);
        // Status is compared as the string "true", so any other reply fails the seeding before a
        // screen opens.
        assertEquals("true", Api.getClient().create(Authentication.class).addquestionbookmark(body)
                .execute().body().getStatus());
    }

    private static void bookmarkConcept(int user, int concept) throws IOException {
        Requestbody body = new Requestbody();
        body.setUser_id(user);
        body.setConcept_id(concept);
        assertEquals("true", Api.getClient().create(Authentication.class).addconceptbookmark(body)
                .execute().body().getStatus());
    }
}
