/*
 * Robolectric tests that drive the account screens end to end against the fresh backend
 * BackendTestBase starts for each test. They type into forms and click buttons, then let settle
 * pump the main looper until a reply arrives. Assertions cover what a user would see (field
 * errors, toasts, alert text, started intents) and what ended up in shared preferences or in the
 * backend's records. prefs reads stored values, next waits for and removes the next started
 * intent, and typeLogin fills and submits the login form.
 */
package com.oblara.properlearning;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.oblara.properlearning.activity.ChangePassword;
import com.oblara.properlearning.activity.ConceptActivity;
import com.oblara.properlearning.activity.LoginActivity;
import com.oblara.properlearning.activity.MainModuleActivity;
import com.oblara.properlearning.activity.MySyllabusActivity;
import com.oblara.properlearning.activity.ProfileActivity;
import com.oblara.properlearning.activity.TestSeriesActivity;
import com.oblara.properlearning.activity.signupActivity;
import com.oblara.properlearning.interfaces.Authentication;
import com.oblara.properlearning.restApis.Api;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, sign up, main screen, sections and drawer. */
public class AccountJobsTest extends BackendTestBase {

    /**
     * Creates a fresh SharedPreferencesUtility on the test application for each call; nothing is
     * cached between reads.
     */
    private static SharedPreferencesUtility prefs() {
        return new SharedPreferencesUtility(RuntimeEnvironment.getApplication());
    }

    /**
     * Pumps the looper until some screen has been started, then takes that intent off the queue,
     * so a later call only sees later starts. If nothing starts within settle's bound,
     * getNextStartedActivity returns null and the caller's getComponent() throws.
     */
    private static Intent next(android.app.Activity activity) {
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static LoginActivity typeLogin(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPass)).setText(password);
        // The click only sends the request; its reply is handed to the main looper and is seen
        // only when a later settle runs that looper.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void j1_goodLoginStoresUserAndOpensMainScreen() {
        LoginActivity login = typeLogin(open(LoginActivity.class, new Intent()), "asha@example.com", "asha1234");
        Intent main = next(login);
        assertEquals(MainModuleActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", prefs().getString(AppConstants.USER_ID, ""));
        assertEquals("Asha Verma", prefs().getString(AppConstants.USER_NAME, ""));
        // Opens the main screen with the intent login started, so it reads the id login has just
        // stored; list waits until subject rows exist before they are counted.
        MainModuleActivity screen = open(MainModuleActivity.class, main);
        assertEquals(2, list(screen, R.id.recySubject).getAdapter().getItemCount());
    }

    @Test
    public void loginOfAUserWithoutANameStillStoresTheId() {
        // An id is stored first, so the assert on "3" shows that login replaces an earlier id
        // instead of keeping it.
        signIn(USER);
        LoginActivity login = typeLogin(open(LoginActivity.class, new Intent()), "kiran@example.com", "kiran1234");
        assertEquals(MainModuleActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("3", prefs().getString(AppConstants.USER_ID, ""));
    }

    @Test
    public void loginRefusesEmptyEmailWrongPasswordAndNoNetwork() {
        // With an empty email the check is expected to stop the login on the spot, which is why
        // the asserts need no settle.
        LoginActivity login = typeLogin(open(LoginActivity.class, new Intent()), "", "asha1234");
        assertNotNull(((EditText) login.findViewById(R.id.edtEmail)).getError());
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.pBar).getVisibility());

        typeLogin(login, "asha@example.com", "wrong");
        // The error from the empty email has to be cleared once the field is filled, even though
        // the server still refuses the password.
        assertNull(((EditText) login.findViewById(R.id.edtEmail)).getError());
        // The toast appears only after the backend's reply is delivered on the main looper, hence
        // the wait.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The default "" is returned here, which shows the refused login stored no id.
        assertEquals("", prefs().getString(AppConstants.USER_ID, ""));

