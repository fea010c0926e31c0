/*
 * Drives the profile, syllabus and change-password screens, plus a set of activities that no other
 * screen starts, through their views. Each test signs a user in, opens a screen with the base
 * class helpers, and clicks or types into it. It then checks the screen itself, the activity it
 * starts next, or a freshly reopened screen that reads the saved values back. Backend replies
 * arrive asynchronously, so each wait goes through settle with the condition the next assertions
 * rely on. The syllabus tests share openChangeDialog and examBox, which need the dialog's exam
 * list to be laid out so its rows exist as children.
 */
package com.oblara.properlearning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblara.properlearning.activity.BookmarkschapterActivity;
import com.oblara.properlearning.activity.ChangePassword;
import com.oblara.properlearning.activity.ConceptSessionActivity;
import com.oblara.properlearning.activity.LoginActivity;
import com.oblara.properlearning.activity.MainModuleActivity;
import com.oblara.properlearning.activity.MySyllabusActivity;
import com.oblara.properlearning.activity.NotesActivity;
import com.oblara.properlearning.activity.PdfNotesActivity;
import com.oblara.properlearning.activity.PractiseActivity;
import com.oblara.properlearning.activity.ProfileActivity;
import com.oblara.properlearning.activity.TestdetailsActivity;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, syllabus, password and unlinked screens, and the rules they rest on. */
public class ProfileJobsTest extends BackendTestBase {

    @Test
    public void profileShowsUserAndUpdateSavesName() {
        signIn(USER);
        // openProfile returns only once the email field is filled, so these three assertions read
        // loaded values rather than empty fields.
        ProfileActivity profile = openProfile();
        assertEquals("asha@example.com", text(profile, R.id.edtEmail));
        assertEquals("9876500001", text(profile, R.id.edtmobile));
        assertEquals("Asha Verma", text(profile, R.id.name));

        ((EditText) profile.findViewById(R.id.name)).setText("Asha Rao");
        // Update sends the edited name; once the activity finishes, the started intent shows the
        // screen hands over to MainModuleActivity.
        profile.findViewById(R.id.update).performClick();
        settle(profile::isFinishing);
        assertEquals(MainModuleActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // A new ProfileActivity loads the user again, so reading "Asha Rao" here proves the name
        // was stored and not just left in the old field.
        assertEquals("Asha Rao", text(openProfile(), R.id.name));
    }

    @Test
    public void syllabusListsChoicesAndChangeDialogSavesNewClass() {
        signIn(USER);
        MySyllabusActivity screen = open(MySyllabusActivity.class, new Intent());
        // Rows are read in child order; this is the order before any change, and the
        // saved-syllabus test shows a saved choice moving to the front.
        assertEquals(Arrays.asList("CBSE", "State Board"), texts(list(screen, R.id.rv_board), R.id.tv_name));
        assertEquals(Arrays.asList("Class 11", "Class 12"), texts(list(screen, R.id.rv_class), R.id.tv_name));
        assertEquals(Arrays.asList("JEE", "NEET"), texts(list(screen, R.id.rv_exam), R.id.tv_name));

        // openChangeDialog first waits for the syllabus lists, because the dialog's choices come
        // from that load.
        AlertDialog dialog = openChangeDialog(screen);
        View update = dialog.findViewById(R.id.bt_update);
        // The checks run class, then board, then exam: each click with a choice missing toasts the
        // first missing one, so choices are made in that order to reach all three messages.
        update.performClick();
        assertEquals("Please select Class", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.spn_class)).setSelection(2);
        update.performClick();
        assertEquals("Please select Board", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.spn_board)).setSelection(1);
        update.performClick();
        assertEquals("Please select Exam", ShadowToast.getTextOfLatestToast());
        // examBox takes the second child row of the dialog's exam list and clicks its check box.
        examBox(dialog, 1).performClick();
        update.performClick();
        settle(screen::isFinishing);

        // Opening the intent the finished screen started shows the subject list that follows from
        // the newly saved class, board and exam.
        MainModuleActivity main = open(MainModuleActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(Arrays.asList("Chemistry", "Biology"), texts(list(main, R.id.recySubject), R.id.txtSubject));
    }

