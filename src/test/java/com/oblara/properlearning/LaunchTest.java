package com.oblara.properlearning;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsLoginFields() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.oblara.properlearning");
        android.app.Activity activity = Robolectric.buildActivity(
                com.oblara.properlearning.activity.LoginActivity.class, launch).setup().get();
        assertNotNull((EditText) activity.findViewById(R.id.edtEmail));
        assertNotNull((EditText) activity.findViewById(R.id.edtPass));
    }
}
