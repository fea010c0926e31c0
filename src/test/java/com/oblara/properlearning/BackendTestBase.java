package com.oblara.properlearning;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblara.properlearning.utility.AppConstants;
import com.oblara.properlearning.utility.SharedPreferencesUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in loaded from the shipped data, where test code
 * (and only test code) gives user 1 an access end date a year from today. User 2 stays expired.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static final int USER = 1;
    protected static final int EXPIRED_USER = 2;
    protected static BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        JsonObject data = new JsonParser().parse(new String(
                Files.readAllBytes(Paths.get("stubs/data/backend.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("users").get(USER - 1).getAsJsonObject()
                .addProperty("access_end", LocalDate.now().plusYears(1).toString());
        Path file = Files.createTempFile("backend", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        backend = BackendStub.start(0, file);
        System.setProperty("properlearning.api.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Points the app at a local port where nothing listens. */
    protected static void unreachable() throws IOException {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("properlearning.api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    /** Stores the id LoginActivity stores after a good login. */
    protected static void signIn(int userId) {
        new SharedPreferencesUtility(RuntimeEnvironment.getApplication())
                .setString(AppConstants.USER_ID, String.valueOf(userId));
    }

    /**
     * Builds and sets up a screen while holding the stand-in (its handler is synchronized on it), so
     * no reply can arrive and start a practice stopwatch during the set-up's unbounded idle().
     */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        synchronized (backend) {
            return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                    .setup().get();
        }
    }

    /**
     * Runs the main looper until done holds, letting the stand-in's replies arrive. The practice
     * stopwatch re-posts itself without delay, so the looper is stepped a bounded number of tasks.
     */
    protected static void settle(BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            step(looper);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        step(looper);
    }

    private static void step(ShadowLooper looper) {
        for (int n = 0; n < 200 && !looper.isIdle(); n++) {
            looper.runOneTask();
        }
    }

    /** Binds the list's row at one position to another, as scrolling reuses it, and returns the row. */
    @SuppressWarnings("unchecked")
    protected static View rebind(RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, to);
        return holder.itemView;
    }

    /** The drawable resource the background of the view with the id inside root was made from. */
    protected static int background(View root, int id) {
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Waits for a list to fill, lays it out and returns it. */
    protected static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