    @Test
    public void changePasswordNeedsTheRightOldOneAndNewOneLogsIn() {
        signIn(USER);
        ChangePassword form = open(ChangePassword.class, new Intent());
        View pBar = form.findViewById(R.id.pBar);
        // With a wrong old password the progress bar goes invisible when the reply is handled, yet
        // the form neither finishes nor starts anything.
        typePasswords(form, "wrong-old", "fresh5678");
        settle(() -> pBar.getVisibility() == View.INVISIBLE);
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        // The original password still being accepted shows the refused try changed nothing.
        typePasswords(form, "asha1234", "fresh5678");
        // The right old password finishes the form and starts MainModuleActivity.
        settle(form::isFinishing);
        assertEquals(MainModuleActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // The stored id is reset before the login form runs, so the "1" checked at the end has to
        // come from this login.
        signIn(0);
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edtEmail)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.edtPass)).setText("fresh5678");
        login.findViewById(R.id.btnLogin).performClick();
        // peekNextStartedActivity leaves the queued intent in place, so the getNextStartedActivity
        // call below still returns it.
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainModuleActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the new password proves the change was saved, and the stored id is that
        // of the signed-in user.
        assertEquals("1", new SharedPreferencesUtility(login).getString(AppConstants.USER_ID, ""));
    }

    @Test
    public void unlinkedScreensAreRegisteredAndOpenWithTheirLayouts() throws Exception {
        // Each activity is mapped to the layout it should show; LinkedHashMap keeps the order, so
        // they are checked in the listed order.
        Map<Class<? extends Activity>, Integer> screens = new LinkedHashMap<>();
        screens.put(MCQActivity.class, R.layout.activity_m_c_q);
        screens.put(NotesActivity.class, R.layout.activity_notes);
        screens.put(PractiseActivity.class, R.layout.activity_practise);
        screens.put(ConceptSessionActivity.class, R.layout.activity_concept_session);
        screens.put(TestdetailsActivity.class, R.layout.activity_testdetails);
        screens.put(PdfNotesActivity.class, R.layout.activity_pdf_notes);
        screens.put(BookmarkschapterActivity.class, R.layout.activity_bookmarkschapter);
        for (Map.Entry<Class<? extends Activity>, Integer> e : screens.entrySet()) {
            // getActivityInfo throws when the activity is not declared in the manifest, which is
            // why the method throws Exception; the returned info is not used.
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), e.getKey()), 0);
            Activity screen = open(e.getKey(), new Intent());
            ViewGroup content = screen.findViewById(android.R.id.content);
            // Inflating with attachToRoot false builds a separate tree of the expected layout and
            // leaves the screen's content unchanged.
            View expected = LayoutInflater.from(screen).inflate(e.getValue(), content, false);
            // Both trees are compared as shape strings, and the message names the activity that
            // differs.
            assertEquals(e.getKey().getSimpleName(), shape(expected), shape(content.getChildAt(0)));
        }
    }

    /** The dialog's spinner positions skip the placeholder, and unchecking an exam drops that exam. */
    @Test
    public void savedSyllabusComesBackFirstWithOnlyTheCheckedExams() {
        signIn(USER);
        MySyllabusActivity screen = open(MySyllabusActivity.class, new Intent());
        // Class position 1 and board position 2, both past the placeholder, are the values
        // expected back as "Class 11" and "State Board".
        AlertDialog dialog = openChangeDialog(screen);
        ((Spinner) dialog.findViewById(R.id.spn_class)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spn_board)).setSelection(2);
        // Checking rows 0 and 1 and then unchecking row 0 leaves only the second exam checked.
        examBox(dialog, 0).performClick();
        examBox(dialog, 1).performClick();
        examBox(dialog, 0).performClick();
        dialog.findViewById(R.id.bt_update).performClick();
        settle(screen::isFinishing);

        MySyllabusActivity again = open(MySyllabusActivity.class, new Intent());
        // Reopened, the saved board and class come first in their lists.
        assertEquals("State Board", texts(list(again, R.id.rv_board), R.id.tv_name).get(0));
        assertEquals("Class 11", texts(list(again, R.id.rv_class), R.id.tv_name).get(0));
        // NEET now comes before JEE, the reverse of the order before saving, so only the exam left
        // checked was saved and moved to the front.
        assertEquals(Arrays.asList("NEET", "JEE"), texts(list(again, R.id.rv_exam), R.id.tv_name));
    }

    /** An exam row reused for another exam shows that exam's box, not the one checked before. */
    @Test
    public void reusedExamRowShowsItsOwnCheck() {
        signIn(USER);
        MySyllabusActivity screen = open(MySyllabusActivity.class, new Intent());
        AlertDialog dialog = openChangeDialog(screen);
        examBox(dialog, 0).performClick();
        RecyclerView exams = dialog.findViewById(R.id.rv_exam_checkbox);
        // rebind shows exam 1 in row 0's view; its box must be unchecked, because only exam 0 was
        // checked.
        CheckBox box = rebind(exams, 0, 1).findViewById(R.id.cb_choice);
        assertFalse(box.isChecked());
        // Binding row 0's view back to exam 0 checks the same box again, so the check state is
        // kept per exam, not per view.
        rebind(exams, 0, 0);
        assertTrue(box.isChecked());
    }

    @Test
    public void refusedProfileUpdateKeepsTheScreen() {
        signIn(USER);
        ProfileActivity profile = openProfile();
        ((EditText) profile.findViewById(R.id.name)).setText("  ");
        profile.findViewById(R.id.update).performClick();
        View pBar = profile.findViewById(R.id.pBar);
        settle(() -> pBar.getVisibility() == View.INVISIBLE);
        assertFalse(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("Asha Verma", text(openProfile(), R.id.name));
    }

    @Test
    public void unreachableBackendStopsTheSyllabusProgress() throws IOException {
        signIn(USER);
        // unreachable is called before the screen opens, so its very first load fails; the
        // progress bar must end up GONE, not just invisible.
        unreachable();
        MySyllabusActivity screen = open(MySyllabusActivity.class, new Intent());
        settle(() -> screen.findViewById(R.id.pBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.pBar).getVisibility());
    }

    private static ProfileActivity openProfile() {
        ProfileActivity profile = open(ProfileActivity.class, new Intent());
        // A non-empty email field is the sign that the profile load has replied.
        settle(() -> text(profile, R.id.edtEmail).length() > 0);
        return profile;
    }

    /**
     * Fills both password fields and clicks update; waiting for the reply is left to the caller.
     */
    private static void typePasswords(ChangePassword form, String old, String fresh) {
        ((EditText) form.findViewById(R.id.oldpass)).setText(old);
        ((EditText) form.findViewById(R.id.newPass)).setText(fresh);
        form.findViewById(R.id.update).performClick();
    }

    /** Waits for the syllabus load, which builds the dialog's choices, then opens the dialog. */
    private static AlertDialog openChangeDialog(MySyllabusActivity screen) {
        // The returned list is not used; the call is made only for its wait on the syllabus load.
        list(screen, R.id.rv_board);
        screen.findViewById(R.id.bt_change_syllabus).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView exams = dialog.findViewById(R.id.rv_exam_checkbox);
        // The dialog's RecyclerView gets no layout pass on its own here; measuring and laying it
        // out at 1080x1920 creates the child rows that examBox reads with getChildAt.
        exams.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        exams.layout(0, 0, 1080, 1920);
        return dialog;
    }

    private static View examBox(AlertDialog dialog, int row) {
        RecyclerView exams = dialog.findViewById(R.id.rv_exam_checkbox);
        // Row is a child index, which matches the adapter position only while the list is
        // unscrolled.
        return exams.getChildAt(row).findViewById(R.id.cb_choice);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only laid-out children are read, so a list longer than its view would be cut to the rows
     * that fit.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static String shape(View view) {
        // Builds class name, '#' and id, then each child's shape in parentheses, recursively; for
        // example a FrameLayout with no id holding one TextView of id 5 gives
        // "android.widget.FrameLayout#-1(android.widget.TextView#5)".
        StringBuilder s = new StringBuilder(view.getClass().getName()).append('#').append(view.getId());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                s.append('(').append(shape(group.getChildAt(i))).append(')');
            }
        }
        return s.toString();
    }
}
