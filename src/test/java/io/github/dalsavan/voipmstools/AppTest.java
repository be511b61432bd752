package io.github.dalsavan.voipmstools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import fi.iki.elonen.NanoHTTPD;
import voipms.ApiServer;

/**
 * Runs the app under Robolectric as a phone does: an activity started, and the one it asks for
 * followed, against the REST API replacement of stubs/ on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public abstract class AppTest {

    private static ApiServer api;
    private static int apiPort;
    private final List<ActivityController<?>> started = new ArrayList<>();

    static {
        // Retrofit and OkHttp take the host for a phone by this name, as a phone's runtime gives
        // it; Retrofit then calls back on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        startApi(0);
        System.setProperty("voipms.api.url", "http://127.0.0.1:" + apiPort + "/");
    }

    protected static void startApi(int port) {
        try {
            api = new ApiServer(new File("stubs/voipms/data.json"), port);
            api.start();
            apiPort = api.getListeningPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected interface Step {
        void run() throws Exception;
    }

    /** Stops the API replacement for the duration of during, then starts it again. */
    protected static void withoutApi(Step during) throws Exception {
        api.stop();
        try {
            during.run();
        } finally {
            startApi(apiPort);
        }
    }

    /** Runs during while the API's port answers every request with an HTTP error and no body. */
    protected static void withErrorReplies(Step during) throws Exception {
        withoutApi(() -> {
            NanoHTTPD failing = new NanoHTTPD("127.0.0.1", apiPort) {
                @Override
                public Response serve(IHTTPSession session) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "");
                }
            };
            try {
                failing.start();
                during.run();
            } finally {
                failing.stop();
            }
        });
    }

    /** Stores the data file's account as the app's credentials, or a wrong password. */
    protected static void signIn(boolean rightPassword) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api_email", "demo@example.com")
                .putString("api_password", rightPassword ? "demo-password" : "wrong").commit();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return start(type.asSubclass(Activity.class), intent);
    }

    /** Recreates the activity as a configuration change does, such as a rotation, and returns the new one. */
    protected Activity recreate(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    /** Destroys what the test started, which stops the mailbox's audio server on its fixed port. */
    @After
    public void closeActivities() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Presses a button of the dialog shown under the given tag. */
    protected static void answer(AppCompatActivity activity, String tag, int button) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread a frame at a time until done holds, while answers arrive from other threads. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        int frames = 0;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        } while (!done.getAsBoolean() && ++frames < 1000);
        assertTrue(done.getAsBoolean());
    }

    /** How many views with the given id show under root. */
    protected static int showing(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = root.getId() == id ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                count += showing(((ViewGroup) root).getChildAt(i), id);
            }
        }
        return count;
    }

    /** The texts shown under root, depth first: of the views with the given ids, or all. */
    protected static List<String> texts(View root, Integer... ids) {
        List<String> texts = new ArrayList<>();
        collect(root, Arrays.asList(ids), texts);
        return texts;
    }

    private static void collect(View view, List<Integer> ids, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (ids.isEmpty() || ids.contains(view.getId()))) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), ids, texts);
            }
        }
    }
}