        // With no active network info, Utility.isNetworkAvailable returns false; the screen is
        // expected to show the "No internet" alert and start nothing.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        typeLogin(login, "asha@example.com", "asha1234");
        assertEquals("No internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j2_signUpChecksOtpAndRegistersEnquiry() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.txtSignIn).performClick();
        signupActivity signup = open(signupActivity.class, next(login));
        Spinner classes = signup.findViewById(R.id.spn_class), boards = signup.findViewById(R.id.spn_board);
        // Both spinners are filled from server replies, so the test waits for both adapters before
        // reading entries.
        settle(() -> classes.getAdapter() != null && boards.getAdapter() != null);
        assertEquals("Class 11", classes.getAdapter().getItem(0));
        assertEquals("State Board", boards.getAdapter().getItem(1));
        // Selects the second entry of each spinner; with the shipped data both picks are expected
        // to be recorded as id 2 in the enquiry.
        classes.setSelection(1);
        boards.setSelection(1);
        ((EditText) signup.findViewById(R.id.edtName)).setText("Meera Das");
        ((EditText) signup.findViewById(R.id.edtEmail)).setText("meera@example.com");
        ((EditText) signup.findViewById(R.id.edtMobile)).setText("9876500009");
        signup.findViewById(R.id.btnSendOtp).performClick();
        settle(() -> "OTP sent".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the activity's private otp field by reflection to learn the code that was sent.
        // Renaming the field, or changing its type from Integer, breaks this test.
        Field kept = signupActivity.class.getDeclaredField("otp");
        kept.setAccessible(true);
        Integer otp = (Integer) kept.get(signup);
        assertNotNull(otp);

        EditText typed = signup.findViewById(R.id.edtOtp);
        // Any value except the real code: otp + 1, or 1000 when otp is 9999. For example, 4321
        // gives "4322", and 9999 gives "1000" instead of the five-digit 10000.
        typed.setText(String.valueOf(otp == 9999 ? 1000 : otp + 1));
        signup.findViewById(R.id.btnRegister).performClick();
        // Checked straight after the click with no settle, so the mismatch is expected to be
        // caught locally; the empty enquiries list confirms that nothing reached the backend.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(enquiries().isEmpty());

        typed.setText(String.valueOf(otp));
        signup.findViewById(R.id.btnRegister).performClick();
        Intent back = next(signup);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(signup.isFinishing());
        // Index 0 is this registration, because the list was still empty after the failed attempt.
        JsonObject enquiry = enquiries().get(0);
        assertEquals("Meera Das", enquiry.get("name").getAsString());
        assertEquals(2, enquiry.get("student_class_id").getAsInt());
        assertEquals(2, enquiry.get("board_id").getAsInt());
    }

    /**
     * Reads the backend's private enquiries field by reflection, so the field name and its
     * JsonObject elements tie this test to BackendStub. The list object itself is returned, not a
     * copy.
     */
    @SuppressWarnings("unchecked")
    private List<JsonObject> enquiries() throws Exception {
        Field f = backend.getClass().getDeclaredField("enquiries");
        f.setAccessible(true);
        return (List<JsonObject>) f.get(backend);
    }

    @Test
    public void signUpRefusesMissingFieldsAndRegisteredEmail() {
        signupActivity signup = open(signupActivity.class, new Intent());
        // Waits for the class spinner so the screen's load replies are in before the clicks.
        settle(() -> ((Spinner) signup.findViewById(R.id.spn_class)).getAdapter() != null);
        ((EditText) signup.findViewById(R.id.edtEmail)).setText("asha@example.com");
        // Only the email is filled, so name and mobile should both get errors and the progress bar
        // should stay hidden.
        signup.findViewById(R.id.btnSendOtp).performClick();
        assertNotNull(((EditText) signup.findViewById(R.id.edtName)).getError());
        assertNotNull(((EditText) signup.findViewById(R.id.edtMobile)).getError());
        assertNotEquals(View.VISIBLE, signup.findViewById(R.id.pBar).getVisibility());

        ((EditText) signup.findViewById(R.id.edtName)).setText("Asha");
        ((EditText) signup.findViewById(R.id.edtMobile)).setText("9876500001");
        // Register before any OTP was sent is expected to answer "Invalid OTP".
        signup.findViewById(R.id.btnRegister).performClick();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        signup.findViewById(R.id.btnSendOtp).performClick();
        settle(() -> "OTP not sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OTP not sent", ShadowToast.getTextOfLatestToast());
    }

    /** Records a practice answer the way QuestionActivity does. */
    private static void practise(int question, String option, int seconds) throws Exception {
        Requestbody body = new Requestbody();
        body.setUser_id(USER);
        body.setQuestion_id(question);
        body.setOption(option);
        body.setTime_taken(seconds);
        // Calls submitdata synchronously with execute(), so the main-thread callback executor is
        // bypassed and the answer is stored before the screen opens. The call fails unless the
        // status is "true", and a null body would throw.
        assertEquals("true", Api.getClient().create(Authentication.class).submitdata(body).execute().body().getStatus());
    }

    @Test
    public void j3_mainScreenShowsUserClassAndSubjectProgress() throws Exception {
        // Two answers by user 1 before the screen opens: 90 s on question 1 and 30 s on question
        // 5, both expected under Physics.
        practise(1, "option2", 90);
        practise(5, "option1", 30);
        signIn(USER);
        // signIn writes only the id, so the name shown in the drawer header is stored by hand.
        prefs().setString(AppConstants.USER_NAME, "Asha Verma");
        MainModuleActivity main = open(MainModuleActivity.class, new Intent());
        RecyclerView subjects = list(main, R.id.recySubject);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha Verma", ((TextView) header.findViewById(R.id.navheader)).getText().toString());
        assertEquals("Class 11", ((TextView) header.findViewById(R.id.tv_class_name)).getText().toString());
        View physics = subjects.getChildAt(0);
        assertEquals("Physics", ((TextView) physics.findViewById(R.id.txtSubject)).getText().toString());
        // The progress value is integer percent: 2 * 100 / 13 = 15.38, truncated to 15.
        assertEquals(15, ((ProgressBar) physics.findViewById(R.id.pBar)).getProgress()); // 2 of 13 questions
        assertEquals("2", ((TextView) physics.findViewById(R.id.practicedques)).getText().toString());
        // 90 + 30 = 120 seconds, shown as whole minutes.
        assertEquals("2 min", ((TextView) physics.findViewById(R.id.totaltime)).getText().toString());
        assertEquals(0, ((ProgressBar) subjects.getChildAt(1).findViewById(R.id.pBar)).getProgress());
        // Once the data is in, any loading dialog must be gone.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mainScreenWithoutAStoredIdDropsItsLoadingDialog() {
        open(MainModuleActivity.class, new Intent());
        // getLatestDialog must not be null here, so the screen is expected to create a dialog and
        // then dismiss it even with no id stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expiredAccountGetsDialogWhoseOkClosesTheApp() {
        // User 1's access end is moved a year ahead during set-up, but user 2 keeps the shipped
        // date.
        signIn(EXPIRED_USER);
        MainModuleActivity main = open(MainModuleActivity.class, new Intent());
        // Waits for the dialog that has a bt_ok button in particular, because a loading dialog may
        // be the latest one first.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        Button ok = expired.findViewById(R.id.bt_ok);
        ok.performClick();
        // OK must both close the dialog and finish the main screen.
        assertTrue(!expired.isShowing() && main.isFinishing());
    }

    @Test
    public void j4_sectionCardsAndDrawerOpenTheirScreens() {
        signIn(USER);
        MainModuleActivity main = open(MainModuleActivity.class, new Intent());
        RecyclerView cards = list(main, R.id.recyclertype);
        // Expected "type" extra for each card in order; the first five drawer items below are
        // expected to open the same types in the same order.
        String[] types = {"Video", "Concept", "PDF Notes", "BookMarks", "Question Set"};
        for (int i = 0; i < types.length; i++) {
            // Child index equals adapter position here because list laid the list out from the top
            // just before.
            cards.getChildAt(i).performClick();
            assertOpens(main, ConceptActivity.class, types[i]);
        }
        NavigationView drawer = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_video, R.id.nav_concept, R.id.nav_pdfnotes, R.id.nav_bookmark, R.id.nav_questionset};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the drawer item's action directly, without opening the
            // drawer.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertOpens(main, ConceptActivity.class, types[i]);
        }
        int[] others = {R.id.nav_test, R.id.nav_practice, R.id.nav_profile, R.id.nav_syllabus, R.id.nav_changepass};
        // nav_practice is expected to start MainModuleActivity again.
        Class<?>[] screens = {TestSeriesActivity.class, MainModuleActivity.class, ProfileActivity.class,
                MySyllabusActivity.class, ChangePassword.class};
        for (int i = 0; i < others.length; i++) {
            drawer.getMenu().performIdentifierAction(others[i], 0);
            assertOpens(main, screens[i], null);
        }
        // Before logout the main screen must still be alive, since every item above only started
        // another screen.
        assertTrue(!main.isFinishing());
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertOpens(main, LoginActivity.class, null);
        // With a default of "1", a removed key would fail this assert, so logout is expected to
        // store an empty id rather than delete it.
        assertEquals("", prefs().getString(AppConstants.USER_ID, "1"));
        assertTrue(main.isFinishing());
    }

    /**
     * Takes exactly one started intent, checks its class and its "type" extra (null means no extra
     * expected), then requires that nothing else was started, so each action launches exactly one
     * screen.
     */
    private static void assertOpens(android.app.Activity from, Class<?> screen, String type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
