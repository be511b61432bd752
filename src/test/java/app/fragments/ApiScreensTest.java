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
import android.net.ConnectivityManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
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

import io.github.dalsavan.voipmstools.AppTest;
import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.DetailedInfoActivity;
import io.github.dalsavan.voipmstools.activities.InfoListActivity;
import io.github.dalsavan.voipmstools.activities.MailboxActivity;

/** The screens on the REST API: activity, fragment, VoipmsClient, the replacement on loopback. */
public class ApiScreensTest extends AppTest {

    @Before
    public void setUp() {
        signIn(true);
    }

    private AppCompatActivity open(String card) {
        return start(DetailedInfoActivity.class,
                new Intent().putExtra("InfoListFragment_title", card));
    }

    private static List<String> shown(Activity activity, int list, Integer... ids) throws InterruptedException {
        RecyclerView view = activity.findViewById(list);
        await(() -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0 && view.getChildCount() > 0);
        return texts(view, ids);
    }

    @Test
    public void usageSummaryShowsTheSevenFigures() throws Exception {
        AppCompatActivity activity = open("Usage Summary");
        RecyclerView list = activity.findViewById(R.id.usage_summary_recycler_view);
        await(() -> texts(list).contains("$49.86"));
        assertEquals(List.of("Current balance", "$49.86", "Spent today", "$0.04", "Calls today", "2",
                "Time today", "00:03:30", "Spent in total", "$0.14", "Calls in total", "6",
                "Time in total", "00:13:30"), texts(list));
        assertEquals("Usage Summary", activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void callLogShowsTheWindowThatTheMenuChooses() throws Exception {
        AppCompatActivity activity = open("Call Log");
        assertEquals(List.of("Today", "\"Alice\" <5145550101>", "5145550199",
                "Yesterday", "ANONYMOUS", "5145550123"),
                shown(activity, R.id.call_log_recycler_view, R.id.date_text, R.id.caller_id));
        assertEquals("Last 15 days", activity.getSupportActionBar().getTitle());

        shadowOf(activity).clickMenuItem(R.id.call_length_2_months);
        RecyclerView list = activity.findViewById(R.id.call_log_recycler_view);
        await(() -> texts(list, R.id.caller_id).contains("18005550177"));
        assertEquals(List.of("\"Alice\" <5145550101>", "5145550199", "ANONYMOUS", "5145550123",
                "\"Bob\" <4385550142>", "18005550177"), texts(list, R.id.caller_id));
        assertEquals(4, texts(list, R.id.date_text).size());
        assertEquals("Last 2 months", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void callRowOpensTheSheetOrToastsForAWithheldCaller() throws Exception {
        AppCompatActivity activity = open("Call Log");
        shown(activity, R.id.call_log_recycler_view);
        RecyclerView list = activity.findViewById(R.id.call_log_recycler_view);

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("No number to call for this caller", ShadowToast.getTextOfLatestToast());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CallLogViewHolder");
        assertEquals(List.of("Call \"Alice\" <5145550101>", "Call", "Copy number"), texts(sheet.getView()));
        sheet.getView().findViewById(R.id.call_log_bottom_sheet_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5145550101", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void voicemailListsTheMailboxesAndOpensOne() throws Exception {
        AppCompatActivity activity = open("Voicemail");
        assertEquals(List.of("1001", "Main", "New", "1", "Urgent", "1", "1002", "Support", "New", "1", "Urgent", "0"),
                shown(activity, R.id.voicemail_recycler_view));
        RecyclerView list = activity.findViewById(R.id.voicemail_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity mailbox = follow(activity);
        assertEquals(MailboxActivity.class, mailbox.getClass());
        assertEquals("Mailbox 1001", ((AppCompatActivity) mailbox).getSupportActionBar().getTitle());
        // Up leads from the mailbox back to this voicemail screen, and from it to the main list.
        assertEquals(DetailedInfoActivity.class.getName(),
                ((AppCompatActivity) mailbox).getSupportParentActivityIntent().getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        assertEquals(InfoListActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void mailboxListsNewestFirstAndPlaysAMessage() throws Exception {
        String audio = Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get("stubs/voipms/message.mp3")));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("data:audio/mp3;base64," + audio),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        AppCompatActivity activity = start(MailboxActivity.class, new Intent().putExtra("Mailbox Number", 1001L));
        List<String> callers = shown(activity, R.id.mailbox_recycler_view, R.id.voicemail_message_caller_id);
        assertEquals(List.of("\"Alice\" <5145550101>", "\"Bob\" <4385550142>", "\"Carol\" <5145550103>"), callers);
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.mailbox_recycler_view)).getAdapter().getItemCount());

        MailboxFragment fragment = (MailboxFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = activity.findViewById(R.id.mailbox_recycler_view);
        ImageView play = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voicemail_message_play);
        play.performClick();
        await(() -> fragment.mediaPlayer.isPlaying());
        ImageView shownIcon = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voicemail_message_play);
        assertEquals(R.drawable.ic_stop_button, shadowOf(shownIcon.getDrawable()).getCreatedFromResId());

        shownIcon.performClick();
        assertFalse(fragment.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_button, shadowOf(shownIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void errorsShowTheirToasts() throws Exception {
        signIn(false);
        open("Voicemail");
        await(() -> "The API answered: invalid_credentials".equals(ShadowToast.getTextOfLatestToast()));

        signIn(true);
        AppCompatActivity activity = open("Usage Summary");
        withoutApi(() -> {
            shadowOf(activity).clickMenuItem(R.id.menu_usage_summary_refresh);
            try {
                await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Request failed: "));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("Call Log");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
