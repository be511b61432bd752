/*
 * Opens each API-backed screen, a card of DetailedInfoActivity or a MailboxActivity, and checks
 * what its RecyclerView shows, the menus that change the request, row clicks, message playback,
 * error toasts, and how each screen survives recreation. Helpers from AppTest start activities,
 * wait on conditions, run the main looper, and can cut the API or make it reply with errors for
 * the failure paths. Replies arrive on other threads, so every check on shown data comes after a
 * wait.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

import app.ui.SectionHeaderDecoration;
import io.github.dalsavan.voipmstools.AppTest;
import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.DetailedInfoActivity;
import io.github.dalsavan.voipmstools.activities.InfoListActivity;
import io.github.dalsavan.voipmstools.activities.MailboxActivity;

/** The screens on the REST API: activity, fragment, VoipmsClient, the replacement on loopback. */
public class ApiScreensTest extends AppTest {

    @Before
    public void setUp() {
        // Each test starts signed in; errorsShowTheirToasts signs out and in again itself.
        signIn(true);
    }

    private AppCompatActivity open(String card) {
        // The extra names the card to show; its title also becomes the action bar subtitle.
        return start(DetailedInfoActivity.class,
                new Intent().putExtra("InfoListFragment_title", card));
    }

    /** Mailbox 1001, with the message audio registered so that the local player can play it. */
    private AppCompatActivity openMailbox() throws Exception {
        // The audio is registered under a data: URI holding the message file in base64, with a
        // length of 4000 ms and no preparation delay, so a player given that URI can prepare and
        // play it.
        String audio = Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get("stubs/voipms/message.mp3")));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("data:audio/mp3;base64," + audio),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        return start(MailboxActivity.class, new Intent().putExtra("Mailbox Number", 1001L));
    }

    private static List<String> shown(Activity activity, int list, Integer... ids) throws InterruptedException {
        RecyclerView view = activity.findViewById(list);
        // Waits for items and for laid-out rows, because the texts are read from the child views
        // and an unlaid list would read as empty.
        await(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0 && view.getChildCount() > 0);
        return texts(view, ids);
    }

    @Test
    public void usageSummaryShowsTheSevenFigures() throws Exception {
        AppCompatActivity activity = open("Usage Summary");
        RecyclerView list = activity.findViewById(R.id.usage_summary_recycler_view);
        // The reply comes in asynchronously, so the wait is on the balance figure itself.
        await(() -> texts(list).contains("$49.86"));
        // Seven label and value pairs, in order.
        assertEquals(List.of("Current balance", "$49.86", "Spent today", "$0.04", "Calls today", "2",
                "Time today", "00:03:30", "Spent in total", "$0.14", "Calls in total", "6",
                "Time in total", "00:13:30"), texts(list));
        assertEquals("Usage Summary", activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void callLogShowsTheWindowThatTheMenuChooses() throws Exception {
        AppCompatActivity activity = open("Call Log");
        // The ids limit the texts to header dates and caller IDs, two calls under Today and two
        // under Yesterday.
        assertEquals(List.of("Today", "\"Alice\" <5145550101>", "5145550199",
                "Yesterday", "ANONYMOUS", "5145550123"),
                shown(activity, R.id.call_log_recycler_view, R.id.date_text, R.id.caller_id));
        // The window shown before any menu choice.
        assertEquals("Last 15 days", activity.getSupportActionBar().getTitle());
        // The divider above a later day's header is drawn in the gap kept above it, not over it.
        RecyclerView list = activity.findViewById(R.id.call_log_recycler_view);
        Drawable divider = ContextCompat.getDrawable(activity, R.drawable.divider);
        // onDraw on a blank canvas sets the divider's bounds from the live rows; position 2 is the
        // last call of today and position 3 the Yesterday header.
        new SectionHeaderDecoration(divider).onDraw(new Canvas(), list, new RecyclerView.State());
        assertTrue(divider.getBounds().top >= list.findViewHolderForAdapterPosition(2).itemView.getBottom());
        assertTrue(divider.getBounds().bottom <= list.findViewHolderForAdapterPosition(3).itemView.getTop());

        // The wait is on a caller that only the longer window returns, which shows the new reply
        // has been bound.
        shadowOf(activity).clickMenuItem(R.id.call_length_2_months);
        await(() -> texts(list, R.id.caller_id).contains("18005550177"));
        assertEquals(List.of("\"Alice\" <5145550101>", "5145550199", "ANONYMOUS", "5145550123",
                "\"Bob\" <4385550142>", "18005550177"), texts(list, R.id.caller_id));
        // Four day headers now head the six calls.
        assertEquals(4, texts(list, R.id.date_text).size());
        assertEquals("Last 2 months", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void callRowOpensTheSheetOrToastsForAWithheldCaller() throws Exception {
        AppCompatActivity activity = open("Call Log");
        shown(activity, R.id.call_log_recycler_view);
        RecyclerView list = activity.findViewById(R.id.call_log_recycler_view);

        // Position 4 is the row with the ANONYMOUS caller ID, which has no number to call.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("No number to call for this caller", ShadowToast.getTextOfLatestToast());

        // Position 1 is the first call today, whose caller ID carries a number in angle brackets.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the sheet's fragment transaction run before the activity is recreated.
        idle();
        // The open sheet comes back with its caller and number when the screen is recreated.
        activity = (AppCompatActivity) recreate(activity);
        // After recreation the sheet is found again by its tag.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CallLogViewHolder");
        // The title quotes the whole caller ID, while Copy number copies only the number inside
        // the brackets.
        assertEquals(List.of("Call \"Alice\" <5145550101>", "Call", "Copy number"), texts(sheet.getView()));
        sheet.getView().findViewById(R.id.call_log_bottom_sheet_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5145550101", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void voicemailListsTheMailboxesAndOpensOne() throws Exception {
        AppCompatActivity activity = open("Voicemail");
        // Each mailbox row gives its number, name, and the labelled counts of new and urgent
        // messages.
        assertEquals(List.of("1001", "Main", "New", "1", "Urgent", "1", "1002", "Support", "New", "1", "Urgent", "0"),
                shown(activity, R.id.voicemail_recycler_view));
        RecyclerView list = activity.findViewById(R.id.voicemail_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The activity that the row click started.
        Activity mailbox = follow(activity);
        assertEquals(MailboxActivity.class, mailbox.getClass());
        assertEquals("Mailbox 1001", ((AppCompatActivity) mailbox).getSupportActionBar().getTitle());
        // Up leads from the mailbox back to this voicemail screen, and from it to the main list.
        assertEquals(DetailedInfoActivity.class.getName(),
                ((AppCompatActivity) mailbox).getSupportParentActivityIntent().getComponent().getClassName());
        // Single top, so Up from the mailbox reaches the existing voicemail screen with its card
        // extra instead of a new instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        assertEquals(InfoListActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void mailboxListsNewestFirstAndPlaysAMessage() throws Exception {
        AppCompatActivity activity = openMailbox();
        List<String> callers = shown(activity, R.id.mailbox_recycler_view, R.id.voicemail_message_caller_id);
        // Three message rows, newest first.
        assertEquals(List.of("\"Alice\" <5145550101>", "\"Bob\" <4385550142>", "\"Carol\" <5145550103>"), callers);
        // The adapter holds six items while three rows carry a caller ID.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.mailbox_recycler_view)).getAdapter().getItemCount());

        MailboxFragment fragment = (MailboxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = activity.findViewById(R.id.mailbox_recycler_view);
        // Position 1 holds the first message row.
        ImageView play = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voicemail_message_play);
        play.performClick();
        // The fragment's player field is read directly from this package; it plays only after the
        // audio has been fetched and prepared.
        await(() -> fragment.mediaPlayer.isPlaying());
        // The icon is looked up afresh after playback starts, in case the row was rebound.
        ImageView shownIcon = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voicemail_message_play);
        assertEquals(R.drawable.ic_stop_button, shadowOf(shownIcon.getDrawable()).getCreatedFromResId());

        shownIcon.performClick();
        // The second click stops playback at once, with no wait.
        assertFalse(fragment.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_button, shadowOf(shownIcon.getDrawable()).getCreatedFromResId());
    }

    /** The mailbox's playing state when a download is stopped, fails, or outlives its screen. */
    @Test
    public void playbackEndsWithAStopAFailureOrTheScreen() throws Exception {
        AppCompatActivity activity = openMailbox();
        shown(activity, R.id.mailbox_recycler_view);
        MailboxFragment fragment = (MailboxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = activity.findViewById(R.id.mailbox_recycler_view);
        ImageView play = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voicemail_message_play);

        // Stop while the audio downloads: the idle player is left alone. On a phone, stop() there
        // puts it in its error state.
        shadowOf(fragment.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Two clicks with no wait, so the second lands while the audio is still downloading.
        play.performClick();
        play.performClick();
        // IDLE rather than ERROR shows that no player call was made in the wrong state.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(fragment.mediaPlayer).getState());
        // Lets that download finish so its answer does not run during the next step.
        awaitAnswer();

        // A download that fails gives the row its play icon back.
        withoutApi(() -> {
            play.performClick();
            // The failure shows as a toast whose text begins with the request error.
            await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Request failed: "));
        });
        // Runs the queued icon update before the row is read.
        idle();
        ImageView shownIcon = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voicemail_message_play);
        assertEquals(R.drawable.ic_play_button, shadowOf(shownIcon.getDrawable()).getCreatedFromResId());

        // Leaving while the audio downloads: the player stays released once it arrives.
        shownIcon.performClick();
        // Closes the screen while the download it started is still running.
        closeActivities();
        awaitAnswer();
        // END is the state after release(), so the late answer did not prepare the player again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(fragment.mediaPlayer).getState());
    }

    /** Runs what is queued, then waits until an answer from another thread is queued on the main thread, and runs it. */
    private static void awaitAnswer() throws InterruptedException {
        // Runs what is queued, then polls every 10 ms, up to 500 times or about five seconds,
        // while the main looper has nothing queued.
        idle();
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        idle();
    }

    @Test
    public void errorRepliesEndTheLoading() throws Exception {
        withErrorReplies(() -> {
            // Resets the count so that only the four screens below are counted.
            ShadowToast.reset();
            List<Activity> screens = List.of(open("Usage Summary"), open("Call Log"), open("Voicemail"),
                    openMailbox());
            // One toast per screen.
            await(() -> ShadowToast.shownToastCount() == screens.size());
            idle();
            assertEquals("The server sent an empty answer", ShadowToast.getTextOfLatestToast());
            // Loading view ids in the same order as the screens.
            int[] loading = {R.id.summary_progress, R.id.call_log_loading, R.id.voicemail_loading, R.id.mailbox_loading};
            for (int i = 0; i < screens.size(); i++) {
                // Expects none of the screen's loading views to be showing.
                assertEquals(0, showing(screens.get(i).getWindow().getDecorView(), loading[i]));
            }
        });
    }

    /** A list's view made again, as on a return from the back stack, shows the list again. */
    @Test
    public void aRecreatedViewShowsItsListAgain() throws Exception {
        List<AppCompatActivity> screens = List.of(open("Usage Summary"), open("Call Log"), open("Voicemail"),
                openMailbox());
        int[] lists = {R.id.usage_summary_recycler_view, R.id.call_log_recycler_view,
                R.id.voicemail_recycler_view, R.id.mailbox_recycler_view};
        for (int i = 0; i < screens.size(); i++) {
            shown(screens.get(i), lists[i]);
            FragmentManager fragments = screens.get(i).getSupportFragmentManager();
            Fragment fragment = fragments.findFragmentById(R.id.fragment_container);
            // Detach and attach destroy and rebuild the fragment's view while the fragment itself
            // stays; commitNow runs each step at once.
            fragments.beginTransaction().detach(fragment).commitNow();
            fragments.beginTransaction().attach(fragment).commitNow();
            // The rebuilt view must fill its list again from what the fragment holds.
            shown(screens.get(i), lists[i]);
        }
    }

    @Test
    public void errorsShowTheirToasts() throws Exception {
        // Signing out makes the API answer invalid_credentials.
        signIn(false);
        open("Voicemail");
        await(() -> "The API answered: invalid_credentials".equals(ShadowToast.getTextOfLatestToast()));

        signIn(true);
        AppCompatActivity activity = open("Usage Summary");
        withoutApi(() -> {
            // A refresh with the API cut gives the failed-request toast.
            shadowOf(activity).clickMenuItem(R.id.menu_usage_summary_refresh);
            await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Request failed: "));
        });

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast is there right after the screen opens, so no wait is
        // needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("Call Log");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
