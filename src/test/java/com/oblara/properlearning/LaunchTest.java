/*
 * Checks that the app's launcher entry resolves to LoginActivity and that this screen, once
 * Robolectric has created, started and resumed it, holds both the email and password fields.
 */
package com.oblara.properlearning;

import android.content.Intent;
import android.widget.EditText;

import com.oblara.properlearning.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Does not extend BackendTestBase, so no backend is started for this test and the login screen is
 * never submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsLoginFields() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.oblara.properlearning");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNotNull((EditText) activity.findViewById(R.id.edtEmail));
        assertNotNull((EditText) activity.findViewById(R.id.edtPass));
    }
}
