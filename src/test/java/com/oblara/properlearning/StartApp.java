/*
 * Starts a BackendStub on the JSON data named by the backendstub.data property (default
 * stubs/data/backend.json) and passes its address to the app through the properlearning.api.url
 * system property. It then launches the package's launcher activity under Robolectric, prints
 * every visible text in its view tree depth-first, and draws the laid-out screen into a PNG. The
 * property is set before the activity is built, so it is already in place while the activity's
 * set-up runs.
 */
package com.oblara.properlearning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import backendstub.BackendStub;

/**
 * The start command (mvn test -Dtest=StartApp): starts the backend stand-in with its shipped data,
 * opens the launcher screen pointed at it, prints the texts it shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start(0, Paths.get(System.getProperty("backendstub.data", "stubs/data/backend.json")));
        System.setProperty("properlearning.api.url", backend.url());
        System.out.println("Backend stand-in at " + backend.url());
        // The launcher intent's component holds the activity class name, which Class.forName
        // loads; setup() then takes the activity through create, start, resume and visible. A
        // manifest without a launcher entry leaves launch null, and the next line then throws a
        // NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        // An exact 1080 by 1920 measure and layout give every view a size to draw into, and the
        // bitmap below has the same size, so the whole screen fits.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The buildDirectory property chooses the output folder; without it the file goes to
        // target/start-screen.png.
        String png = System.getProperty("buildDirectory", "target") + "/start-screen.png";
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
        backend.stop();
    }

    /**
     * Recurses depth-first and prints one line per visible TextView, including subclasses such as
     * buttons and edit fields. Empty text prints the hint in brackets, or "[null]" if there is no
     * hint. Only the view's own visibility is checked, so texts inside a hidden parent are still
     * printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
